/*
 * Provides the explore entry data to the dependency graph by reading it from the SavedStateHandle
 * under the "entry_data_object" key.
 */
package net.quamera.customer.features.explore.impl.navigation

import androidx.lifecycle.SavedStateHandle
import dagger.Module
import dagger.Provides
import net.quamera.customer.features.explore.api.navigation.ExploreEntryDataObject
import net.quamera.shared.navigation.EntryDataObject

@Module
object ExploreEntryDataModule {

    /**
     * If the key is absent, error() throws IllegalStateException. If the value is an
     * EntryDataObject of another type, the cast throws ClassCastException.
     */
    @Provides
    fun provideExploreEntryData(savedStateHandle: SavedStateHandle): ExploreEntryDataObject =
        (
            savedStateHandle.get<EntryDataObject>("entry_data_object")
                ?: error("EntryDataObject of type ${ExploreEntryDataObject::class.simpleName} is missing in SavedStateHandle")
            ) as ExploreEntryDataObject
}
