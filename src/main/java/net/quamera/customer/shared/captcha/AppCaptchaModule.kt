package net.quamera.customer.shared.captcha

import dagger.Binds
import dagger.Module

import net.quamera.shared.captcha.api.CaptchaAutomationBypass
import net.quamera.shared.captcha.impl.domain.CaptchaChallengeProvider

/** App-side Dagger wiring for the `captcha` core library (automation bypass and challenge target). */
@Module
abstract class AppCaptchaModule {

    @Binds
    abstract fun bindAutomationBypass(real: RealAutomationBypass): CaptchaAutomationBypass

    @Binds
    internal abstract fun bindChallengeProvider(real: RealTargetChallengeProvider): CaptchaChallengeProvider
}
