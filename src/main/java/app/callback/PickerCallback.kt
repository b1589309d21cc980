package app.callback

/** Hands a chosen or produced value back to the caller; isSuccessful false carries no value, or the failure text. */
interface PickerCallback<T> {
    fun onResult(isSuccessful: Boolean, data: T?)
}
