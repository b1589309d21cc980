/*
 * An event with an integer type code, an optional message and an optional payload of any type. The
 * companion holds the known type codes.
 */
package com.telmero.bwallet.entity

class NotifyEvent(
    val type: Int,
    val message: String? = "",
    val obj: Any? = null
) {

    /**
     * type is a plain Int with no range check, so receivers compare it against these constants.
     */
    companion object {

        /** 版本变化 */
        const val VERSION = -10

        /** 新版本下载完毕通知 */
        const val VERSION_DL_FINISH = -20

        /** 从新登录 */
        const val REFRESH_TOKEN = -666

        /** 绑定商户成功 */
        const val BIND_MERCHANT_SUCCESS = 60

        /** 更换商户号 */
        const val REFRESH_MERCHANT = 1

        /** 余额 */
        const val CDB_BALANCE = 2

        /** 登录成功 */
        const val LOGIN_SUCCESS = 100

        /** 退出登录 */
        const val LOG_OUT = 88
    }
}
