/*
 * Supplies a TimeProvider that reads System.currentTimeMillis on each call.
 */
package net.quamera.shared.date

import dagger.Module
import dagger.Provides

@Module
object DateModule {

    @Provides
    fun provideTimeProvider(): TimeProvider = TimeProvider(System::currentTimeMillis)
}
