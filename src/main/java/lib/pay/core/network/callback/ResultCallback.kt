package lib.pay.core.network.callback

import app.util.MainHandler
import com.telmero.bwallet.network.response.BaseResponse
import com.telmero.bwallet.utils.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes the answer of one call sent with [execute]: [onStart] before it goes out (false keeps it
 * from being sent), then, on the main thread, [onSuccess] with a body whose code is "200", or
 * [onError] (a toast of the server's message) for any other answer or a failed connection.
 */
abstract class ResultCallback<T : BaseResponse> {
    open fun onStart(): Boolean = true

    abstract fun onSuccess(response: T)

    open fun onError(code: String, message: String?) {
        ToastUtils.show(message ?: code)
    }
}

/** Sends this call in the background and hands its answer to [callback]. */
fun <T : BaseResponse> Call<T>.execute(callback: ResultCallback<T>) {
    if (!callback.onStart()) return
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            MainHandler.post {
                if (body != null && body.code == "200") callback.onSuccess(body)
                else callback.onError(body?.code ?: response.code().toString(), body?.msg)
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            MainHandler.post { callback.onError("-1", t.message) }
        }
    })
}
