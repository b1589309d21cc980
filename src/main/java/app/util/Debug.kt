package app.util

/** Logs msg at debug level under this string as the tag. */
fun String.debug(msg: String) = LogUtils.debug(this, msg)
