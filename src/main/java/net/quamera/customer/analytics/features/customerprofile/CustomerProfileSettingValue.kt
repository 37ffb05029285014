/*
 * Lowercase setting states reported alongside profile actions.
 */
package net.quamera.customer.analytics.features.customerprofile

enum class CustomerProfileSettingValue(val value: String) {
    ENABLED("enabled"),
    DISABLED("disabled");

    companion object {
        /**
         * For example, from(false) gives DISABLED, whose value is "disabled".
         */
        fun from(enabled: Boolean) = when (enabled) {
            true -> ENABLED
            false -> DISABLED
        }
    }
}
