package api

import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.network.response.CdbBalanceResp
import com.telmero.bwallet.network.response.CdbTradeResp
import com.telmero.bwallet.network.response.PayRefundResp
import com.telmero.bwallet.network.response.PayResultQueryResp
import com.telmero.bwallet.network.response.RefundAnalysisResp
import com.telmero.bwallet.network.response.RefundRecordResp
import com.telmero.bwallet.network.response.TradeAnalysisResp
import com.telmero.bwallet.network.response.TradeIncomeResp
import com.telmero.bwallet.network.response.TradeResp
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/** The trade service, on the trade host: trades, refunds, analyses, the CDB wallet. */
interface TradeService {
    @Headers(TRADE) @POST(ApiPaths.TRADES)
    suspend fun trades(@Body map: JsonBody): Response<TradeResp>

    @Headers(TRADE) @POST(ApiPaths.TRADES_PAGE)
    suspend fun tradesPage(@Body map: JsonBody): Response<TradeResp>

    @Headers(TRADE) @POST(ApiPaths.REFUND_RECORDS)
    suspend fun refundRecords(@Body map: JsonBody): Response<RefundRecordResp>

    @Headers(TRADE) @POST(ApiPaths.TRADE_INCOME)
    suspend fun tradeIncome(@Body map: JsonBody): Response<TradeIncomeResp>

    @Headers(TRADE) @POST(ApiPaths.PAY_RESULT)
    suspend fun payResult(@Body map: JsonBody): Response<PayResultQueryResp>

    @Headers(TRADE) @POST(ApiPaths.TRADE_ANALYSIS)
    suspend fun tradeAnalysis(@Body map: JsonBody): Response<TradeAnalysisResp>

    @Headers(TRADE) @POST(ApiPaths.REFUND_ANALYSIS)
    suspend fun refundAnalysis(@Body map: JsonBody): Response<RefundAnalysisResp>

    @Headers(TRADE) @POST(ApiPaths.CDB_BALANCE)
    suspend fun cdbBalance(@Body map: JsonBody): Response<CdbBalanceResp>

    @Headers(TRADE) @POST(ApiPaths.CDB_TRADES)
    suspend fun cdbTrades(@Body map: JsonBody): Response<CdbTradeResp>

    @Headers(TRADE) @POST(ApiPaths.CDB_WITHDRAW)
    suspend fun submitAmount(@Body map: JsonBody): Response<NullData>

    /** The refund of the other version's trade detail, sent with ResultCallback's execute. */
    @Headers(TRADE) @POST(ApiPaths.REFUND)
    fun refund(@Body map: JsonBody): Call<PayRefundResp>
}
