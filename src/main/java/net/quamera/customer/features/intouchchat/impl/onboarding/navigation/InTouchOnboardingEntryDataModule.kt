/*
 * Supplies the screen's InTouchOnboardingEntryDataObject to Dagger by reading it from
 * SavedStateHandle under "entry_data_object". It fails fast if the entry is absent or is another
 * EntryDataObject type.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.navigation

import androidx.lifecycle.SavedStateHandle
import dagger.Module
import dagger.Provides
import net.quamera.shared.navigation.EntryDataObject

@Module
internal object InTouchOnboardingEntryDataModule {

    @Provides
    fun provideInTouchOnboardingEntryData(savedStateHandle: SavedStateHandle): InTouchOnboardingEntryDataObject {
        // A missing key throws IllegalStateException, and an EntryDataObject of another subtype
        // makes the cast throw ClassCastException.
        return (savedStateHandle.get<EntryDataObject>("entry_data_object")
            ?: throw IllegalStateException("EntryDataObject of type ${InTouchOnboardingEntryDataObject::class.simpleName} is missing in SavedStateHandle"))
            as InTouchOnboardingEntryDataObject
    }
}
