/*
 * Dagger module that reads the Signed screen's entry data, the signed form, from
 * "entry_data_object" in the SavedStateHandle. The binding is unscoped, so the handle is read
 * again at each injection.
 */
package net.quamera.customer.features.customforms.impl.navigation

import androidx.lifecycle.SavedStateHandle
import dagger.Module
import dagger.Provides
import net.quamera.shared.navigation.EntryDataObject

/**
 * Provides [CustomFormSignedEntryDataObject] read from [SavedStateHandle].
 */
@Module
object CustomFormSignedEntryDataModule {

    @Provides
    fun provideCustomFormSignedEntryData(
        savedStateHandle: SavedStateHandle,
    ): CustomFormSignedEntryDataObject {
        // An absent key throws IllegalStateException. An entry of another subtype throws
        // ClassCastException before the signed form is reached.
        return savedStateHandle.get<EntryDataObject>("entry_data_object")?.let { entryData ->
            entryData as CustomFormSignedEntryDataObject
        } ?: error(
            "EntryDataObject of type ${CustomFormSignedEntryDataObject::class.simpleName} " +
                "is missing in SavedStateHandle",
        )
    }
}
