/*
 * Provides a settings screen that picks server endpoints and stores them in PreferenceUtils.
 * initViews first shows the cached values, then wires three buttons: save, a plain toast and a
 * sample version-update dialog. Saving builds URL strings from the scheme and host spinners and
 * the port text fields, writes base_url, bonus_url, mqHost and mqPort, then refreshes the cached
 * display. It finishes with a toast asking for a restart and closes the screen.
 */
package com.telmero.bwallet.ui

import android.view.View

import com.telmero.bwallet.databinding.ActivityTestBinding
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.ui.base.BaseActivity
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils

import app.shared.core.ui.dialog.LoadingDialogs
import app.shared.core.util.NumberUtils
import app.shared.core.util.PreferenceUtils

class TestActivity : BaseActivity() {

    private lateinit var binding: ActivityTestBinding

    override fun createContentView(): View {
        binding = ActivityTestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    override fun initViews() {
        super.initViews()

        showCachedSettings()

        binding.saveButton.setOnClickListener { saveSettings() }

        binding.createToastButton.setOnClickListener(CreateToastListener)

        binding.versionButton.setOnClickListener {
            // Every field is a fixed literal, so the dialog always shows the same sample content.
            val finish = VersionInfo(
                1010,
                "",
                "http://192.168.1.123:8080/test.apk",
                "版本更新",
                "下游戏送Q币\n活动专区中下载游戏，海量Q币送不停\n海量资源\n优质应用、游戏、音乐、视频、壁纸等免费下载\n应用首发\n腾讯精品游戏、应用抢先体验，快人一步\n活动专区中下载游戏，海量Q币送不停\n海量资源\n优质应用、游戏、音乐、视频、壁纸等免费下载\n应用首发\n腾讯精品游戏、应用抢先体验，快人一步",
                "",
                true
            )

            LoadingDialogs.showVersionUpdate(getActivity(), finish, null)
        }
    }

    private fun saveSettings() {
        val strHost = binding.spinnerHost.selectedItem as String
        val strScheme = binding.spinnerScheme.selectedItem as String
        val strPort = binding.edtPort.text.toString()
        PreferenceUtils.getInstance().putString("base_url", "${strScheme}://${strHost}:${strPort}/api/")

        val mqStrHost = binding.mqSpinnerHost.selectedItem as String
        val mqStrScheme = binding.mqSpinnerScheme.selectedItem as String
        val mqStrPort = binding.mqEdtPort.text.toString()
        PreferenceUtils.getInstance().putString("mqHost", mqStrHost)
        // Only the MQ host and the parsed port are stored. The MQ scheme spinner value is not
        // written.
        PreferenceUtils.getInstance().putInt("mqPort", NumberUtils.toInt(mqStrPort))

        val bonusStrHost = binding.bonusSpinnerHost.selectedItem as String
        val bonusStrScheme = binding.bonusSpinnerScheme.selectedItem as String
        val bonusStrPort = binding.bonusEdtPort.text.toString()
        PreferenceUtils.getInstance().putString("bonus_url", "${bonusStrScheme}://${bonusStrHost}:${bonusStrPort}/api/")

        // The display is refreshed before finish, although the screen closes right after.
        showCachedSettings()

        ToastUtils.showText("set success please restart")
        finish()
    }

    private fun showCachedSettings() {
        val baseUrl = PreferenceUtils.getInstance().getString("base_url")
        val bonusUrl = PreferenceUtils.getInstance().getString("bonus_url")
        val mqHost = PreferenceUtils.getInstance().getString("mqHost")

        // Only three of the stored values are shown here; mqPort is not displayed.
        binding.tvCache.text = "baseUrl=$baseUrl\nbonusUrl=$bonusUrl\nmqHost=$mqHost"
    }

    /**
     * A single stateless object serves as the listener for the toast button.
     */
    private object CreateToastListener : View.OnClickListener {
        override fun onClick(v: View) {
            ToastUtils.showText("create success")
        }
    }
}
