// Stand-in for the reCAPTCHA SDK (not served): the action a check is run for.
package com.google.android.gms.recaptcha

class RecaptchaAction(val actionType: RecaptchaActionType)
