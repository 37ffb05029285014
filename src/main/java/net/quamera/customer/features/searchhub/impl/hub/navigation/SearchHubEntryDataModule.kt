/*
 * Supplies the entry object that the search hub was opened with, read from SavedStateHandle under
 * the key entry_data_object. A missing value fails through error(), and a value of another type
 * fails at the cast.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation

import androidx.lifecycle.SavedStateHandle

import dagger.Module
import dagger.Provides

import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject
import net.quamera.shared.navigation.EntryDataObject

@Module
object SearchHubEntryDataModule {

    @Provides
    fun provideSearchHubEntryData(
        savedStateHandle: SavedStateHandle,
    ): SearchHubEntryDataObject = (savedStateHandle.get<EntryDataObject>("entry_data_object")
        ?: error("EntryDataObject of type ${SearchHubEntryDataObject::class.simpleName} is missing in SavedStateHandle"))
        as SearchHubEntryDataObject
}
