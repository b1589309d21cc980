/*
 * Holds one shared, mutable list of twenty numeric code strings.
 */
package app.config

object MerchantCodes {
    val codes = arrayListOf(
            "3", "95", "96", "97", "99", "100", "395", "402", "423",
            "451", "1893", "3676", "3677", "3678", "3679", "3680", "3682",
            "3686", "3705", "3710"
        )
}
