/*
 * Provides the What screen's entry data by reading it from the SavedStateHandle under the key
 * "entry_data_object" and casting it to WhatEntryDataObject.
 */
package net.quamera.customer.features.searchhub.impl.what.navigation

import androidx.lifecycle.SavedStateHandle

import dagger.Module
import dagger.Provides

import net.quamera.customer.features.searchhub.api.what.navigation.WhatEntryDataObject
import net.quamera.shared.navigation.EntryDataObject

@Module
object WhatEntryDataModule {

    /**
     * Throws IllegalStateException when nothing is stored under the key. A stored object of
     * another EntryDataObject type fails the cast with ClassCastException.
     */
    @Provides
    fun provideWhatEntryData(savedStateHandle: SavedStateHandle): WhatEntryDataObject =
        (
            savedStateHandle.get<EntryDataObject>("entry_data_object")
                ?: error(
                    "EntryDataObject of type ${WhatEntryDataObject::class.simpleName} " +
                        "is missing in SavedStateHandle",
                )
            ) as WhatEntryDataObject
}
