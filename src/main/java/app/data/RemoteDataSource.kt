package app.data

import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.network.response.BaseResponse
import error.ErrorManager
import error.ErrorModule
import java.io.IOException
import kotlinx.coroutines.CancellationException
import media.ConfigHolder
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * Runs one service call and turns its outcome into a [Resource]: a body whose code is "200" is a
 * success; another code is an error with the server's code and message ("401", the token is no
 * longer valid, also asks the app to log in again); no network, a failed connection or an HTTP
 * failure is an error whose message comes from the [ErrorManager].
 * request, execute, safeCall and fetch are the names the repositories call it by.
 */
class RemoteDataSource(private val config: ConfigHolder, private val errorManager: ErrorManager) {

    suspend fun <T> request(call: suspend () -> Response<T>): Resource<T> {
        if (!config.isConnected()) return error(ErrorModule.NO_NETWORK)
        val response = try {
            call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            return error(ErrorModule.NETWORK_ERROR)
        } catch (e: Exception) {
            return error(ErrorModule.DEFAULT_ERROR)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return error(response.code().toString())
        if (body is BaseResponse && body.code != "200") {
            if (body.code == "401") EventBus.getDefault().post(NotifyEvent(NotifyEvent.REFRESH_TOKEN, body.msg))
            return Resource.ApiResultError(body.code, body.msg)
        }
        return Resource.Success(body)
    }

    suspend fun <T> execute(call: suspend () -> Response<T>): Resource<T> = request(call)

    suspend fun <T> safeCall(call: suspend () -> Response<T>): Resource<T> = request(call)

    suspend fun <T> fetch(call: suspend () -> Response<T>): Resource<T> = request(call)

    private fun <T> error(code: String): Resource<T> = Resource.ApiResultError(code, errorManager.getError(code).description)
}
