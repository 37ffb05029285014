// Stand-in for the hCaptcha SDK (not served): a failed verification.
package com.hcaptcha.sdk

class HCaptchaException(val hCaptchaError: HCaptchaError) : Exception(hCaptchaError.name)
