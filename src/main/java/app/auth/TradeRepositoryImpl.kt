/*
 * Wraps each trade, refund, income and balance request in a cold Flow that emits exactly one
 * Resource. Every method builds a parameter map, either plain from ApiParams.newParams() or signed
 * by a MerchantRequests helper, passes a block calling one TradeService endpoint to
 * remoteSource.fetch, and emits what fetch returns. flowOn(ioContext) moves parameter building,
 * the fetch and the emit upstream onto the injected context, so collectors may collect on any
 * dispatcher. Nothing runs until a flow is collected, and collecting the same flow again sends the
 * request again.
 */
package app.auth

import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.network.response.CdbBalanceResp
import com.telmero.bwallet.network.response.CdbTradeResp
import com.telmero.bwallet.network.response.PayResultQueryResp
import com.telmero.bwallet.network.response.RefundAnalysisResp
import com.telmero.bwallet.network.response.RefundRecordResp
import com.telmero.bwallet.network.response.TradeAnalysisResp
import com.telmero.bwallet.network.response.TradeIncomeResp
import com.telmero.bwallet.network.response.TradeResp
import app.params.ApiParams
import app.params.MerchantRequests
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.data.RemoteDataSource
import app.data.Resource
import api.TradeService

/**
 * 与交易相关的数据仓库， 例如：交易数据查询和金额提交
 */
class TradeRepositoryImpl(
    private val apiService: TradeService,
    private val ioContext: CoroutineContext,
    private val remoteSource: RemoteDataSource
) : TradeApi {

    // 提交金额
    override suspend fun submitWithdraw(amount: String): Flow<Resource<NullData>> = flow {
        // The amount string is sent exactly as given, with no parsing or format check here.
        val params = ApiParams.newParams()
        params["amount"] = amount
        emit(remoteSource.fetch { apiService.submitAmount(params) })
    }.flowOn(ioContext)

    override suspend fun getTradeList(page: Int, startTime: String, endTime: String): Flow<Resource<TradeResp>> = flow {
        // The page number is passed as pageIndex to the signing helper, together with the time
        // range.
        val params = MerchantRequests.signOrderQuery(startTime = startTime, endTime = endTime, pageIndex = page)
        emit(remoteSource.fetch { apiService.trades(params) })
    }.flowOn(ioContext)

    /**
     * Same signed parameters as getTradeList; only the endpoint differs, so the two must keep the
     * same argument set.
     */
    override suspend fun getTradeRecords(page: Int, startTime: String, endTime: String): Flow<Resource<TradeResp>> = flow {
        val params = MerchantRequests.signOrderQuery(startTime = startTime, endTime = endTime, pageIndex = page)
        emit(remoteSource.fetch { apiService.tradesPage(params) })
    }.flowOn(ioContext)

    override suspend fun getRefundRecords(orderNo: String, page: Int): Flow<Resource<RefundRecordResp>> = flow {
        // Here the signed parameters are built inside the block handed to fetch, not before it as
        // in the methods above.
        emit(remoteSource.fetch {
            val params = MerchantRequests.signRefundRecords(orderNo, page)
            apiService.refundRecords(params)
        })
    }.flowOn(ioContext)


    override suspend fun getTradeIncome(): Flow<Resource<TradeIncomeResp>> = flow {
        emit(remoteSource.fetch {
            // Only the base parameters are sent, since the endpoint takes no query arguments.
            val params = ApiParams.newParams()
            apiService.tradeIncome(params)
        })
    }.flowOn(ioContext)


    override suspend fun queryPayResult(orderNo: String): Flow<Resource<PayResultQueryResp>> = flow {
        emit(remoteSource.fetch {
            // The order number is passed to the signer as orderId.
            val params = MerchantRequests.signOrder(orderId = orderNo)
            apiService.payResult(params)
        })
    }.flowOn(ioContext)

    override suspend fun getTradeAnalysis(date: String, dateType: Int): Flow<Resource<TradeAnalysisResp>> = flow {
        emit(remoteSource.fetch {
            // Trade and refund analysis share this date and dateType signing, so both endpoints
            // receive the same parameter set.
            val params = MerchantRequests.signDateType(date, dateType)
            apiService.tradeAnalysis(params)
        })
    }.flowOn(ioContext)

    override suspend fun getRefundAnalysis(date: String, dateType: Int): Flow<Resource<RefundAnalysisResp>> = flow {
        emit(remoteSource.fetch {
            val params = MerchantRequests.signDateType(date, dateType)
            apiService.refundAnalysis(params)
        })
    }.flowOn(ioContext)

    override suspend fun getCdbBalance(): Flow<Resource<CdbBalanceResp>> = flow {
        emit(remoteSource.fetch {
            val params = ApiParams.newParams()
            apiService.cdbBalance(params)
        })
    }.flowOn(ioContext)

    override suspend fun getCdbTrade(page: Int): Flow<Resource<CdbTradeResp>> = flow {
        // Pages are fixed at 20 records, so page 3 asks for the third block of 20.
        val params = ApiParams.newParams().apply {
            put("pageNum", page)
            put("pageSize", 20)
        }
        emit(remoteSource.fetch { apiService.cdbTrades(params) })
    }.flowOn(ioContext)
}
