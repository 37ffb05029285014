/*
 * Dagger module providing one singleton coroutine scope whose uncaught child failures are sent to
 * the exception logger.
 */
package net.quamera.shared.coroutines.scope

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import net.quamera.shared.exceptions.api.ExceptionLogger

@Module
internal object ScopeModule {
    @Provides
    @Singleton
    fun provideApplicationScope(
        exceptionLogger: ExceptionLogger,
    ): CoroutineScope =
        CoroutineScope(
            SupervisorJob() + Dispatchers.Main.immediate +
                    CoroutineExceptionHandler { _, exception -> exceptionLogger.reportException(exception) },
        )
}
