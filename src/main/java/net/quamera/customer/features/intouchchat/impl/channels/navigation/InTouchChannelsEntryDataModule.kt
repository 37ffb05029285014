/*
 * Hands the channels screen's entry data to Dagger by reading it back from the SavedStateHandle
 * and casting it to its concrete type.
 */
package net.quamera.customer.features.intouchchat.impl.channels.navigation

import androidx.lifecycle.SavedStateHandle
import dagger.Module
import dagger.Provides
import net.quamera.customer.features.intouchchat.api.channels.navigation.InTouchChannelsEntryDataObject
import net.quamera.shared.navigation.EntryDataObject

@Module
object InTouchChannelsEntryDataModule {

    @Provides
    fun provideInTouchChannelsEntryData(
        savedStateHandle: SavedStateHandle,
    ): InTouchChannelsEntryDataObject {
        // A missing "entry_data_object" value raises an error here, while a value of another
        // EntryDataObject subtype fails the cast instead.
        return (
            savedStateHandle.get<EntryDataObject>("entry_data_object")
                ?: error("EntryDataObject of type ${InTouchChannelsEntryDataObject::class.simpleName} is missing in SavedStateHandle")
            ) as InTouchChannelsEntryDataObject
    }
}
