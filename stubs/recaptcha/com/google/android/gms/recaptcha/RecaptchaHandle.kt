// Stand-in for the reCAPTCHA SDK (not served): the handle init returns for a site key.
package com.google.android.gms.recaptcha

class RecaptchaHandle internal constructor(val siteKey: String) {
    internal var closed = false
}
