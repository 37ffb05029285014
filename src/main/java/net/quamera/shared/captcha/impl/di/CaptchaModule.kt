/*
 * Dagger bindings for captcha: the presenter and use case interfaces resolve to their
 * implementations, and the interceptor joins the OkHttp interceptor map.
 */
package net.quamera.shared.captcha.impl.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import javax.inject.Singleton

import net.quamera.shared.captcha.api.CaptchaPresenter
import net.quamera.shared.captcha.api.SolveCaptchaUseCase
import net.quamera.shared.captcha.impl.domain.RealSolveCaptchaUseCase
import net.quamera.shared.captcha.impl.interceptor.CaptchaInterceptor
import net.quamera.shared.captcha.impl.ui.HCaptchaPresenter
import net.quamera.shared.networking.di.InterceptorKey
import net.quamera.shared.networking.di.InterceptorPriority

import okhttp3.Interceptor

@Module
internal abstract class CaptchaModule {

    @Binds
    @Singleton
    abstract fun bindCaptchaPresenter(real: HCaptchaPresenter): CaptchaPresenter

    /**
     * The singleton scope keeps one instance, so its single mutex serializes solves for every
     * injection site.
     */
    @Binds
    @Singleton
    abstract fun bindSolveCaptchaUseCase(real: RealSolveCaptchaUseCase): SolveCaptchaUseCase

    companion object {

        /**
         * Adds the interceptor to a map under the CAPTCHA key; Dagger rejects a duplicate key.
         */
        @Provides
        @IntoMap
        @InterceptorKey(InterceptorPriority.CAPTCHA)
        fun provideCaptchaInterceptor(interceptor: CaptchaInterceptor): Interceptor = interceptor
    }
}
