/*
 * Dismisses any loading dialogs, then shows the photo-upload success toast.
 */
package com.telmero.bwallet.ui.pay

import app.dialog.DialogUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.utils.ToastUtils

fun showUploadSuccess() {
        DialogUtils.dismissLoadingDialogs()
        ToastUtils.showToast(R.string.tips_photo_upload_success)
    }
