/*
 * Reads the entry data from saved state and hands it to Dagger as the channel type.
 */
package net.quamera.customer.features.intouchchat.impl.channel.navigation

import androidx.lifecycle.SavedStateHandle

import dagger.Module
import dagger.Provides

import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject
import net.quamera.shared.navigation.EntryDataObject

/**
 * Provides the channel entry data stored in [SavedStateHandle].
 */
@Module
object InTouchChannelEntryDataModule {

    @Provides
    fun provideInTouchChannelEntryData(savedStateHandle: SavedStateHandle): InTouchChannelEntryDataObject {
        // A missing key fails fast with an error that names the expected type. A value of another
        // EntryDataObject subtype gets past this check and then fails the cast below with a
        // ClassCastException.
        val entryDataObject = savedStateHandle.get<EntryDataObject>("entry_data_object")
            ?: error(
                "EntryDataObject of type ${InTouchChannelEntryDataObject::class.simpleName} is missing in SavedStateHandle"
            )
        return entryDataObject as InTouchChannelEntryDataObject
    }
}
