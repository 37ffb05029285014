package net.quamera.customer.shared.captcha

import javax.inject.Inject

import net.quamera.customer.lib.connection.utils.HCaptchaUtils
import net.quamera.shared.captcha.api.CaptchaAutomationBypass

/**
 * App-side [CaptchaAutomationBypass]: a fixed hCaptcha test token during instrumented (Espresso)
 * runs, null otherwise.
 */
class RealAutomationBypass @Inject constructor() : CaptchaAutomationBypass {
    /**
     * The fixed token is returned only when Espresso is detected. Every other run gets null.
     */
    override fun testToken(): String? =
        if (HCaptchaUtils.isEspressoTest) "20000000-aaaa-bbbb-cccc-000000000002" else null
}
