package api

/**
 * The paths of the backend calls, relative to the base URL (AppConfig.getBaseUrl()).
 * The Retrofit services and the server stand-in (stubs/server) both read them from here.
 */
object ApiPaths {
    // auth service (api.ApiService)
    const val LOGIN = "auth/login"
    const val SEND_SMS_CODE = "auth/sms/send"
    const val CHANGE_PASSWORD = "auth/password/reset"
    const val UPDATE_USER = "auth/password/change"
    const val UPDATE_ROLES = "auth/operator/update"
    const val BATCH_QUERY = "auth/operator/add"
    const val ARRAY_QUERY = "auth/operator/delete"
    const val CONFIG_QUERY = "auth/version"
    const val RECORD_QUERY = "auth/sms/check"
    const val SIGNED_QUERY = "auth/registrant/submit"
    const val STATUS_QUERY = "auth/registrant/verify"
    const val MERCHANT_QUERY = "auth/phone/unbind"
    const val NAME_QUERY = "auth/key/base"
    const val UNLOCK_USER = "auth/logout"
    const val ACCOUNT_LIST = "auth/operator/list"
    const val MAP_POST = "auth/audit/status"
    const val SUBMIT_CONTENT = "auth/feedback"
    const val FETCH_KEY = "auth/key/fetch"

    // device service (api.DeviceApi)
    const val ADD_DEVICE = "device/add"
    const val DEVICE_LIST = "device/list"
    const val DELETE_DEVICE = "device/delete"

    // red-packet activity service (app.activity.ActivityService)
    const val RP_SUBMIT = "rp/activity/submit"
    const val RP_DETAIL = "rp/activity/detail"
    const val RP_LIST = "rp/activity/list"

    // merchant and wallet service (api.ApiService2)
    const val MERCHANT_INFO = "merchant/info"
    const val MERCHANT_PICS = "merchant/pics"
    const val MERCHANT_LIST = "merchant/list"
    const val MERCHANT_ADDRESS = "merchant/address/check"
    const val BANK_ACCOUNT = "merchant/bank/bind"
    const val CHANNEL_ACCOUNTS = "merchant/wallet/bind"
    const val CHANNEL_CONFIG = "merchant/channel/bind"
    const val SERVICE_STATUS = "merchant/service/status"
    const val SERVICE_QUERY = "merchant/service/query"
    const val SERVICE_ALL = "merchant/service/all"
    const val PAY_ACCOUNTS = "merchant/wallet/list"
    const val OCR_ID_CARD = "merchant/ocr/idcard"
    const val OCR_LICENCE = "merchant/ocr/licence"
    const val MERCHANT_SUBMIT = "merchant/register/submit"
    const val MERCHANT_UPDATE = "merchant/update"
    const val WALLET_INFO_UPDATE = "merchant/wallet/info"
    const val SALESMAN = "merchant/phone/bind"
    const val SEND_PARAMS = "merchant/params"
    // the other version's settlement bills (BillListFragment)
    const val BILLS = "merchant/bill/list"
    const val BILL_SETTLE = "merchant/bill/settle"

    // trade service (api.TradeService)
    const val TRADES = "trade/list"
    const val TRADES_PAGE = "trade/page"
    const val REFUND_RECORDS = "trade/refund/list"
    const val TRADE_INCOME = "trade/income"
    const val PAY_RESULT = "trade/pay/result"
    const val TRADE_ANALYSIS = "trade/analysis"
    const val REFUND_ANALYSIS = "trade/refund/analysis"
    const val CDB_BALANCE = "trade/cdb/balance"
    const val CDB_TRADES = "trade/cdb/list"
    const val CDB_WITHDRAW = "trade/cdb/withdraw"
    const val REFUND = "trade/refund"

    // plain OkHttp calls
    const val UPLOAD = "market/registerPic/upload"
    const val TEST_ENCRYPTION = "merchantInfo/testEncryption"
    const val TEST_DECRYPTION = "merchantInfo/testDecryption"
}
