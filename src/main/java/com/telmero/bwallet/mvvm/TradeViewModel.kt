/*
 * Connects TradeApi calls to UI observers. Each public method launches a coroutine in
 * viewModelScope, collects the Flow of Resource values returned by one repository call, and writes
 * every emission into its own MutableLiveData. Most methods tag each emission with setParam and
 * pass it through BaseViewModel's handleResult before storing it. fetchTradeIncome and
 * queryRefundAnalysis store emissions unchanged. No method needs another to have run first, and
 * all collectors stop when viewModelScope is cancelled at clear.
 */
package com.telmero.bwallet.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.TradeApi
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.network.response.CdbBalanceResp
import com.telmero.bwallet.network.response.CdbTradeResp
import com.telmero.bwallet.network.response.PayResultQueryResp
import com.telmero.bwallet.network.response.RefundAnalysisResp
import com.telmero.bwallet.network.response.RefundRecordResp
import com.telmero.bwallet.network.response.TradeAnalysisResp
import com.telmero.bwallet.network.response.TradeIncomeResp
import com.telmero.bwallet.network.response.TradeResp
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.data.Resource

class TradeViewModel (private val repository: TradeApi) : BaseViewModel() {
    private val tradeLiveData = MutableLiveData<Resource<TradeResp?>>()
    /**
     * The getter hands out the backing MutableLiveData instance itself, not a read-only LiveData
     * view, and the other getters below work the same way.
     */
    val trade get() = tradeLiveData

    private val tradeAnalysisLiveData = MutableLiveData<Resource<TradeAnalysisResp?>>()
    val tradeAnalysis get() = tradeAnalysisLiveData

    private val tradeDetailLiveData = MutableLiveData<Resource<TradeResp?>>()
    val tradeDetail get() = tradeDetailLiveData

    private val refundRecordLiveData = MutableLiveData<Resource<RefundRecordResp?>>()
    val refundRecord get() = refundRecordLiveData

    private val refundAnalysisLiveData = MutableLiveData<Resource<RefundAnalysisResp?>>()
    val refundAnalysis get() = refundAnalysisLiveData

    private val payResultLiveData = MutableLiveData<Resource<PayResultQueryResp?>>()
    val payResult get() = payResultLiveData

    private val tradeIncomeLiveData = MutableLiveData<Resource<TradeIncomeResp?>>()
    val tradeIncome get() = tradeIncomeLiveData

    private val nullDataLiveData = MutableLiveData<Resource<NullData?>>()
    /**
     * Only submitAmount writes here.
     */
    val nullData get() = nullDataLiveData

    private val cdbTradeLiveData = MutableLiveData<Resource<CdbTradeResp?>>()
    val cdbTrade get() = cdbTradeLiveData

    private val cdbBalanceLiveData = MutableLiveData<Resource<CdbBalanceResp?>>()
    val cdbBalance get() = cdbBalanceLiveData


    /**
     * 交易查询
     */
    fun queryTrades(queryType: Int, startTime: String, endTime: String) {
        // viewModelScope runs on the main dispatcher, so setting value inside collect happens on
        // the main thread. Repeated calls start independent collectors, and the LiveData keeps
        // whichever emission is stored last. For example, calling with queryType 1 and then 2 can
        // leave the type 1 result showing if its response arrives later.
        viewModelScope.launch {
            repository.getTradeList(queryType, startTime, endTime).collect {
                // Tagging happens before handleResult, so the value it works on already carries
                // this call's queryType.
                it.setParam(queryType)
                tradeLiveData.value = handleResult(it)
            }
        }
    }

    /**
     * 交易收益
     */
    fun fetchTradeIncome() {
        viewModelScope.launch {
            repository.getTradeIncome().collect {
                // No handleResult step here, so observers get the Resource exactly as the
                // repository emitted it.
                tradeIncomeLiveData.value = it
            }
        }
    }

    /**
     * 交易支付结果查询
     */
    fun queryPayResult(orderId: String) {
        viewModelScope.launch {
            repository.queryPayResult(orderId).collect {
                payResultLiveData.value = handleResult(it)
            }
        }
    }

    /**
     * 退款明细查询
     */
    fun queryRefundRecords(queryDate: String, queryType: Int) {
        viewModelScope.launch {
            repository.getRefundRecords(queryDate, queryType).collect {
                it.setParam(queryType)
                refundRecordLiveData.value = handleResult(it)
            }
        }
    }

    /**
     * 明细查询
     */
    fun queryTradeDetail(queryType: Int, startTime: String, endTime: String) {
        viewModelScope.launch {
            repository.getTradeRecords(queryType, startTime, endTime).collect {
                it.setParam(queryType)
                tradeDetailLiveData.value = handleResult(it)
            }
        }
    }

    /**
     * 交易分析
     */
    fun queryTradeAnalysis(queryDate: String, queryType: Int) {
        viewModelScope.launch {
            repository.getTradeAnalysis(queryDate, queryType).collect {
                // The tag is queryDate, not queryType, unlike the other query methods.
                it.setParam(queryDate)
                tradeAnalysisLiveData.value = handleResult(it)
            }
        }
    }

    /**
     * 退款分析
     */
    fun queryRefundAnalysis(queryDate: String, queryType: Int = 1) {
        // When no queryType is passed, it defaults to 1.
        viewModelScope.launch {
            repository.getRefundAnalysis(queryDate, queryType).collect {
                // Stored raw, as in fetchTradeIncome.
                refundAnalysisLiveData.value = it
            }
        }
    }

    /**
     * CDB 交易查询
     */
    fun fetchCdbTrade(queryType: Int = 1) {
        // When no queryType is passed, it defaults to 1, which is forwarded to both getCdbTrade
        // and setParam.
        viewModelScope.launch {
            repository.getCdbTrade(queryType).collect {
                it.setParam(queryType)
                cdbTradeLiveData.value = handleResult(it)
            }
        }
    }

    /**
     * CDB 余额查询
     */
    fun fetchCdbBalance() {
        viewModelScope.launch {
            repository.getCdbBalance().collect {
                cdbBalanceLiveData.value = handleResult(it)
            }
        }
    }

    /**
     * 提交金额
     */
    fun submitAmount(amount: String) {
        viewModelScope.launch {
            repository.submitWithdraw(amount).collect {
                // The raw amount string, not a number, is what each emission is tagged with.
                it.setParam(amount)
                nullDataLiveData.value = handleResult(it)
            }
        }
    }
}
