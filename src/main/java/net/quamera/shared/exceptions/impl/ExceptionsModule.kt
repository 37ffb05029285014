/*
 * Dagger wiring for exception logging: both logger interfaces are bound as singletons to their
 * real implementations, and the Crashlytics instance they report to comes from its shared
 * getInstance.
 */
package net.quamera.shared.exceptions.impl

import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.exceptions.api.StrictExceptionLogger

@Module
abstract class ExceptionsModule {

    @Binds
    @Singleton
    abstract fun bindExceptionLogger(
        real: RealExceptionLogger,
    ): ExceptionLogger

    @Binds
    @Singleton
    abstract fun bindStrictExceptionLogger(
        real: RealStrictExceptionLogger,
    ): StrictExceptionLogger

    /**
     * Dagger needs provides methods in an abstract module to be static, which the companion object
     * gives.
     */
    companion object {
        @Provides
        @Singleton
        fun provideFirebaseCrashlytics(): FirebaseCrashlytics =
            FirebaseCrashlytics.getInstance()
    }
}
