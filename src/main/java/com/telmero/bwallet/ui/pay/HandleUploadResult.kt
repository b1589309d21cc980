/*
 * Finishes a single photo upload. It dismisses the loading dialogs, shows a failure dialog when no
 * URL came back, and otherwise stores the URL in both the upload body and the activity's
 * parameters under the given key.
 */
package com.telmero.bwallet.ui.pay

import android.text.TextUtils
import app.dialog.DialogUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.UploadBody
import com.telmero.bwallet.utils.ToastUtils

fun handleUploadResult(
        url: String?,
        activity: MerchantRegisterActivity,
        key: String,
        body: UploadBody
    ) {
        DialogUtils.dismissLoadingDialogs()
        // Return early, so body.url and uploadParams[key] are not written when url is
        // empty or null.
        if (TextUtils.isEmpty(url)) {
            DialogUtils.showConfirmDialog(activity, R.string.tips_photo_upload_failed)
            return
        }
        // Only these two keys mark step 3's upload state and show a success toast; every other key
        // is stored without feedback.
        if (key == "sanitaryPermitPic" || key == "signboardPic") {
            activity.merchantRegisterStep3.setUploadState(true)
            ToastUtils.showToast(R.string.tips_photo_upload_success)
        }

        // After the early return, url is never empty, so the empty-string fallback only satisfies
        // the nullable type.
        body.url = url ?: ""
        activity.params[key] = url
    }
