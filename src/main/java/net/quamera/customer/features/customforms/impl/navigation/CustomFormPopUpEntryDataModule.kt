/*
 * Dagger module that supplies the pop-up screen's entry data by reading the object stored under
 * "entry_data_object" in the SavedStateHandle. The binding is unscoped, so the handle is read
 * again at each injection.
 */
package net.quamera.customer.features.customforms.impl.navigation

import androidx.lifecycle.SavedStateHandle
import dagger.Module
import dagger.Provides
import net.quamera.customer.features.customforms.api.navigation.CustomFormPopUpEntryDataObject
import net.quamera.shared.navigation.EntryDataObject

/**
 * Provides [CustomFormPopUpEntryDataObject] read from [SavedStateHandle].
 */
@Module
object CustomFormPopUpEntryDataModule {

    @Provides
    fun provideCustomFormPopUpEntryData(
        savedStateHandle: SavedStateHandle,
    ): CustomFormPopUpEntryDataObject {
        // A missing key fails with IllegalStateException from error(). An entry of another
        // EntryDataObject subtype fails the cast with ClassCastException, so the screen must be
        // opened with a CustomFormPopUpEntryDataObject.
        return savedStateHandle.get<EntryDataObject>("entry_data_object")?.let { entryData ->
            entryData as CustomFormPopUpEntryDataObject
        } ?: error(
            "EntryDataObject of type ${CustomFormPopUpEntryDataObject::class.simpleName} " +
                "is missing in SavedStateHandle",
        )
    }
}
