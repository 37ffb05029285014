/*
 * Dagger module that reads the sign screen's entry data from "entry_data_object" in the
 * SavedStateHandle. The value it yields is either the WithData or the FromDeeplink subtype.
 */
package net.quamera.customer.features.customforms.impl.navigation

import androidx.lifecycle.SavedStateHandle
import dagger.Module
import dagger.Provides
import net.quamera.shared.navigation.EntryDataObject

/**
 * Provides [CustomFormSignEntryDataObject] read from [SavedStateHandle].
 */
@Module
object CustomFormSignEntryDataModule {

    @Provides
    fun provideCustomFormSignEntryData(
        savedStateHandle: SavedStateHandle,
    ): CustomFormSignEntryDataObject {
        // A missing key throws IllegalStateException. A stored entry of a different type throws
        // ClassCastException on the cast.
        return savedStateHandle.get<EntryDataObject>("entry_data_object")?.let { entryData ->
            entryData as CustomFormSignEntryDataObject
        } ?: error(
            "EntryDataObject of type ${CustomFormSignEntryDataObject::class.simpleName} " +
                "is missing in SavedStateHandle",
        )
    }
}
