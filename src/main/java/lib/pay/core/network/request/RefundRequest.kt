package lib.pay.core.network.request

/** A refund of [amount] (yuan, as shown) of the paid order [orderId]. */
data class RefundRequest(val orderId: String, val amount: String)
