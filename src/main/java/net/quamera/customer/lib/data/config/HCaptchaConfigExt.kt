package net.quamera.customer.lib.data.config

/**
 * Is an Android hCaptcha enabled for customer side.
 */
fun Config?.isHCaptchaAndroidEnabled(): Boolean = this?.hcaptchaCustomerAndroidEnabled == true

/**
 * An Android hCaptcha site key
 */
fun Config?.hCaptchaAndroidSiteKey(): String? = this?.hCaptchaSiteKeys?.android
