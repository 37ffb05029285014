/*
 * Supplies this screen's entry data to the dependency graph by reading the object stored in
 * SavedStateHandle under "entry_data_object" and casting it to the channels-blocked type.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation

import androidx.lifecycle.SavedStateHandle
import dagger.Module
import dagger.Provides
import net.quamera.shared.navigation.EntryDataObject

@Module
object InTouchChannelsBlockedEntryDataModule {
    @Provides
    fun provideInTouchChannelsBlockedEntryData(
        savedStateHandle: SavedStateHandle,
    ): InTouchChannelsBlockedEntryDataObject {
        // A missing key fails with an error naming the expected type; an entry object of some
        // other subtype passes this check and fails at the cast instead.
        return (savedStateHandle.get<EntryDataObject>("entry_data_object")
            ?: error("EntryDataObject of type ${InTouchChannelsBlockedEntryDataObject::class.simpleName} is missing in SavedStateHandle"))
            as InTouchChannelsBlockedEntryDataObject
    }
}
