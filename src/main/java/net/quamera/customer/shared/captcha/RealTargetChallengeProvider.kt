package net.quamera.customer.shared.captcha

import javax.inject.Inject

import net.quamera.customer.lib.connection.utils.matches
import net.quamera.customer.lib.data.config.hCaptchaAndroidSiteKey
import net.quamera.customer.lib.data.config.isHCaptchaAndroidEnabled
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.shared.captcha.api.model.CaptchaChallenge
import net.quamera.shared.captcha.impl.domain.CaptchaChallengeProvider

import okhttp3.Request

/**
 * App-side [CaptchaChallengeProvider]: the Android hCaptcha site key from the cached config, and
 * the hCaptcha target rules deciding which requests get the challenge.
 */
class RealTargetChallengeProvider @Inject constructor(
    private val cacheResolver: CacheResolver,
) : CaptchaChallengeProvider {

    override fun challengeFor(request: Request): CaptchaChallenge? {
        // Until a config is cached, no request is challenged.
        val config = cacheResolver.getConfig() ?: return null
        if (!config.isHCaptchaAndroidEnabled()) return null
        // An empty site key is treated like a missing one, so a challenge is never built without a
        // key.
        val siteKey = config.hCaptchaAndroidSiteKey()?.takeIf { it.isNotEmpty() } ?: return null
        // A null rule list matches nothing. One matching rule is enough to challenge the request.
        val matches = config.hCaptcha.orEmpty().any { it.matches(request) }
        return if (matches) CaptchaChallenge(siteKey = siteKey) else null
    }
}
