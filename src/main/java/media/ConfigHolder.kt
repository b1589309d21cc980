package media

import android.content.Context
import android.net.ConnectivityManager

/**
 * What RemoteDataSource asks of the device before a call: whether a network is connected.
 */
class ConfigHolder(context: Context) {
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivity.activeNetworkInfo?.isConnected == true
}
