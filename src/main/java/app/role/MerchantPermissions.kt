/*
 * Answers merchant role checks by testing which permission keys are present in a fixed role-level
 * map that is filled once when the object initializes; prepare has an empty body.
 */
package app.role

object MerchantPermissions {

    private const val PERM_MERCHANT_ADMIN = "merchant_admin"
    private const val PERM_MERCHANT_USER = "merchant_user_transaction_details"

    /**
     * Only key presence is read by the checks below; the mapped level numbers are not consulted
     * anywhere in this object.
     */
    private val roleLevels = hashMapOf(
        PERM_MERCHANT_ADMIN to 1,
        PERM_MERCHANT_USER to 2
    )

    fun prepare() {
    }

    fun isMerchantAdmin(): Boolean {
        return roleLevels.containsKey(PERM_MERCHANT_ADMIN)
    }

    fun hasMerchantAccess(): Boolean {
        return roleLevels.containsKey(PERM_MERCHANT_ADMIN)
                || roleLevels.containsKey(PERM_MERCHANT_USER)
    }
}
