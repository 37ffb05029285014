// Stand-in for the reCAPTCHA SDK (not served): the token a passed check answers with.
package com.google.android.gms.recaptcha

class RecaptchaResultData(val tokenResult: String)
