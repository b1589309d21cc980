/*
 * Handles the confirm action of the verification-code dialog. It reads the entered code, keeps the
 * dialog open with a prompt if the code is empty, and otherwise dismisses the dialog and submits
 * the registration with that code.
 */
package com.telmero.bwallet.ui.pay

import android.content.DialogInterface
import android.text.TextUtils
import app.dialog.ActionClickListener
import app.ui.widget.CheckCodeView
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.utils.ToastUtils

class VerifyCodeConfirmListener(
    private val codeView: CheckCodeView,
    private val activity: MerchantRegisterActivity
) : ActionClickListener() {
    override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface) {
        val code = codeView.getEditText()
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(R.string.prompt_validate_code)
            return
        }
        // The dialog is dismissed before submitting, and the null-safe call skips dismissal when
        // no builder is given.
        dialogBuilder?.dismissSafely(dialog)
        activity.submitRegistration(code)
    }
}
