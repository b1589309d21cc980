package app.data

/**
 * The result of one remote call, as RemoteDataSource hands it to the view models: a success
 * ([Success], also seen as [ResourceSuccess]) carrying the response body, or an error
 * ([ApiResultError], also seen as [Error]) carrying the error code and message.
 *
 * [tag] is the one free slot a view model fills to tell its observer which request a result
 * answers (the page, the SMS step, the account, the OCR side...). The screens read that same slot
 * as page, param, extra, pageNo, code and message; message falls back to the error message when no
 * tag was set. The body is read as data, getData(), data(), value or response.
 */
sealed class Resource<out T>(@get:JvmName("payload") val data: T?) {

    @get:JvmName("readTag")
    @set:JvmName("writeTag")
    var tag: Any? = null

    fun setTag(tag: Any?) {
        this.tag = tag
    }

    var page: Any?
        get() = tag
        @JvmName("writePage") set(value) {
            tag = value
        }

    fun setPage(page: Any?) = setTag(page)

    fun setParam(param: Any?) = setTag(param)

    val param: Any? get() = tag
    val extra: Any? get() = tag
    val pageNo: Any? get() = tag
    val code: Any? get() = tag

    fun code(): Any? = tag

    val message: String? get() = tag?.toString() ?: (this as? Error)?.errorMessage

    fun message(): String? = message

    fun getData(): T? = data

    fun data(): T? = data

    val value: T? get() = data
    val response: T? get() = data

    open class ResourceSuccess<out T>(data: T?) : Resource<T>(data)

    class Success<out T>(data: T?) : ResourceSuccess<T>(data)

    open class Error<out T>(val errorCode: String?, val errorMessage: String?) : Resource<T>(null)

    class ApiResultError<out T>(errorCode: String?, errorMessage: String?) : Error<T>(errorCode, errorMessage)
}
