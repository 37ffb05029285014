/*
 * Supplies the screen's entry data to Dagger by reading it back from the SavedStateHandle under
 * the entry_data_object key.
 */
package net.quamera.customer.features.standalonetip.impl.navigation

import androidx.lifecycle.SavedStateHandle

import dagger.Module
import dagger.Provides

import net.quamera.customer.features.standalonetip.api.navigation.StandaloneTipEntryDataObject
import net.quamera.shared.navigation.EntryDataObject

@Module
internal object StandaloneTipEntryDataModule {
    @Provides
    fun provideStandaloneTipEntryData(
        savedStateHandle: SavedStateHandle
    ): StandaloneTipEntryDataObject {
        // A missing value throws IllegalStateException with the message below, and a stored
        // EntryDataObject of another type fails the cast with ClassCastException.
        return checkNotNull(savedStateHandle.get<EntryDataObject>("entry_data_object")) {
            "EntryDataObject of type ${StandaloneTipEntryDataObject::class.simpleName} is missing in SavedStateHandle"
        } as StandaloneTipEntryDataObject
    }
}
