/*
 * Shows a merchant's profile, lets the user edit several text fields in dialogs, and opens the
 * merchant's document pictures in a photo screen. observeViewModel shows a loading dialog and
 * requests the merchant info. When the info arrives it is saved to UserSession and drawn by
 * showInfo, which records merchantType and then requests the pictures. showPics adds each
 * non-empty picture URL to the shared picUrls list and maps each of four image slots to its
 * position there, and openPhoto passes that position on. Confirmed edits update the labels, set
 * modified and record the values in editedFields under request parameter names.
 */
package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentMerchantInfoBinding
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.MerchantInfoData
import com.telmero.bwallet.network.response.MerchantPicData
import com.telmero.bwallet.ui.base.BaseNavFragment
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import app.params.ApiParams
import app.navigation.Navigator
import app.dialog.ActionClickListener
import app.dialog.DialogViewFactory
import app.dialog.DialogUtils
import app.session.UserSession
import widget.NoKeyInputListener
import app.util.ImageLoader

/**
 * 商户信息页
 */
class MerchantInfoFragment : BaseNavFragment() {

    private lateinit var binding: FragmentMerchantInfoBinding

    private val accountViewModel: MerchantViewModel by activityViewModels()

    /**
     * Set true only when a confirmed dialog edit changes a field's text; the title bar's right
     * action refuses to submit while it is false.
     */
    private var modified: Boolean = false
    /**
     * Edited values keyed by request parameter names such as merchantName or posId; a key is
     * written on every confirmed dialog, even when the text did not change.
     */
    private val editedFields = ApiParams.buildParams()
    /**
     * Maps image slot 0 (front ID card), 1 (back ID card), 2 (license) and 3 (extra) to a position
     * in picUrls, or to -1 when that slot has no picture.
     */
    private val picIndexes: SparseIntArray = SparseIntArray(4)
    /**
     * Set by showInfo and read by showPics to decide whether the license row is hidden.
     */
    private var merchantType = ""

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMerchantInfoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getTitleBar(): TitleBar = binding.titleBar

    override fun observeViewModel() {
        // Fires after showInfo calls loadMerchantPic; a response without data is ignored.
        accountViewModel.merchantPicData.observe(this) {
            it.data?.let {
                showPics(it)
            }
        }

        // Each response dismisses the loading dialog; non-null info is saved to UserSession first,
        // then drawn, and drawing it requests the pictures.
        accountViewModel.merchantInfoData.observe(this) {
            DialogUtils.dismissLoadingDialogs()
            it.data?.data?.let {
                UserSession.saveMerchantInfo(it)
                showInfo(it)
            }
        }

        // The loading dialog stays up until the merchant info response arrives. It is dismissed
        // whether or not the data is non-null.
        DialogUtils.showLoading(mContext)
        accountViewModel.loadMerchantInfo()
    }

