/*
 * Runs the MQTT console activity against an in-process Moquette broker on a free loopback port,
 * with Paho's service set up under Robolectric and bound through the shadow application. The
 * broker's intercept handler records each subscribe, publish, unsubscribe and disconnect as a line
 * of text. The test can then check the exact order of what reached the broker alongside the
 * connection's own history. The app finds the broker through the mqtt_host and mqtt_port system
 * properties, which are set before the console starts and cleared with the broker after each test.
 */
package com.telmero.bwallet.mqtt.ext

import android.content.ComponentName
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.ScreenTest
import io.moquette.broker.Server
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptDisconnectMessage
import io.moquette.interception.messages.InterceptPublishMessage
import io.moquette.interception.messages.InterceptSubscribeMessage
import io.moquette.interception.messages.InterceptUnsubscribeMessage
import org.eclipse.paho.android.service.MqttService
import org.eclipse.paho.client.mqttv3.MqttException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.SubscriptionStore
import java.net.ServerSocket
import java.util.Properties
import java.util.concurrent.CopyOnWriteArrayList

/** The MQTT console against a Moquette broker on loopback. */
@RunWith(RobolectricTestRunner::class)
class MqttConsoleTest : ScreenTest() {

    /**
     * Binding to port 0 lets the system pick a free port; the port number is read and the socket
     * closed so the broker can bind it.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private val broker = Server()
    /** What the broker saw, in order. */
    private val seen = CopyOnWriteArrayList<String>()

    private val recorder = object : AbstractInterceptHandler() {
        override fun getID() = "test"
        override fun onSessionLoopError(error: Throwable) {}
        override fun onPublish(msg: InterceptPublishMessage) {
            seen += "publish ${msg.topicName} ${msg.payload.toString(Charsets.UTF_8)}"
            // The payload is a reference-counted Netty buffer, so it is released once its text has
            // been recorded.
            msg.payload.release()
        }
        // The recorded QoS is the one the client requested; the final assertion expects 1.
        override fun onSubscribe(msg: InterceptSubscribeMessage) { seen += "subscribe ${msg.topicFilter} ${msg.requestedQos.value()}" }
        override fun onUnsubscribe(msg: InterceptUnsubscribeMessage) { seen += "unsubscribe ${msg.topicFilter}" }
        override fun onDisconnect(msg: InterceptDisconnectMessage) { seen += "disconnect ${msg.clientID}" }
    }

    @After
    fun stopBroker() {
        broker.stopServer()
        System.clearProperty("mqtt_host")
        System.clearProperty("mqtt_port")
    }

    /** The console as the host starts it, with the system's binding to Paho's service. */
    private fun console(): MqttActivity {
        val service = Robolectric.setupService(MqttService::class.java)
        // The shadow application hands this binder to a bindService call for MqttService, so the
        // console's client reaches the service set up above.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MqttService::class.java), service.onBind(Intent()))
        // The handle extra names the stored connection the console shows; the display text is
        // checked against it below.
        val intent = Intent(app, MqttActivity::class.java).putExtra("handle", "DEFAULT_CONNECTION")
        return Robolectric.buildActivity(MqttActivity::class.java, intent).setup().get()
    }

    @Test
    fun theConsoleConnectsSubscribesPublishesUnsubscribesAndDisconnects() {
        System.setProperty("mqtt_host", "127.0.0.1")
        System.setProperty("mqtt_port", port.toString())
        val manager = MqttClientManager.getInstance()

        // Websocket and persistence are off and anonymous clients are allowed, so the client
        // connects without credentials and no broker state is written to disk.
        broker.startServer(Properties().apply {
            put("host", "127.0.0.1"); put("port", port.toString()); put("websocket_port", "disabled")
            put("persistence_enabled", "false"); put("allow_anonymous", "true")
        }.let { io.moquette.broker.config.MemoryConfig(it) }, listOf(recorder))

        val screen = console()
        assertEquals("DEFAULT_CONNECTION", screen.mBinding.tvDisplay.text.toString())
        val connection = manager.getDefaultConnection(app)!!
        until("connect") { connection.status == Connection.ConnectionStatus.CONNECTED }
        assertTrue(connection.history.any { it.startsWith("Client Connected") })

        screen.findViewById<EditText>(R.id.edtTopic).setText("shop/3676/notice")
        screen.findViewById<EditText>(R.id.edtMessage).setText("hello")
        screen.findViewById<Button>(R.id.btnSubscribe).performClick()
        screen.findViewById<Button>(R.id.btnSubscribe).performClick()   // a topic held already is skipped
        until("subscribe") { connection.history.any { it.startsWith("Subscribed to shop/3676/notice") } }
        // The second click left one subscription, not two.
        assertEquals(listOf("shop/3676/notice"), connection.subscriptionList.map { it.topic })

        screen.findViewById<Button>(R.id.btnPublish).performClick()
        until("publish") { connection.history.any { it.startsWith("Published hello to topic shop/3676/notice") } }

        screen.findViewById<Button>(R.id.btnUnsubscribe).performClick()
        // The wait is on the broker side; afterwards the connection's subscriptions and the stored
        // subscription table must both be empty.
        until("unsubscribe") { seen.any { it.startsWith("unsubscribe") } }
        assertTrue(connection.subscriptions.isEmpty())
        SubscriptionStore(app).readableDatabase.rawQuery("SELECT count(*) FROM subscriptions", null).use {
            it.moveToFirst(); assertEquals(0, it.getInt(0))
        }

        screen.findViewById<Button>(R.id.btnDisconnect).performClick()
        until("disconnect") { seen.any { it.startsWith("disconnect") } }
        // Only one subscribe reached the broker despite the two clicks, and the events arrived in
        // the order of the clicks.
        assertEquals(listOf("subscribe shop/3676/notice 1", "publish shop/3676/notice hello",
            "unsubscribe shop/3676/notice", "disconnect DEFAULT_CONNECTION"), seen.toList())

        // A failed connect drops the connection from the registry.
        MqttActionListener(app, MqttActionListener.Action.CONNECT, connection).onFailure(null, MqttException(MqttException.REASON_CODE_BROKER_UNAVAILABLE.toInt()))
        assertEquals(Connection.ConnectionStatus.ERROR, connection.status)
        assertNull(manager.getDefaultConnection(app))
    }
}
