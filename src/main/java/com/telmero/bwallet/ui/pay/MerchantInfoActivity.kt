/*
 * Shows a merchant's profile, lets the user edit five text fields in dialogs and submit the
 * changed ones, and opens the merchant's photos in a viewer. checkPermissions sets the click
 * handlers and then loads the profile, either from the launching intent or through
 * MerchantViewModel. onCreateFinished observes that view model's three flows, which render the
 * profile, render the photos and report the submit outcome. An approved profile (audit status 1)
 * starts the photo load, and showPics records each URL in the shared photoUrls list and maps fixed
 * click keys to positions in it. Confirmed edits go into the extras map and set isUpdated, which
 * the title bar's submit button requires before it sends extras.
 */
package com.telmero.bwallet.ui.pay

import android.content.DialogInterface
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityMerchantInfoBinding
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.MerchantInfoData
import com.telmero.bwallet.network.response.MerchantPicData
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import app.dialog.DialogViewFactory
import app.params.ApiParams
import app.session.UserSession
import widget.NoKeyInputListener
import app.util.ImageLoader
import app.util.StringUtils
import flow.FlowObserver
import app.navigation.Navigator
import app.data.Resource

/**
 * 商户信息
 */
@Route(path = "/merchant/merchantInfo")
@AndroidEntryPoint
class MerchantInfoActivity : Hilt_MerchantInfoActivity() {

    companion object {
        /**
         * Shared by every instance through the companion object; showPics appends to it, onDestroy
         * empties it, and the positions sent to the photo viewer index into it.
         */
        private val photoUrls = ArrayList<String>()

        /**
         * Returns the live list itself, so callers see later additions and the clear in onDestroy.
         */
        fun getPhotoUrls(): ArrayList<String> {
            return photoUrls
        }
    }

    private lateinit var binding: ActivityMerchantInfoBinding

    private val viewModel by viewModels<MerchantViewModel>()

    /**
     * Request parameters for submitUpdate; EditConfirmListener adds one entry per changed field
     * under keys such as merchantName or posId, and entries stay after a successful submit.
     */
    private val extras = ApiParams.commonParams()

    private var merchantInfo: MerchantInfoData? = null
    /**
     * Maps a click key to a position in photoUrls, or to -1 when that photo is absent: 0 to 2 for
     * the ID sides and licence, 3 to 7 and 9 upward for extra photos, 8 for the sanitary permit; 4
     * is only the initial capacity.
     */
    private val photoIndexMap = SparseIntArray(4)
    private var merchantType = ""
    /**
     * Set by a changed edit and cleared only when mapResult reports success; onSubmitClick refuses
     * to submit while it is false.
     */
    private var isUpdated: Boolean = false

