// Stand-in for the reCAPTCHA SDK (not served): an action's name, such as "login" or "signup".
package com.google.android.gms.recaptcha

class RecaptchaActionType(val name: String)
