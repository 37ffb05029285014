// Stand-in for the hCaptcha SDK (not served): a passed challenge's token.
package com.hcaptcha.sdk

class HCaptchaTokenResponse(val tokenResult: String) {
    var isUsed: Boolean = false
        private set

    fun markUsed() {
        isUsed = true
    }
}
