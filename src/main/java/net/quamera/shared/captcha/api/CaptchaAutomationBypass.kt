/*
 * Supplies an optional test token that replaces presenting a challenge.
 */
package net.quamera.shared.captcha.api

interface CaptchaAutomationBypass {
    fun testToken(): String?
}
