/*
 * Dagger module supplying coroutine dispatchers: the IO dispatcher with no qualifier, and the
 * main-thread dispatcher under the DispatcherMain qualifier.
 */
package net.quamera.shared.coroutines.dispatchers

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
internal object DispatchersModule {
    @Provides
    fun provideDispatcherIO(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @DispatcherMain
    fun provideDispatcherMain(): CoroutineDispatcher = Dispatchers.Main
}
