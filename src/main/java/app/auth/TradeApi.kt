/*
 * Declares trade, refund and withdrawal queries, plus the Cdb balance and trade listing; each
 * suspend function returns a Flow of Resource around its response type, with NullData for
 * submitWithdraw.
 */
package app.auth

import app.data.Resource
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.network.response.CdbBalanceResp
import com.telmero.bwallet.network.response.CdbTradeResp
import com.telmero.bwallet.network.response.PayResultQueryResp
import com.telmero.bwallet.network.response.RefundAnalysisResp
import com.telmero.bwallet.network.response.RefundRecordResp
import com.telmero.bwallet.network.response.TradeAnalysisResp
import com.telmero.bwallet.network.response.TradeIncomeResp
import com.telmero.bwallet.network.response.TradeResp
import kotlinx.coroutines.flow.Flow

/**
 * 交易、退款、提现接口
 */
interface TradeApi {
    /**
     * Takes the same parameters and yields the same TradeResp as getTradeRecords below.
     */
    suspend fun getTradeList(page: Int, startTime: String, endTime: String): Flow<Resource<TradeResp>>
    suspend fun getTradeIncome(): Flow<Resource<TradeIncomeResp>>
    /**
     * Both analysis calls take a query date together with an Int dateType.
     */
    suspend fun getTradeAnalysis(queryDate: String, dateType: Int): Flow<Resource<TradeAnalysisResp>>
    suspend fun getRefundAnalysis(queryDate: String, dateType: Int): Flow<Resource<RefundAnalysisResp>>
    suspend fun getRefundRecords(queryDate: String, page: Int): Flow<Resource<RefundRecordResp>>
    suspend fun queryPayResult(orderId: String): Flow<Resource<PayResultQueryResp>>


    suspend fun getCdbBalance(): Flow<Resource<CdbBalanceResp>>
    /**
     * The amount is a String, not a number, so its format is up to the caller.
     */
    suspend fun submitWithdraw(amount: String): Flow<Resource<NullData>>
    suspend fun getCdbTrade(page: Int): Flow<Resource<CdbTradeResp>>
    suspend fun getTradeRecords(page: Int, startTime: String, endTime: String): Flow<Resource<TradeResp>>

}
