/*
 * Lets the user enter a withdrawal amount up to a cap passed in the launching intent, typed on an
 * on-screen custom keyboard instead of the system one, and submits it through the trade view
 * model. checkPermissions reads the cap, focuses the field and wires the keyboard, the clear
 * button, the cash-all link and a text watcher. Keyboard text changes are mirrored into the amount
 * field. submitWithdraw validates the amount, shows a loading dialog and submits it.
 * onCreateFinished observes the result and either shows a warning dialog or returns the result's
 * param to the caller with RESULT_OK.
 */
package com.telmero.bwallet.ui.pay

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityCdbWithdrawBinding
import com.telmero.bwallet.mvvm.TradeViewModel
import com.telmero.bwallet.ui.widget.CustomInputKeyboard
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogUtils
import app.ui.widget.SimpleTextWatcher
import app.util.NumberUtils
import app.util.SpUtils
import flow.FlowObserver
import app.data.Resource

@AndroidEntryPoint
@Route(path = "/merchant/cdb/withdraw")
class CdbWithdrawActivity : Hilt_CdbWithdrawActivity(),
    CustomInputKeyboard.OnTextChangedListener {

    private lateinit var mBinding: ActivityCdbWithdrawBinding

    private val tradeViewModel: TradeViewModel by viewModels()

    /**
     * The withdrawal cap, set from the intent in checkPermissions and 0.0 until then. A cap of
     * zero or below blocks both cash-all and submit.
     */
    private var maxAmount = 0.0


    override fun createContentView(): View {
        mBinding = ActivityCdbWithdrawBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar {
        return mBinding.titleBar
    }

    override fun onCreateFinished() {
        // Only ApiResultError takes the warning path; every other Resource value takes the success
        // branch and finishes the activity.
        FlowObserver.observe(this, tradeViewModel.nullData) { res ->
            if (res is Resource.ApiResultError)
                // the tag holds the amount sent, so the server's message is read as errorMessage
                DialogUtils.showWarningDialog(hostActivity, res.errorMessage)
            else {
                ToastUtils.z(R.string.tips_cdb_withdraw_success)
                val intent = Intent()
                // The view model tags the result with the amount sent.
                intent.putExtra("extras_object", "${res.param}")
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun checkPermissions() {
        // A missing extra falls back to "0", so maxAmount becomes 0 and every withdrawal is
        // refused.
        val amount = intent?.getStringExtra("extras_data") ?: "0"
        maxAmount = NumberUtils.toDouble(amount)

        // Soft input is turned off before the field takes focus, so focusing it does not raise the
        // system keyboard.
        disableSoftInput(mBinding.edtAmount)
        mBinding.edtAmount.requestFocus()

        mBinding.tvTips.text = hostActivity.getString(R.string.hint_can_cash_amount, maxAmount.toString())
        mBinding.tvWalletIds.text = SpUtils.getUser().getString("USER_WALLET_ID")


        mBinding.customInputKeyboard.apply {
            visibility = View.VISIBLE
            setOnTextChangedListener(this@CdbWithdrawActivity)
            // A click on the keyboard view itself is the submit trigger.
            setOnClickListener {
                submitWithdraw()
            }
        }
        // Both the field and the keyboard's own text are cleared so the two stay in step, and the
        // clear button then hides itself.
        mBinding.igbtnClear.setOnClickListener {
            setErrorVisible(false)
            mBinding.edtAmount.setText(null)
            mBinding.customInputKeyboard.clear()
            it.visibility = View.GONE
        }

        mBinding.tvTipsCashAll.setOnClickListener {
                if (maxAmount <= 0) {
                    ToastUtils.z(R.string.tips_cdb_to_money_error)
                    return@setOnClickListener
                }
                // Goes through onTextChanged to update the field, cursor and clear button, then
                // syncs the keyboard to the same string; a cap of 12.5 sets both to "12.5".
                onTextChanged(maxAmount.toString())
                mBinding.customInputKeyboard.setText(maxAmount.toString())
        }
        mBinding.edtAmount.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                mBinding.tvAmountHint.visibility = if (s != null && s.isEmpty()) View.VISIBLE else View.GONE
                val number = NumberUtils.toDouble(s.toString())
                // onTextChanged hides the error before its setText fires this watcher, so an
                // over-cap value brings the error panel back on every change.
                if (number > maxAmount) {
                    setErrorVisible(true)
                }
            }
        })
    }

    /**
     * Puts the message in the error slot, which also hides the tips and the cash-all link.
     */
    override fun showTip(tips: String?) {
        mBinding.tvErrorTips.text = tips
        setErrorVisible(true)
    }

    /**
     * Writes the keyboard's text into the field and moves the cursor to the end; "45" puts the
     * cursor at index 2.
     */
    override fun onTextChanged(text: String) {
        setErrorVisible(false)
        mBinding.edtAmount.setText(text)
        mBinding.edtAmount.setSelection(text.length)
        mBinding.igbtnClear.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    private fun setErrorVisible(visible: Boolean) {
        if (visible) {
            mBinding.tvErrorTips.visibility = View.VISIBLE
            mBinding.tvTips.visibility = View.GONE
            mBinding.tvTipsCashAll.visibility = View.GONE
        } else {
            mBinding.tvErrorTips.visibility = View.GONE
            mBinding.tvTips.visibility = View.VISIBLE
            mBinding.tvTipsCashAll.visibility = View.VISIBLE
        }
    }

    private fun submitWithdraw() {
        val amount = mBinding.edtAmount.text.trim().toString()
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.z(R.string.tips_cdb_to_money_empty)
            return
        }

        val amountNumber = NumberUtils.toDouble(amount)
        // An over-cap amount returns with no toast, leaving the error panel the text watcher
        // already showed.
        if (amountNumber > maxAmount) {
            return
        }

        // The cap is checked before positivity, so with a cap of 0 an entry of 0 gets the cap
        // error, not the zero-amount one.
        if (maxAmount <= 0) {
            ToastUtils.z(R.string.tips_cdb_to_money_error)
            return
        }

        if (amountNumber <= 0) {
            ToastUtils.z(R.string.tips_cdb_to_money_error2)
            return
        }

        DialogUtils.showLoading(hostActivity)
        // The trimmed string is passed, not the parsed double.
        tradeViewModel.submitAmount(amount)
    }

    // Keeps the system keyboard hidden so only the custom keyboard is used
    private fun disableSoftInput(editText: EditText) {
        // On API 11 and above, setShowSoftInputOnFocus is called through reflection. Any exception
        // is only printed, which leaves the system keyboard enabled. Older versions use TYPE_NULL
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                val cls: Class<*> = EditText::class.java
                val setShowSoftInputOnFocus =
                    cls.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
                setShowSoftInputOnFocus.isAccessible = true
                setShowSoftInputOnFocus.invoke(editText, false)
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            editText.inputType = InputType.TYPE_NULL
        }
    }
}
