/*
 * Supplies Dagger with a HandoffScheme built from the fixed string "quamera" wherever one is
 * injected.
 */
package net.quamera.customer.assistant.di

import dagger.Module
import dagger.Provides
import net.quamera.customer.features.assistant.impl.handoff.HandoffScheme

@Module
internal object HandoffSchemeModule {

    @Provides
    fun provideHandoffScheme(): HandoffScheme = HandoffScheme("quamera")
}
