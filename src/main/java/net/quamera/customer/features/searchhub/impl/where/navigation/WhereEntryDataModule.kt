/*
 * Supplies the where screen's entry data to Dagger by reading it from SavedStateHandle under the
 * entry_data_object key.
 */
package net.quamera.customer.features.searchhub.impl.where.navigation

import androidx.lifecycle.SavedStateHandle

import dagger.Module
import dagger.Provides

import net.quamera.customer.features.searchhub.api.where.navigation.WhereEntryDataObject
import net.quamera.shared.navigation.EntryDataObject

@Module
object WhereEntryDataModule {

    /**
     * Throws IllegalStateException when the key holds nothing, and the as cast throws
     * ClassCastException if the stored object is another EntryDataObject type.
     */
    @Provides
    fun provideWhereEntryData(savedStateHandle: SavedStateHandle): WhereEntryDataObject =
        (
            savedStateHandle.get<EntryDataObject>("entry_data_object")
                ?: error(
                    "EntryDataObject of type ${WhereEntryDataObject::class.simpleName} is " +
                        "missing in SavedStateHandle",
                )
            ) as WhereEntryDataObject
}