    override fun createContentView(): View {
        binding = ActivityMerchantInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Fills every label from info and keeps info in merchantInfo so onActivityResult can update
     * its audit status later.
     */
    fun showMerchantInfo(info: MerchantInfoData) {
        merchantInfo = info
        merchantType = info.merchantType
        binding.tvName.text = info.merchantName
        binding.tvDate.text = info.createTime
        binding.tvStatus.text = info.auditStatusStr
        binding.tvStatus.setTextColor(info.auditColor(hostActivity))
        binding.tvMerchantType.text = info.merchantTypeStr
        binding.tvRawman.text = info.registrantName
        binding.tvAddress.text = info.merchantAddress
        binding.tvOpenIds.text = info.terminalCode
        binding.tvLicense.text = info.businessLicenseId
        // Any positive binding count shows the bound state; zero or a negative count shows
        // unbound.
        binding.tvWalletIds.setText(if (info.binding > 0) R.string.state_bind else R.string.state_unbind)
        // 这里对手机号码进行脱敏变处理
        val phone = info.phonenumber
        // A value already containing two asterisks counts as masked and is shown unchanged, so it
        // is not masked twice.
        binding.tvPhone.text =
            if (phone.contains("**")) phone else StringUtils.maskNumericString(phone)

        // This only hides the licence row; nothing shows it again if a later info has a licence
        // ID.
        if (TextUtils.isEmpty(info.businessLicenseId)) {
            binding.tvLicense.visibility = View.GONE
            binding.tvLicenseTitle.visibility = View.GONE
        }
        // Status -1 shows the failure dialog, and 1 fetches the photos under a loading dialog that
        // the merchantPicData observer dismisses; any other status loads no photos.
        if (info.auditStatus == -1) {
            DialogUtils.showAuditFailedDialog(hostActivity)
        } else if (info.auditStatus == 1) {
            DialogUtils.showLoading(hostActivity)
            viewModel.loadMerchantPic()
        }
    }

    /**
     * Sets up the dialog field for the edit button whose id is viewId: name, registrant and
     * counter number are single-line with 30, 20 and 20 character caps, address gets three lines,
     * and phone takes digits only, up to 12. An unknown id returns early and leaves the field
     * without a hint.
     */
    fun configureEditor(editText: EditText, viewId: Int) {
        val hintRes: Int = when (viewId) {
            R.id.igbtnEditName -> {
                editText.apply {
                    setSingleLine()
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
                }
                R.string.hint_merchant_name
            }

            R.id.igbtnEditAddress -> {
                editText.setLines(3)
                R.string.hint_merchant_address
            }

            R.id.igbtnEditRawman -> {
                editText.apply {
                    setSingleLine()
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                }
                R.string.hint_rawman_info
            }

            R.id.igbtnEditPhone -> {
                editText.apply {
                    setSingleLine()
                    inputType = InputType.TYPE_CLASS_NUMBER
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
                }
                R.string.hint_merchant_phone
            }

            R.id.igbtnEditOpenIds -> {
                editText.apply {
                    setSingleLine()
                    keyListener = NoKeyInputListener()
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                }
                R.string.hint_counter_no
            }

            else -> return
        }
        editText.setHint(hintRes)
    }

    /**
     * Called only for a successful picture response; it returns without changes when that
     * response's data is null.
     */
    fun showPics(picData: MerchantPicData) {
        val data = picData.data ?: return
        // The ID card sides and the licence, opened by keys 0 to 2
        listOf(data.registrantIdCardPic to binding.ivId1, data.registrantIdCardBakPic to binding.ivId2,
            data.businessLicensePic to binding.ivLicense).forEachIndexed { key, (url, view) ->
            if (url.isEmpty()) photoIndexMap.put(key, -1) else {
                ImageLoader.loadRounded(url, view, 12)
                photoUrls.add(url)
                photoIndexMap.put(key, photoUrls.size - 1)
            }
        }
        val licensePath = data.sanitaryPermitPic
        ImageLoader.loadRounded(licensePath, binding.ivPermit, 12)
        val extras = data.extraPic
        // A null or empty extra list hides the grid and its title, and leaves keys 3 to 7 and 9
        // upward unmapped.
        if (extras.isNullOrEmpty()) {
            binding.gridLayout.visibility = View.GONE
            binding.tv4.visibility = View.GONE
        } else {
            // Removes grid items left by an earlier call before it inflates one item per URL.
            binding.gridLayout.removeAllViews()
            for (index in extras.indices) {
                val item = View.inflate(hostActivity, R.layout.layout_info_photo, null)
                val ivExtras = item.findViewById<ImageView>(R.id.ivExtras)
                val url = extras[index]
                ImageLoader.load(url, ivExtras)
                // 添加到 GridLayout 中
                binding.gridLayout.addView(item)
                // 添加到大图列表中
                photoUrls.add(url)
                // Extra photos take keys after 0 to 2, which the ID and license images open. With
                // two extra URLs and an empty list, keys 3 and 4 map to positions 0 and 1.
                // Key 8 belongs to the sanitary permit, so extra photos skip it.
                val linkIndex = if (index + 3 < 8) index + 3 else index + 4
                // Continuing the rule: index 4 gives key 7 and index 5 gives key 9, so the sixth
                // extra photo skips 8.
                photoIndexMap.put(linkIndex, photoUrls.size - 1)
                // 设置点击事件
                ivExtras.setOnClickListener {
                    // linkIndex is a new val on each pass, so each listener opens its own photo.
                    onPhotoClick(linkIndex, it)
                }
            }
        }
        val sanitaryPath = data.sanitaryPermitPic
        // The permit is appended after all the extras, so here it takes the last position in the
        // list.
        if (TextUtils.isEmpty(sanitaryPath)) {
            photoIndexMap.put(8, -1)
            binding.ivPermit.visibility = View.GONE
            binding.tv5.visibility = View.GONE
        } else {
            // 添加到大图列表中
            photoUrls.add(data.sanitaryPermitPic)
            photoIndexMap.put(8, photoUrls.size - 1)
        }
        // 无图时隐藏
        if (photoUrls.isEmpty()) {
            // The card shows whenever the shared list holds any URL, including URLs from an
            // earlier call.
            binding.cardImage.visibility = View.GONE
        } else {
            binding.cardImage.visibility = View.VISIBLE
        }
    }


    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    override fun onCreateFinished() {
        // Each observer first closes the loading dialog, which each of the three requests opens
        // before it starts. Error results are dropped here; any other result with non-null data is
        // saved to UserSession and then shown.
        FlowObserver.observe(this, viewModel.merchantInfoData) {
            DialogUtils.dismissLoadingDialogs()
            if (it !is Resource.ApiResultError) {
                val resp = it.data()
                val rawData = resp?.data
                if (rawData != null) {
                    UserSession.saveMerchantInfo(rawData)
                    showMerchantInfo(rawData)
                }
            }
        }
        FlowObserver.observe(this, viewModel.mapResult) {
            DialogUtils.dismissLoadingDialogs()
            // Success resets isUpdated, so another submit needs a new edit; any other result shows
            // its message in a warning dialog.
            if (it is Resource.ResourceSuccess) {
                isUpdated = false
                ToastUtils.show(R.string.update_success)
            } else DialogUtils.showWarningDialog(hostActivity, it.message())
        }
        FlowObserver.observe(this, viewModel.merchantPicData) { result ->
            DialogUtils.dismissLoadingDialogs()
            result.data()?.apply {
                // Data carried by a non-success result is ignored.
                if (result is Resource.ResourceSuccess) {
                    showPics(this)
                }
            }
        }
    }

    override fun checkPermissions() {
        // All click handlers are set before loadMerchantInfo, which may show a loading dialog.
        super.checkPermissions()
        binding.ivId1.setOnClickListener {
            onFirstPhotoClick(it)
        }
        binding.ivId2.setOnClickListener {
            onSecondPhotoClick(it)
        }
        binding.ivLicense.setOnClickListener {
            onThirdPhotoClick(it)
        }
        binding.ivPermit.setOnClickListener {
            onSanitaryPhotoClick(it)
        }
        getTitleBar().setOnRightClickListener {
            onSubmitClick(it)
        }

        binding.igbtnEditName.setOnClickListener {
            onNameEditClick(it)
        }

        binding.igbtnEditAddress.setOnClickListener {
            onAddressEditClick(it)
        }
        binding.igbtnEditRawman.setOnClickListener {
            onRawmanEditClick(it)
        }

        binding.igbtnEditPhone.setOnClickListener {
            onPhoneEditClick(it)
        }

        binding.igbtnEditOpenIds.setOnClickListener {
            onOpenIdsEditClick(it)
        }

        loadMerchantInfo()
    }

    private fun onAddressEditClick(view: View) {
        showEditDialog(binding.tvAddress, binding.tvAddress.text.toString(), "merchantAddress", view)
    }

    private fun onRawmanEditClick(view: View) {
        showEditDialog(binding.tvRawman, binding.tvRawman.text.toString(), "registrantName", view)
    }

    private fun onPhoneEditClick(view: View) {
        showEditDialog(binding.tvPhone, binding.tvPhone.text.toString(), "phonenumber", view)
    }

    private fun onOpenIdsEditClick(view: View) {
        showEditDialog(binding.tvOpenIds, binding.tvOpenIds.text.toString(), "posId", view)
    }

    private fun onPhotoClick(index: Int, view: View) {
        openPhotoViewer(index)
    }

    private fun onFirstPhotoClick(view: View) {
        openPhotoViewer(0)
    }

    private fun onSecondPhotoClick(view: View) {
        openPhotoViewer(1)
    }

    private fun onThirdPhotoClick(view: View) {
        openPhotoViewer(2)
    }

    private fun onSanitaryPhotoClick(view: View) {
        // Key 8 is the sanitary permit's slot in photoIndexMap.
        openPhotoViewer(8)
    }

    private fun onSubmitClick(view: View) {
        // With no changed field nothing is sent, and a tip toast asks for an edit first.
        if (!isUpdated) {
            ToastUtils.showToast(getString(R.string.tips_update_first))
            return
        }
        submitUpdate()
    }

    private fun onNameEditClick(view: View) {
        showEditDialog(binding.tvName, binding.tvName.text.toString(), "merchantName", view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 carries a string under extras_object, which is masked with maskMiddle unless
        // it already holds two asterisks; a null string leaves the label empty.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            var ret = data?.getStringExtra("extras_object")
            if (ret != null && !ret.contains("**")) {
                ret = StringUtils.maskMiddle(ret)
            }
            binding.tvWalletIds.text = ret
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            merchantInfo?.apply {
                this.auditStatus = 0
                // The label is needed because inside apply, binding would resolve to the info's
                // own binding field.
                this@MerchantInfoActivity.binding.tvStatus.text = auditStatusStr
                this@MerchantInfoActivity.binding.tvStatus.setTextColor(auditColor(hostActivity))
            }
        }
    }

    override fun onDestroy() {
        // Empties the shared list, so the next screen starts with no photo URLs.
        photoUrls.clear()
        super.onDestroy()
    }

    private fun loadMerchantInfo() {
        // Info passed in the intent is shown directly without a network load.
        val item: MerchantInfoData? = intent?.getParcelableExtra("extras_data")
        if (item != null) {
            showMerchantInfo(item)
        } else {
            DialogUtils.showLoading(hostActivity)
            viewModel.loadMerchantInfo()
        }
    }

    fun submitUpdate() {
        DialogUtils.showLoading(hostActivity)
        // Sends the whole extras map; the mapResult observer closes the loading dialog and reports
        // the outcome.
        viewModel.submitMap(extras)
    }

    fun openPhotoViewer(key: Int) {
        // Keys that were never stored also return -1, so clicks before the photos load, or on
        // absent photos, do nothing.
        val photoIndex = photoIndexMap.get(key, -1)
        if (photoIndex == -1) return
        // extras_position is the photo's index in photoUrls.
        Navigator.navigate(this, "/app/photo", bundleOf("extras_position" to photoIndex))
    }

    /**
     * textView is updated on confirm, content is the value currently shown (possibly masked), key
     * names the extras entry, and the id of view selects the editor setup.
     */
    fun showEditDialog(textView: TextView, content: String, key: String, view: View) {
        val dialogBuilder = DialogBuilder(hostActivity)
            .setTitle(R.string.tips_edit)
        val rootView = DialogViewFactory.inflateEditDialog(dialogBuilder, hostActivity.getString(R.string.prompt_edit_content), content)
        val editText = rootView.findViewById<EditText>(R.id.edtInput)
        configureEditor(editText, view.id)
        // Places the cursor at offset content.length, the end of the current value.
        editText.setSelection(content.length)
        dialogBuilder.setCustomView(rootView)
            .setCallback(EditConfirmListener(editText, textView, content, this, key))
            .show()
    }

    /**
     * Holds the activity so that a confirm can set its isUpdated flag and write to its extras.
     */
    class EditConfirmListener(
        private val text: EditText,
        private val view: TextView,
        private val content: String,
        private val activity: MerchantInfoActivity,
        private val key: String
    ) : ActionClickListener() {
        override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface) {
            dialogBuilder?.dismissSafely(dialog)
            // The text is trimmed before the comparison, so surrounding spaces alone do not count
            // as a change.
            val result = text.text.trim().toString()
            // The label takes the trimmed text even when it equals content.
            view.text = result
            if (content != result) {
                activity.isUpdated = true
                // Written only when changed, so a shown (possibly masked) value is not submitted.
                activity.extras[key] = result
            }
        }
    }
}
