/*
 * Carries the wallet-binding input read by ApiRequests.signChannelAccounts; the four nullable
 * fields describe an optional bank account.
 */
package app.params

data class BindWalletBody(
    val phone: String,
    val walletIds: String,
    val code: String,
    val walletName: String,
    val walletType: Int,
    val walletBankBelong: String,
    val walletBankNo: String?,
    val walletBankName: String?,
    val walletBankAccount: String?,
    val walletBankAccountName: String?
)
