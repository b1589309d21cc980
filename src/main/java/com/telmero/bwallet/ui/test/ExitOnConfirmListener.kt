/*
 * Confirm action for the server-switch dialog: stores the chosen address, then logs out, releases
 * app resources and ends the process.
 */
package com.telmero.bwallet.ui.test

import android.content.DialogInterface
import app.dialog.ActionClickListener
import app.session.UserSession
import app.util.SpUtils
import com.telmero.bwallet.app.App
import com.telmero.bwallet.ui.dialog.DialogBuilder
import kotlin.system.exitProcess

class ExitOnConfirmListener(private val url: String) : ActionClickListener() {
    override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface) {
        // 保存预置地址
        SpUtils.getDefault().putString("base_url", url)
        dialogBuilder?.dismissSafely(dialog)
        // 清空业务数据
        UserSession.logout()
        App.instance.releaseResources()
        // exitProcess never returns, so saving, dismissing and logging out must all happen before
        // it.
        exitProcess(0)
    }
}
