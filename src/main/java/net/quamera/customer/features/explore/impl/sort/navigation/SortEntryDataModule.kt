/*
 * Supplies the sort screen's entry data from the SavedStateHandle key "entry_data_object". It
 * fails with an error when the key is absent, and the cast throws if the stored object has another
 * type.
 */
package net.quamera.customer.features.explore.impl.sort.navigation

import androidx.lifecycle.SavedStateHandle

import dagger.Module
import dagger.Provides

import net.quamera.shared.navigation.EntryDataObject

@Module
object SortEntryDataModule {

    @Provides
    fun provideSortEntryData(savedStateHandle: SavedStateHandle): SortEntryDataObject {
        val entryData = savedStateHandle.get<EntryDataObject>("entry_data_object")
            ?: error("EntryDataObject of type ${SortEntryDataObject::class.simpleName} is missing in SavedStateHandle")
        return entryData as SortEntryDataObject
    }
}
