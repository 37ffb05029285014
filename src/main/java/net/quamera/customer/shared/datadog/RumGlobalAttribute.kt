package net.quamera.customer.shared.datadog

/**
 * Names of the default RUM global attributes set by [CustomerDatadogRumAttributes]. Holds the
 * attribute key names only; the values are supplied at the call site.
 */
enum class RumGlobalAttribute(val attributeName: String) {
    /**
     * These names are the keys that are reported; renaming one changes the attribute key, not just
     * the constant.
     */
    USER_ID("user.id"),
    USER_LOGGED_IN("user.logged_in"),
    APP_VERSION("app.version"),
    OS_NAME("os.name"),
    OS_VERSION("os.version"),
    FINGERPRINT("fingerprint"),
    QUAMERA_COUNTRY_CODE("quamera_country_code"),
    ;

    companion object {
        /**
         * Value recorded for an attribute whose source value is missing, e.g.
         * `quamera_country_code=none` when no country code is available.
         */
        const val VALUE_NONE = "none"
    }
}
