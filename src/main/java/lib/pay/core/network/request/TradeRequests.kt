package lib.pay.core.network.request

import app.core.KeyLoader
import app.crypto.CipherUtils
import app.params.ApiParams

/** The signed bodies of the trade service's calls that the request builders of app.params lack. */
object TradeRequests {

    /** The refund of [request]: the order, the amount, the order's time and the trade's time, signed. */
    fun buildRefundRequest(request: RefundRequest, orderTime: String, tradeTime: String): Map<String, Any?> {
        val map = ApiParams.createOrderMap()
        map["orderId"] = request.orderId
        map["amount"] = request.amount
        map["orderTime"] = orderTime
        map["tradeTime"] = tradeTime
        map["signature"] = CipherUtils.sign(ApiParams.toSignString(map), KeyLoader.priKey, false)
        return map
    }
}
