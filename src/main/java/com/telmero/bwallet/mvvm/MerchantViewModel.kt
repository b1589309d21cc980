/*
 * Runs merchant, wallet and bill requests through a MerchantApi repository and publishes each
 * result to a LiveData field that a screen observes. Each public method starts one coroutine in
 * viewModelScope and collects the flow the repository returns. Each emitted Resource is then
 * posted, sometimes after passing through handleResult. Some methods first attach a tag to the
 * Resource, so an observer of a shared field can tell which call produced it. The ability queries
 * also copy status strings into the SpUtils user store, and bill pages are wrapped into
 * PagingData.
 */
package com.telmero.bwallet.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.entity.PagingData
import com.telmero.bwallet.network.response.Bill
import com.telmero.bwallet.entity.WalletResp
import com.telmero.bwallet.network.response.BindChannelResp
import com.telmero.bwallet.network.response.IdData
import com.telmero.bwallet.network.response.LicenceData
import com.telmero.bwallet.network.response.MerchantAbility
import com.telmero.bwallet.network.response.MerchantInfoResp
import com.telmero.bwallet.network.response.MerchantListResp
import com.telmero.bwallet.network.response.MerchantPicData
import com.telmero.bwallet.network.response.MerchantSingleAbility
import com.telmero.bwallet.network.response.WalletBindResp
import com.telmero.bwallet.network.response.WalletCodeResp
import com.telmero.bwallet.network.response.WalletLevelQueryResp
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import app.data.Resource
import app.auth.MerchantApi
import app.params.BindWalletBody
import app.util.SpUtils

/**
 * 商户信息viewModel
 */
