/*
 * Test double that ignores the challenge, counts calls and returns a fixed token after running the
 * onPresent hook.
 */
package net.quamera.shared.captcha.api.testfixtures

import net.quamera.shared.captcha.api.CaptchaPresenter
import net.quamera.shared.captcha.api.model.CaptchaToken

class FakeCaptchaPresenter(
    private val token: CaptchaToken = CaptchaToken("fake-token"),
    private val onPresent: suspend () -> Unit = {},
) : CaptchaPresenter {
    var presentCount: Int = 0
        private set

    override suspend fun present(challenge: String): CaptchaToken {
        // The count is incremented before the hook, so a throwing hook is still counted.
        presentCount++
        onPresent()
        return token
    }
}
