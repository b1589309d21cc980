/*
 * Refreshes the form's Next button on every phone edit and, when the text is exactly 11 characters
 * long, sets or clears an error on the phone field according to ValidateUtils.isMobilePhone.
 */
package com.telmero.bwallet.ui.pay

import android.text.Editable
import app.ui.widget.SimpleTextWatcher
import app.util.ValidateUtils

class PhoneTextWatcher(private val step: MerchantRegisterStep1) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        step.updateNextButtonState()

        s?.let {
            // Validate only once a full 11-digit number has been entered
            if(it.length == 11) {
                step.binding.edtPhone.error = if (!ValidateUtils.isMobilePhone(it.trim())) {
                    "手机号不正确"
                } else {
                    null
                }
            }
        }
    }
}
