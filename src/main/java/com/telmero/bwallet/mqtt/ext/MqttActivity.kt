/*
 * A screen that shows the "handle" string passed in its intent and wires four buttons to publish,
 * subscribe, unsubscribe and disconnect calls on the shared MqttClientManager instance. Setup
 * happens in checkPermissions, which reads mBinding, so createContentView must already have run.
 */
package com.telmero.bwallet.mqtt.ext

import android.view.View
import com.telmero.bwallet.databinding.ActivityMqttBinding
import com.telmero.bwallet.ui.base.BaseActivity

class MqttActivity : BaseActivity() {

    lateinit var mBinding: ActivityMqttBinding

    private var handle: String = ""

    override fun createContentView(): View {
        mBinding = ActivityMqttBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun checkPermissions() {
        super.checkPermissions()
        // A missing extra becomes an empty string, so the display is cleared rather than left at
        // its layout default.
        handle = intent.getStringExtra("handle") ?: ""
        mBinding.tvDisplay.text = handle

        // Fetched once, then captured by the publish, subscribe and unsubscribe listeners.
        val connection = MqttClientManager.getInstance().getDefaultConnection(hostActivity)

        mBinding.btnPublish.setOnClickListener { view ->
            val topic = mBinding.edtTopic.text.toString()
            val message = mBinding.edtMessage.text.toString()
            MqttClientManager.getInstance().publish(hostActivity, connection, topic, message)
        }
        mBinding.btnSubscribe.setOnClickListener { view ->
            val topic = mBinding.edtTopic.text.toString()
            MqttClientManager.getInstance()
                .subscribe(connection, topic, 1, "DEFAULT_CONNECTION", true)
        }
        mBinding.btnUnsubscribe.setOnClickListener { view ->
            val topic = mBinding.edtTopic.text.toString()
            MqttClientManager.getInstance().unsubscribe(connection, topic)
        }
        // Disconnect passes no connection, only the activity and null.
        mBinding.btnDisconnect.setOnClickListener { view ->
            MqttClientManager.getInstance()
                .disconnect(hostActivity, null)
        }
    }

}