    override fun initViews() {
        super.initViews()

        // Each image opens the photo screen at its slot's index; openPhoto ignores unmapped slots,
        // so taps before the pictures load do nothing.
        binding.ivIdCardFront.setOnClickListener {
            openPhoto(0)
        }
        binding.ivIdCardBack.setOnClickListener {
            openPhoto(1)
        }
        binding.ivLicense.setOnClickListener {
            openPhoto(2)
        }
        binding.ivExtra.setOnClickListener {
            openPhoto(3)
        }

        // Opens the container screen with type 2, the current wallet IDs and the phone; request
        // code 100 is matched in onActivityResult.
        binding.itemWalletIds.setOnClickListener {
            startActivityForResult(
                Intent(mContext,
                PayContainerActivity::class.java).putExtras(
                bundleOf(
                    "extras_type" to 2,
                    "extras_data" to binding.tvWalletIds.text.toString(),
                    "extras_object" to binding.tvPhone.text.toString()
                )), 100
            )
        }

        getTitleBar().setOnRightClickListener {
            if (!modified) {
                ToastUtils.show(getString(R.string.tips_update_first))
                return@setOnRightClickListener
            }
            submitInfo()
        }

        binding.igbtnEditName.setOnClickListener {
            val oldContent = binding.tvName.text.toString()
            showEditDialog(binding.tvName, oldContent, "merchantName", it)
        }

        binding.igbtnEditAddress.setOnClickListener {
            val oldContent = binding.tvAddress.text.toString()
            showEditDialog(binding.tvAddress, oldContent, "merchantAddress", it)
        }

        binding.igbtnEditRawman.setOnClickListener {
            val oldContent = binding.tvRawman.text.toString()
            showEditDialog(binding.tvRawman, oldContent, "registrantName", it)
        }

        binding.igbtnEditPhone.setOnClickListener {
            val oldContent = binding.tvPhone.text.toString()
            showEditDialog(binding.tvPhone, oldContent, "phonenumber", it)
        }

        binding.igbtnEditOpenIds.setOnClickListener {
            val oldContent = binding.tvOpenIds.text.toString()
            showEditDialog(binding.tvOpenIds, oldContent, "posId", it)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request 100 replaces the wallet IDs; if data is null the
        // label is set to null text.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            binding.tvWalletIds.text = data?.getStringExtra("extras_data")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // picUrls belongs to the companion object rather than to this instance, so it is emptied
        // here when the fragment is destroyed.
        picUrls.clear()
        super.onDestroy()
    }

    /**
     * Shows the loading dialog and resets modified, so another submit needs a new edit first.
     */
    private fun submitInfo() {
        DialogUtils.showLoading(mContext)
        modified = false
    }

    private fun openPhoto(key: Int) {
        // SparseIntArray.get returns the -1 default for slots never put as well as for slots put
        // to -1, so both cases return early.
        val keyIndex = picIndexes.get(key, -1)
        if (keyIndex == -1) return
        Navigator.navigate(
            this, "/app/photo",
            bundleOf("extras_position" to keyIndex)
        )
    }

    private fun setupEditor(editText: EditText, id: Int) {
        // Configures the dialog input by the id of the edit button that was clicked; an unknown id
        // returns without setting a hint.
        val hintRes = when (id) {
            R.id.igbtnEditPhone -> {
                editText.apply {
                    setSingleLine()
                    // The phone field accepts digits only, at most 12 characters.
                    inputType = InputType.TYPE_CLASS_NUMBER
                    filters = arrayOf(InputFilter.LengthFilter(12))
                }
                R.string.hint_merchant_phone
            }
            R.id.igbtnEditName -> {
                editText.apply {
                    setSingleLine()
                    filters = arrayOf(InputFilter.LengthFilter(30))
                }
                R.string.hint_merchant_name
            }
            R.id.igbtnEditAddress -> {
                // The address gets three lines and no length limit.
                editText.setLines(3)
                R.string.hint_merchant_address
            }
            R.id.igbtnEditRawman -> {
                editText.apply {
                    setSingleLine()
                    filters = arrayOf(InputFilter.LengthFilter(20))
                }
                R.string.hint_rawman_info
            }
            R.id.igbtnEditOpenIds -> {
                editText.apply {
                    setSingleLine()
                    // The posId input uses NoKeyInputListener as its key listener, with a 20
                    // character limit.
                    keyListener = NoKeyInputListener()
                    filters = arrayOf(InputFilter.LengthFilter(20))
                }
                R.string.hint_counter_no
            }
            else -> return
        }

        editText.setHint(hintRes)
    }

    private fun showEditDialog(
        textView: TextView,
        oldContent: String,
        key: String,
        view: View
    ) {
        val builder = DialogBuilder(mContext)
            .setTitle(R.string.tips_edit)
        val dv = DialogViewFactory.createInputView(
            builder,
            mContext.getString(R.string.prompt_edit_content),
            oldContent
        )
        val editText = dv.findViewById<EditText>(R.id.edtInput)
        setupEditor(editText, view.id)
        // Puts the cursor after the old content.
        editText.setSelection(oldContent.length)

        builder.setCustomView(dv)
            .setCallback(object : ActionClickListener() {
                override fun onAction(builder: DialogBuilder?, dialog: DialogInterface?) {
                    builder?.dismissSafely(dialog)

                    // On confirm the text is trimmed, so " Shop A " becomes "Shop A"; modified
                    // turns true only if the trimmed text differs from the old label.
                    val editable = editText.text
                    val content = editable.trim().toString()
                    textView.text = content
                    if (oldContent != content) modified = true
                    editedFields[key] = content
                }
            }).show()
    }

    private fun showInfo(info: MerchantInfoData) {
        merchantType = info.merchantType

        binding.tvName.text = info.merchantName
        binding.tvPhone.text = info.phonenumber

        binding.tvDate.text = info.createTime
        binding.tvStatus.text = info.auditStatusStr
        binding.tvStatus.setTextColor(info.auditColor(mContext))
        binding.tvMerchantType.text = info.merchantTypeStr
        binding.tvRawman.text = info.registrantName
        binding.tvAddress.text = info.merchantAddress

        binding.tvOpenIds.text = info.posId
        binding.tvWalletIds.text = info.softWalletId
        binding.tvLicense.text = info.businessLicenseId
        // An empty or null license number hides both the value and its title; nothing here makes
        // them visible again.
        if (info.businessLicenseId.isNullOrEmpty()) {
            binding.tvLicense.visibility = View.GONE
            binding.tvLicenseTitle.visibility = View.GONE
        }
        accountViewModel.loadMerchantPic()
    }

    private fun showPics(picData: MerchantPicData) {
        picData.data?.let {
            ImageLoader.loadRounded(it.registrantIdCardPic, binding.ivIdCardFront, 12)
            ImageLoader.loadRounded(it.registrantIdCardBakPic, binding.ivIdCardBack, 12)
            ImageLoader.loadRounded(it.businessLicensePic, binding.ivLicense, 12)
            ImageLoader.loadRounded(it.extraPic?.firstOrNull().orEmpty(), binding.ivExtra, 12)

            // Worked example: an empty front ID picture with a back ID picture and a license
            // picture present gives picUrls [back, license] and maps slot 0 to -1, slot 1 to 0 and
            // slot 2 to 1.
            if (!TextUtils.isEmpty(it.registrantIdCardPic)) {
                picUrls.add(it.registrantIdCardPic)
                picIndexes.put(0, picUrls.size - 1)
            } else
                picIndexes.put(0, -1)

            if (!TextUtils.isEmpty(it.registrantIdCardBakPic)) {
                picUrls.add(it.registrantIdCardBakPic)
                picIndexes.put(1, picUrls.size - 1)
            } else
                picIndexes.put(1, -1)

            if (!TextUtils.isEmpty(it.businessLicensePic)) {
                picUrls.add(it.businessLicensePic)
                picIndexes.put(2, picUrls.size - 1)
            } else
                picIndexes.put(2, -1)

            // merchantType is compared with the string "3"; for that type the license image, its
            // label and its divider are hidden, while slot 2 keeps its mapping.
            if (merchantType == 3.toString()) {
                binding.ivLicense.visibility = View.GONE
                binding.tv3.visibility = View.GONE
                binding.divider5.visibility = View.GONE
            }

            // Only the first extra picture is shown and indexed; a null or empty list maps slot 3
            // to -1.
            if (!TextUtils.isEmpty(it.extraPic?.firstOrNull().orEmpty())) {
                picUrls.add(it.extraPic?.firstOrNull().orEmpty())
                picIndexes.put(3, picUrls.size - 1)
            } else
                picIndexes.put(3, -1)

            // The whole image card is hidden when no picture URL was collected.
            if (picUrls.isEmpty())
                binding.cardImage.visibility = View.GONE
            else
                binding.cardImage.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Picture URLs that the values in picIndexes point into; since it lives in the companion
         * object, it is shared across instances until onDestroy clears it.
         */
        val picUrls = ArrayList<String>()
    }
}
