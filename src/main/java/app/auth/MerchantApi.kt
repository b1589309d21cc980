/*
 * Declares the merchant operations: profile and picture data, settlement bills, merchant
 * submission and update, bank account, licence, ID card, address, phone, abilities, wallet and
 * channel binding. Every method is a suspend function returning a Flow of Resource around its
 * response type, and calls that only report success use NullData.
 */
package app.auth

import app.data.Resource
import app.params.BindWalletBody
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.entity.WalletResp
import com.telmero.bwallet.network.response.BillData
import com.telmero.bwallet.network.response.BindChannelResp
import com.telmero.bwallet.network.response.IdData
import com.telmero.bwallet.network.response.LicenceData
import com.telmero.bwallet.network.response.MerchantAbility
import com.telmero.bwallet.network.response.MerchantInfoResp
import com.telmero.bwallet.network.response.MerchantListResp
import com.telmero.bwallet.network.response.MerchantPicData
import com.telmero.bwallet.network.response.MerchantSingleAbility
import com.telmero.bwallet.network.response.WalletBindResp
import kotlinx.coroutines.flow.Flow

/**
 * 商户相关接口
 * 包含：商户信息、银行账户、营业执照、身份证、地址、联系电话、钱包绑定、渠道绑定
 */
interface MerchantApi {
    suspend fun getMerchantInfo(): Flow<Resource<MerchantInfoResp>>
    suspend fun getMerchantPicData(): Flow<Resource<MerchantPicData>>
    /** The settlement bills from [startDate] to [endDate] (yyyyMMdd), 20 a page; the settling of one. */
    suspend fun getBills(startDate: String, endDate: String, pageIndex: Int): Flow<Resource<BillData>>
    suspend fun submitSettlement(settlementId: String): Flow<Resource<NullData>>
    /**
     * Unlike getBills, the caller chooses both the page number and the page size.
     */
    suspend fun getMerchantList(pageNum: Int, pageSize: Int): Flow<Resource<MerchantListResp>>

    /**
     * Submission and update take free-form maps, so the field names are set by the caller rather
     * than by this signature.
     */
    suspend fun submitMerchant(body: HashMap<String, Any>): Flow<Resource<NullData>>
    suspend fun updateMerchant(map: HashMap<String, Any>): Flow<Resource<NullData>>
    suspend fun bindBankAccount(bankName: String, bankAccountId: String): Flow<Resource<NullData>>

    suspend fun uploadLicence(url: String): Flow<Resource<LicenceData>>
    suspend fun uploadIdCard(url: String, side: Int): Flow<Resource<IdData>>

    suspend fun submitMerchantAddress(name: String, address: String): Flow<Resource<NullData>>
    suspend fun bindPhone(phone: String): Flow<Resource<NullData>>

    suspend fun getMerchantAbility(): Flow<Resource<MerchantAbility>>
    suspend fun getMerchantSingleAbility(serviceNo: String): Flow<Resource<MerchantSingleAbility>>

    suspend fun getWallet(): Flow<Resource<WalletResp>>
    suspend fun bindWallet(body: BindWalletBody): Flow<Resource<WalletBindResp>>
    suspend fun updateWalletInfo(map: HashMap<String, Any>): Flow<Resource<NullData>>

    /**
     * merchantCode is the only nullable parameter in this interface, so a caller may bind a
     * channel without one.
     */
    suspend fun bindChannel(channelCode: String, priKey: String, merchantCode: String?): Flow<Resource<BindChannelResp>>

    /**
     * Saves one named field with a string value, a narrower path than the map taken by
     * updateMerchant.
     */
    suspend fun saveMerchantField(name: String, value: String): Flow<Resource<NullData>>
}
