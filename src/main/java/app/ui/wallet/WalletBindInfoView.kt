/*
 * Collects the merchant details for a wallet binding request: text fields, pickers, ID and licence
 * photo uploads, and OCR results. Each picker writes its label into a view and its code into a
 * private field, then calls refreshSubmitState, which enables the next button once the required
 * values are present. Photo uploads go through PhotoManager, and the returned url is forwarded to
 * the hosting WalletBindActivity as a Message. OCR results come back through onOcrResult and fill
 * the licence fields and the shared params map. On submit, collectSubmitParams copies every field
 * into that map before message 1021 is sent.
 */
package app.ui.wallet

import android.app.Activity
import android.content.Context
import android.os.Message
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.callback.PickerCallback
import app.datepicker.DatePickerBuilder
import app.params.ApiParams
import app.picker.AddressPicker
import app.ui.widget.SimpleTextWatcher
import app.util.ImageLoader
import app.util.KeyboardUtils
import app.util.PhotoManager
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.LayoutWalletBindInfoSupBinding
import com.telmero.bwallet.entity.PcdData
import com.telmero.bwallet.entity.PickerItem
import com.telmero.bwallet.network.response.IdData
import com.telmero.bwallet.network.response.LicenceData
import com.telmero.bwallet.ui.wallet.WalletBindActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WalletBindInfoView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : FrameLayout(context, attr),
    PickerCallback<PcdData>,
    PhotoManager.PhotoCallback {

    private val binding = LayoutWalletBindInfoSupBinding.inflate(LayoutInflater.from(context), this, true)

    private var idVerified: Boolean = false

    /**
     * Getters like this one read the view on every call, so they always reflect the current text,
     * trimmed.
     */
    private val busiRange: String get() = binding.edtBusiScope.text.trim().toString()

    /**所属行业分类*/
    private var industryCode: String = ""

    /**所属行业MCC编码*/
    private var mccCode: String = ""

    private val serviceTel: String get() = binding.edtServiceTel.text.trim().toString()

    private var careerIndex = 0
    private val careerList = context.resources.getStringArray(R.array.position_types).toList()
    /**
     * The career value is the code stored in the view's tag, not its visible text;
     * onCareerSelected sets both.
     */
    private val career: String get() = binding.tvLegalPositionContent.tag.toString()

    private var jobIndex = 0
    private val jobTypes = context.resources.getStringArray(R.array.job_types).toList()
    private val postJob: String get() = binding.tvLegalJobContent.text.trim().toString()

    private var legalIndex = 0
    private val legalTypes = context.resources.getStringArray(R.array.legal_types).toList()
    private val corpType: String get() = binding.tvLegalTypeContent.text.trim().toString()

    private var selectedDate: Date? = null
    /**
     * Removes the year, month and day labels that onDateSelected inserts, so a yyyy年MM月dd日 string
     * becomes yyyyMMdd, and an empty field stays empty.
     */
    private val expiredDate: String
        get() = binding.tvIdsDateContent.text.trim().toString().replace("年", "").replace("月", "").replace("日", "")

    /**商户地址行政区划编码*/
    private var newMercAddrCode = ""

    private val regName: String get() = binding.edtLicenseRegName.text.trim().toString()
    private val regAddr: String get() = binding.edtLicenseRegAddrContent.text.trim().toString()
    private val regCapital: String get() = binding.tvLicenseRegCapital.text.trim().toString()
    private val regDate: String get() = binding.tvLicenseRegDateContent.text.trim().toString().replace("年", "").replace("月", "").replace("日", "")
    private var regAddrCode = ""

    private var uploadTarget: Int = 0   //  0: 未建立。   1: 证件照。   2: 营业执照

    private var isSpecialMerchant: Boolean = false

    private var licenseRegAddr = ""

    /**入网请求参数表*/
    private val params = ApiParams.newParams()

    /**
     * Returns the same params object that onOcrResult, setupLicenceData and collectSubmitParams
     * write into, not a copy.
     */
    val map: LinkedHashMap<String, Any> get() = params

    init {
        // One watcher is shared by the four free-text fields. Fields filled by pickers call
        // refreshSubmitState themselves.
        val watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }
        }
        binding.edtBusiScope.addTextChangedListener(watcher)
        binding.edtServiceTel.addTextChangedListener(watcher)
        binding.edtLicenseRegName.addTextChangedListener(watcher)
        binding.edtLicenseRegAddrContent.addTextChangedListener(watcher)
        binding.tvIndustry.setOnClickListener {
            showIndustryPicker(context, it)
        }
        // Without this, the tag is null, and career's tag.toString() would give the non-empty
        // string "null", so the career check in refreshSubmitState would pass before any pick.
        binding.tvLegalPositionContent.tag=""
        binding.tvLegalPositionContent.setOnClickListener {
            showCareerPicker(context, it)
        }
        binding.tvBusinessPcd.setOnClickListener {
            pickNewMercRegion(context, it)
        }
        binding.tvLicenseRegPcd.setOnClickListener {
            pickCorpRegion(context, it)
        }
        binding.tvLegalJobContent.setOnClickListener {
            showJobTypePicker(context, it)
        }
        binding.tvLegalTypeContent.setOnClickListener {
            showLegalTypePicker(context, it)
        }
        binding.btnNext.setOnClickListener {
            onSubmitClick(context, it)
        }
        binding.tvIdsDateContent.setOnClickListener {
            showDatePicker(context, it)
        }
    }

    /**
     * Used as the PickerCallback and PhotoCallback host and assumes the view is inflated in an
     * Activity.
     */
    override fun getActivity(): Activity = context as Activity

    override fun showMessage(message: String) {
        // do nothing
    }

    private fun showDatePicker(context: Context, view: View) {
        val calendar = Calendar.getInstance()
        // The picker opens on the last chosen date, or on today if none has been picked.
        calendar.time = selectedDate ?: Date()
        DatePickerBuilder(context) { date, v ->
            onDateSelected(view, date, v)
        }
            .setCyclic(false)
            .setDate(calendar)
            .setLineSpacing(2.6F)
            .setLabels("年", "月", "日", null, null, null)
            .build()
            .show()
    }

    /**
     * The chosen date is kept so that the next showDatePicker starts from it; expiredDate later
     * strips the labels this format adds.
     */
    private fun onDateSelected(view: View, date: Date?, v: View?) {
        selectedDate = date
        val format = SimpleDateFormat("yyyy年MM月dd日")
        (view as TextView).text = format.format(date)
    }

    private fun setIdFlagVisible(@DrawableRes id: Int) {
        // The ID counts as verified only while the success icon is shown; passing 0 from a failed
        // OCR clears it.
        idVerified = id == R.drawable.icn_success
        binding.ivIdsFlag.setImageResource(id)
    }

    private fun setIndustryCode(code: String) {
        industryCode = code
    }

    private fun setMccCode(code: String) {
        mccCode = code
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Loads the region data off the main thread each time the view is attached, so the address
        // and industry pickers have data to show.
        CoroutineScope(Dispatchers.IO).launch {
            AddressPicker.loadAddressData()
        }
    }

    fun setup(merchantType: String) {
        // Type "3" merchants need no business licence, so its views are hidden here and
        // refreshSubmitState skips the licence checks.
        isSpecialMerchant = merchantType == "3"    // 三类商户
        if (isSpecialMerchant) {
            binding.clLicParent.visibility = GONE
            binding.ivLicense.visibility = GONE
            binding.ivLicenseFlag.visibility = GONE
            binding.tvLicense2.visibility = GONE
            binding.tv0.setText(R.string.take_upload_id)
        }

        // The upload click listeners are set only here, so taps on the photos do nothing until
        // setup has been called.
        binding.ivIds.setOnClickListener {
            onIdUploadClick(it)
        }
        binding.ivLicense.setOnClickListener {
            onLicenseUploadClick(it)
        }
    }

    override fun onResult(isSuccessful: Boolean, data: PcdData?) {
        data?.let {
            // pickNewMercRegion passes 1 and pickCorpRegion passes 2 to showAddressPicker; caller
            // 1 fills the business address, and any other value fills the licence registration
            // address.
            if (data.caller == 1) {
                // Province, city and area codes are joined with commas, and the labels with '、';
                // for example, codes a, b and c give "a,b,c".
                newMercAddrCode = data.pCode + ',' + data.cCode + ',' + data.aCode
                binding.tvBusinessPcd.text = data.province + '、' + data.city + '、' + data.area
            } else {
                regAddrCode = data.pCode + ',' + data.cCode + ',' + data.aCode
                binding.tvLicenseRegPcd.text = data.province + '、' + data.city + '、' + data.area
                // Choosing the registration region resets the street field to the address saved
                // from licence OCR, or to empty if no licence was recognised.
                binding.edtLicenseRegAddrContent.setText(licenseRegAddr)
            }
            refreshSubmitState()
        }
    }

    private fun showIndustryPicker(context: Context, view: View) {
        if (context is Activity) KeyboardUtils.hideKeyboard(context)
        AddressPicker.showIndustryPicker(context, object : PickerCallback<Pair<PickerItem, PickerItem>> {
            override fun onResult(isSuccessful: Boolean, data: Pair<PickerItem, PickerItem>?) {
                data?.let {
                    (view as TextView).text = data.first.label + '-' + data.second.label
                    setIndustryCode(data.first.code)
                    setMccCode(data.second.code)
                }
            }
        })
    }

    private fun onIdUploadClick(view: View) {
        // The target is set before attaching, so onUrlAction knows which image view and message
        // code the returned url belongs to.
        uploadTarget = 1
        PhotoManager.instance.attach(this)
    }

    private fun onLicenseUploadClick(view: View) {
        uploadTarget = 2
        PhotoManager.instance.attach(this)
    }

    private fun showCareerPicker(context: Context, view: View) {
        if (context is Activity) KeyboardUtils.hideKeyboard(context)
        AddressPicker.showPicker(context, careerList, careerIndex) { option1, option2, option3, v ->
            onCareerSelected(view, option1, option2, option3, v)
        }
    }

    private fun onCareerSelected(view: View, option1: Int, option2: Int, option3: Int, v: View?) {
        careerIndex = option1
        // Each entry is split on "-": the part before it becomes the tag (the career code), and
        // the part after it is shown; an entry "X-Y" gives tag "X" and text "Y".
        val these = careerList[careerIndex].split("-")
        view.tag = these[0]
        (view as TextView).text = these[1]
        refreshSubmitState()
    }

    private fun pickNewMercRegion(context: Context, view: View) {
        AddressPicker.showAddressPicker(context, this, 1)
    }

    private fun pickCorpRegion(context: Context, view: View) {
        AddressPicker.showAddressPicker(context, this, 2)
    }

    private fun showJobTypePicker(context: Context, view: View) {
        if (context is Activity) KeyboardUtils.hideKeyboard(context)
        AddressPicker.showPicker(context, jobTypes, jobIndex) { option1, option2, option3, v ->
            onJobTypeSelected(view, option1, option2, option3, v)
        }
    }

    private fun onJobTypeSelected(view: View, option1: Int, option2: Int, option3: Int, v: View?) {
        jobIndex = option1
        (view as TextView).text = jobTypes[jobIndex]
        refreshSubmitState()
    }

    private fun showLegalTypePicker(context: Context, view: View) {
        if (context is Activity) KeyboardUtils.hideKeyboard(context)
        AddressPicker.showPicker(context, legalTypes, legalIndex) { option1, option2, option3, v ->
            onLegalTypeSelected(view, option1, option2, option3, v)
        }
    }

    private fun onLegalTypeSelected(view: View?, option1: Int, option2: Int, option3: Int, v: View?) {
        legalIndex = option1
        (view as TextView).text = legalTypes[legalIndex]
        refreshSubmitState()
    }

    /**
     * Only request code 1000 is handled. An ID url goes to the activity as what 0 and a licence
     * url as what 3; any other uploadTarget is ignored.
     */
    override fun onUrlAction(requestCode: Int, type: Int, url: String) {
        when (requestCode) {
            1000 -> {
                when (uploadTarget) {
                    1 -> {
                        ImageLoader.loadFile(url, binding.ivIds)
                        sendResultToActivity(url, 0)
                    }
                    2 -> {
                        sendResultToActivity(url, 3)
                        ImageLoader.loadFile(url, binding.ivLicense)
                    }
                }
            }
        }
    }

    fun setPhotoImage(@DrawableRes resId: Int, message: String? = null) {
        binding.ivLicenseFlag.setImageResource(resId)
    }

    /**
     * Does nothing unless the view is hosted by WalletBindActivity; the url travels as the
     * Message's obj.
     */
    fun sendResultToActivity(url: String, what: Int) {
        if (context is WalletBindActivity) {
            val msg = Message.obtain()
            msg.what = what
            msg.obj = url
            (context as WalletBindActivity).sendHandlerMessage(msg)
        }
    }

    /**
     * 用户输入内容非空刷新
     */
    fun refreshSubmitState() {
        // These seven checks apply to every merchant; idVerified is true only after a successful
        // ID OCR.
        val buildIn = serviceTel.isNotEmpty() && idVerified
                && busiRange.isNotEmpty()
                && industryCode.isNotEmpty()
                && career.isNotEmpty()
                && expiredDate.isNotEmpty()
                && newMercAddrCode.isNotEmpty()
        binding.btnNext.isEnabled = if (isSpecialMerchant) {
            buildIn
        } else {
            // Other merchants must also fill the job, legal type and all the licence registration
            // fields, including a picked registration region.
            buildIn
                    && postJob.isNotEmpty()
                    && corpType.isNotEmpty()
                    && regAddr.isNotEmpty()
                    && regCapital.isNotEmpty()
                    && regName.isNotEmpty()
                    && regDate.isNotEmpty()
                    && regAddrCode.isNotEmpty()
        }
    }

    /**识别证件后回调*/
    fun <T> onOcrResult(what: Int, success: Boolean, errMsg: String? = null, t: T? = null) {
        // A what of 0 means an ID card result; any other value is treated as a business licence
        // result.
        if (what == 0) {
            if (success) {
                setIdFlagVisible(R.drawable.icn_success)
                (t as? IdData.IdBean)?.apply {
                    // Null OCR fields are stored as empty strings, so the map never holds null for
                    // these keys.
                    params["corpBorthDate"] = this.corpBorthDate ?: ""
                    params["corpGender"] = this.corpGender ?: ""
                    params["corpAddr"] = this.corpAddr ?: ""
                    params["registrantIdCardPic"] = this.imageIdenty ?: ""
                }
            } else {
                // A failed ID OCR restores the placeholder image and clears idVerified, which
                // disables the next button.
                binding.ivIds.setImageResource(R.drawable.img_ids)
                setIdFlagVisible(0)
            }
            refreshSubmitState()
        } else {
            if (success) {
                setPhotoImage(R.drawable.icn_success)
                t?.apply {
                    // The licence result is cast unchecked to LicenceBean, unlike the safe cast
                    // used for the ID result.
                    setupLicenceData(t as LicenceData.LicenceBean)
                }
            } else {
                binding.ivLicense.setImageResource(R.drawable.img_license)
                setPhotoImage(0)
            }
        }
    }

    private fun setupLicenceData(licenceBean: LicenceData.LicenceBean) {
        // The address is also saved so that onResult can put it back after a registration region
        // is picked.
        licenseRegAddr = licenceBean.busiLicenseRegAddr ?: ""
        binding.edtLicenseRegName.setText(licenceBean.busiLicenseRegName)
        binding.tvLicenseRegCapital.setText(licenceBean.busiLicenseRegCapital)
        binding.tvLicenseRegDateContent.setText(licenceBean.busiLicenseRegDate)
        binding.edtLicenseRegAddrContent.setText(licenceBean.busiLicenseRegAddr)
        refreshSubmitState()
        // The licence picture is stored after the fields are refreshed; refreshSubmitState does
        // not read params, so the order has no effect on the button.
        params["businessLicensePic"] = licenceBean.busiLicenseIdenty ?: ""
    }

    private fun onSubmitClick(context: Context, view: View) {
        // Params are filled before message 1021 is sent, so the activity reads a complete map when
        // it handles the message.
        collectSubmitParams()
        if (context is WalletBindActivity) {
            context.sendEmptyHandlerMessage(1021)
        }
    }

    /**
     * Stays true after an ID upload until a licence upload changes uploadTarget.
     */
    val isUploadingId: Boolean get() = uploadTarget == 1

    fun collectSubmitParams() {
        // Each call overwrites the previous values; for type-3 merchants the licence keys are
        // still written, using whatever the hidden fields hold.
        params["registerIndustry"] = industryCode
        params["mcc"] = mccCode
        params["registerBusiRange"] = busiRange    //注册-经营范围
        params["serviceTel"] = serviceTel                 // 客服电话
        params["corpCareer"] = career                 //法人资格类型
        params["corpPost"] = postJob
        params["corpType"] = corpType
        params["expirationDate"] = expiredDate
        params["busiLicenseRegName"] = regName
        params["busiLicenseRegCapital"] = regCapital
        params["busiLicenseRegDate"] = regDate
        params["busiLicenseRegAddr"] = regAddr
        params["busiLicenseRegAddrCode"] = regAddrCode
        params["newMercAddrCode"] = newMercAddrCode
    }
}