class MerchantViewModel constructor(
    val repository: MerchantApi
) : BaseViewModel() {

    /**
     * Every field keeps only the latest Resource posted for its request, so a new call replaces
     * the previous value seen by observers; all posting happens from viewModelScope coroutines or
     * from the caller's thread.
     */
    val merchantInfoData = MutableLiveData<Resource<MerchantInfoResp>>()
    val merchantPicData = MutableLiveData<Resource<MerchantPicData>>()
    val merchantListData = MutableLiveData<Resource<MerchantListResp>>()
    val mapResult = MutableLiveData<Resource<NullData>>()
    val nameValueResult = MutableLiveData<Resource<NullData>>()
    val merchantAbilityData = MutableLiveData<Resource<MerchantAbility>>()
    val singleAbilityData = MutableLiveData<Resource<MerchantSingleAbility>>()
    val walletBindData = MutableLiveData<Resource<WalletBindResp>>()
    val updateResult = MutableLiveData<Resource<NullData>>()
    val idData = MutableLiveData<Resource<IdData>>()
    val licenceData = MutableLiveData<Resource<LicenceData>>()
    val bindAddressResult = MutableLiveData<Resource<NullData>>()
    val walletLevelData = MutableLiveData<Resource<WalletLevelQueryResp>>()
    val bankBindResult = MutableLiveData<Resource<NullData>>()
    val ruleResult = MutableLiveData<Resource<NullData>>()
    val channelBindData = MutableLiveData<Resource<BindChannelResp>>()
    val walletData = MutableLiveData<Resource<WalletResp>>()
    val walletCodeData = MutableLiveData<Resource<WalletCodeResp>>()


    //获取商户信息
    fun loadMerchantInfo() {
        viewModelScope.launch {
            // Every emission of the flow is posted, so an observer may see several values for one
            // call.
            repository.getMerchantInfo().collect {
                merchantInfoData.value = handleResult(it)
            }
        }
    }

    /**
     * These two are private and mutable; screens read them only through the LiveData getters
     * below.
     */
    private val billsData = MutableLiveData<PagingData<Bill>>()
    private val actionData = MutableLiveData<Resource<NullData>>()

    /** The pages of the settlement bills. */
    fun getBills(): LiveData<PagingData<Bill>> = billsData

    /** The settling of a bill: tag 50 when it is sent, 53 with its answer. */
    fun getActionResult(): LiveData<Resource<NullData>> = actionData

    /**
     * pageIndex starts at 1; the count below assumes 20 rows on each earlier page.
     */
    fun queryBills(startDate: String, endDate: String, pageIndex: Int) {
        viewModelScope.launch {
            repository.getBills(startDate, endDate, pageIndex).collect {
                val bills = handleResult(it).data
                // Rows seen so far; for example, page 3 returning 7 rows gives 2 * 20 + 7 = 47.
                val count = (pageIndex - 1) * 20 + (bills?.rows?.size ?: 0)
                // The first flag is true once the count reaches total, such as 47 rows against a
                // total of 47. When the result has no data, total falls back to 0, so the flag is
                // also true. The second flag records whether this emission is a success.
                billsData.value = PagingData(count >= (bills?.total ?: 0), it is Resource.Success, pageIndex, bills?.total ?: 0, bills?.rows)
            }
        }
    }

    fun submitSettlement(settlementId: String) {
        // Posted directly, before the coroutine starts, so observers get the tag-50 value ahead of
        // any tag-53 answer; setting value this way needs the main thread.
        actionData.value = Resource.Success<NullData>(null).apply { setTag(50) }
        viewModelScope.launch {
            repository.submitSettlement(settlementId).collect {
                // The tag is put on the raw emission before handleResult, so the value posted
                // below is expected to carry 53.
                it.setTag(53)
                actionData.value = handleResult(it)
            }
        }
    }

    //获取商户图片
    fun loadMerchantPic() {
        viewModelScope.launch {
            repository.getMerchantPicData().collect {
                // Posted as emitted, without handleResult, unlike merchantInfoData.
                merchantPicData.value = it
            }
        }
    }

    fun requestMerchantList(page: Int, size: Int = 100) {
        viewModelScope.launch {
            repository.getMerchantList(page, size).collect {
                // The page number travels with the result, so an observer can tell a first page
                // from a later one, for example to replace or append the list.
                it.tag = page
                merchantListData.value = handleResult(it)
            }
        }
    }

    fun bindAddress(name: String, address: String) {
        viewModelScope.launch {
            repository.submitMerchantAddress(name, address).collect {
                // bindAddress, bindBankAccount and bindWallet post the raw emission without
                // handleResult.
                bindAddressResult.value = it
            }
        }
    }

    fun bindBankAccount(bankName: String, bankAccountId: String) {
        viewModelScope.launch {
            repository.bindBankAccount(bankName, bankAccountId).collect {
                bankBindResult.value = it
            }
        }
    }

    fun bindWallet(body: BindWalletBody) {
        viewModelScope.launch {
            repository.bindWallet(body).collect {
                walletBindData.value = it
            }
        }
    }

    fun bindChannel(channelCode: String, priKey: String, transId: String?) {
        viewModelScope.launch {
            repository.bindChannel(channelCode, priKey, transId).collect {
                channelBindData.value = handleResult(it)
            }
        }
    }

    fun submitMap(map: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.updateMerchant(map).collect {
                mapResult.value = handleResult(it)
            }
        }
    }

    fun requestSmsCode(phone: String) {
        viewModelScope.launch {
            // The flow is collected only to run the request; no field receives its outcome.
            repository.bindPhone(phone).collect()
        }
    }

    fun bindNameValue(name: String, value: String) {
        viewModelScope.launch {
            repository.saveMerchantField(name, value).collect {
                // A call with name "email" and value "x" is tagged "email:x", so one
                // nameValueResult observer can match the answer to the field it saved.
                it.tag = "$name:$value"
                nameValueResult.value = handleResult(it)
            }
        }
    }

    fun requestCommonData() {
        viewModelScope.launch {
            repository.getMerchantAbility().collect {
                // Only successful results are read for statuses; other emissions skip the store
                // writes but are still posted at the end.
                if (it is Resource.ResourceSuccess) {
                    it.data?.let { merchantAbility ->
                        merchantAbility.data?.get("000")?.let { list ->
                            if (list.isEmpty()) return@let
                            // Set on the object before it is posted below, so observers of
                            // merchantAbilityData see bpTaxStatus already filled.
                            merchantAbility.bpTaxStatus = list[0].status
                            SpUtils.getUser().putString("user_bp_tax_status", list[0].status)
                        }
                        merchantAbility.data?.get("011")?.let { list ->
                            if (list.isEmpty()) return@let
                            merchantAbility.bpTaxPayStatus = list[0].status
                            SpUtils.getUser().putString("user_bp_pay_status", list[0].status)
                        }
                        merchantAbility.data?.get("001")?.let { list ->
                            if (list.isEmpty()) return@let
                            SpUtils.getUser().putString("user_ccb_ability_status", list[0].status)
                        }
                        merchantAbility.data?.get("002")?.let { list ->
                            if (list.isEmpty()) return@let
                            SpUtils.getUser().putString("user_bcm_ability_status", list[0].status)
                        }
                    }
                }
                // Posted whether or not the request succeeded, and without handleResult.
                merchantAbilityData.value = it
            }
        }
    }

    fun requestSingleAbility(serviceNo: String, tag: Any?) {
        viewModelScope.launch {
            repository.getMerchantSingleAbility(serviceNo).collect {
                // Non-success emissions are dropped here, so singleAbilityData only ever receives
                // successes.
                if (it is Resource.ResourceSuccess) {
                    // The caller's tag is copied onto the result before posting, so the caller can
                    // recognise its own answer.
                    it.tag = tag
                    singleAbilityData.value = it
                    val merchantAbility = it.data
                    val data = merchantAbility?.data
                    if (merchantAbility != null && data != null) {
                        // Only these three service numbers update the store; any other serviceNo
                        // is still posted above but writes nothing.
                        when (serviceNo) {
                            "000-1" -> {
                                SpUtils.getUser().putString("user_bp_tax_status", data.openingStatus)
                            }
                            "001-1" -> {
                                SpUtils.getUser().putString("user_ccb_ability_status", data.openingStatus)
                            }
                            "002-1" -> {
                                SpUtils.getUser().putString("user_bcm_ability_status", data.openingStatus)
                            }
                        }
                    }
                }
            }
        }
    }

    fun requestWalletResp() {
        viewModelScope.launch {
            repository.getWallet().collect {
                walletData.value = handleResult(it)
            }
        }
    }

    fun submitMerchantBody(body: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.submitMerchant(body).collect {
                updateResult.value = handleResult(it)
            }
        }
    }

    fun requestByUrlAndInt(url: String, int: Int) {
        viewModelScope.launch {
            repository.uploadIdCard(url, int).collect {
                // The int argument is also the tag, so an observer of idData can tell which upload
                // a result belongs to.
                it.tag = int
                idData.value = handleResult(it)
            }
        }
    }

    fun requestByUrl(url: String) {
        viewModelScope.launch {
            repository.uploadLicence(url).collect {
                licenceData.value = handleResult(it)
            }
        }
    }

    fun requestMerchantInfo(map: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.updateWalletInfo(map).collect {
                // The result of updateWalletInfo goes to ruleResult, not to merchantInfoData.
                ruleResult.value = handleResult(it)
            }
        }
    }

}
