// Stand-in for the hCaptcha SDK (not served): challenge settings.
package com.hcaptcha.sdk

class HCaptchaConfig private constructor(
    val siteKey: String,
    val size: HCaptchaSize,
    val loading: Boolean,
    val retryPredicate: ((HCaptchaConfig, HCaptchaException) -> Boolean)?,
    val diagnosticLog: Boolean,
) {
    class Builder {
        private var siteKey: String = ""
        private var size: HCaptchaSize = HCaptchaSize.INVISIBLE
        private var loading: Boolean = true
        private var retryPredicate: ((HCaptchaConfig, HCaptchaException) -> Boolean)? = null
        private var diagnosticLog: Boolean = false

        fun siteKey(siteKey: String) = apply { this.siteKey = siteKey }
        fun size(size: HCaptchaSize) = apply { this.size = size }
        fun loading(loading: Boolean) = apply { this.loading = loading }
        fun retryPredicate(predicate: (HCaptchaConfig, HCaptchaException) -> Boolean) = apply { retryPredicate = predicate }
        fun diagnosticLog(diagnosticLog: Boolean) = apply { this.diagnosticLog = diagnosticLog }
        fun build() = HCaptchaConfig(siteKey, size, loading, retryPredicate, diagnosticLog)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
