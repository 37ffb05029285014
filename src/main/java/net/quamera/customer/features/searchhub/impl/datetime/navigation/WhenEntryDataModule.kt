/*
 * Gives Dagger the screen's WhenEntryDataObject by reading it from the SavedStateHandle under the
 * key entry_data_object.
 */
package net.quamera.customer.features.searchhub.impl.datetime.navigation

import androidx.lifecycle.SavedStateHandle

import dagger.Module
import dagger.Provides

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenEntryDataObject
import net.quamera.shared.navigation.EntryDataObject

@Module
object WhenEntryDataModule {
    @Provides
    fun provideWhenEntryData(savedStateHandle: SavedStateHandle): WhenEntryDataObject {
        // A missing value throws IllegalStateException. A stored value of another EntryDataObject
        // type fails the cast with ClassCastException.
        return savedStateHandle.get<EntryDataObject>("entry_data_object")
            ?.let { it as WhenEntryDataObject }
            ?: throw IllegalStateException(
                "EntryDataObject of type ${WhenEntryDataObject::class.simpleName} is missing in SavedStateHandle"
            )
    }
}
