/*
 * Reads the filters entry data from saved state under a fixed key, and fails at injection with a
 * descriptive error when it is absent.
 */
package net.quamera.customer.features.explore.impl.filters.navigation

import androidx.lifecycle.SavedStateHandle

import dagger.Module
import dagger.Provides

import net.quamera.shared.navigation.EntryDataObject

@Module
internal object FiltersEntryDataModule {

    @Provides
    fun provideFiltersEntryData(savedStateHandle: SavedStateHandle): FiltersEntryDataObject {
        val entryData = savedStateHandle.get<EntryDataObject>("entry_data_object")
            ?: throw IllegalStateException(
                "EntryDataObject of type ${FiltersEntryDataObject::class.simpleName} is missing in SavedStateHandle"
            )
        // If a different EntryDataObject subtype is stored under that key, this cast throws
        // ClassCastException.
        return entryData as FiltersEntryDataObject
    }
}
