package net.quamera.customer.utils.analytics

enum class ReferralOpenSource(private val value: String) {
    EXPLORE("explore"),
    LISTING("listing"),
    APPOINTMENTS("appointments"),
    PUSH("push"),
    MENU("menu"),
    POPUP("popup"),
    FEEDBACK("feedback"),
    DEEPLINK("deeplink"),
    MY_QUAMERA("my_quamera");

    /**
     * Returns the lowercase value, so MY_QUAMERA prints as "my_quamera".
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**Method for string to enum ReferralOpenSource. Take string value and return enum object, or null if argument not match*/
        @JvmStatic
        fun getFromString(referralOpenSource: String?): ReferralOpenSource? {
            referralOpenSource?.let { name ->
                values().forEach {
                    // Case is ignored, so "Explore" maps to EXPLORE; null or unmatched input
                    // returns null.
                    if (it.value.equals(name, ignoreCase = true)) {
                        return it
                    }
                }
            }

            return null
        }
    }
}
