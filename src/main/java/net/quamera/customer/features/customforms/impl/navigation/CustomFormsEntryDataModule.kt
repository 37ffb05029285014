/*
 * Supplies the custom forms screen's entry data to ViewModel-scoped injection by reading it from
 * the SavedStateHandle.
 */
package net.quamera.customer.features.customforms.impl.navigation

import androidx.lifecycle.SavedStateHandle

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

import net.quamera.customer.features.customforms.api.navigation.CustomFormsEntryDataObject
import net.quamera.shared.navigation.EntryDataObject

@Module
@InstallIn(ViewModelComponent::class)
object CustomFormsEntryDataModule {

    /**
     * Reads the value stored under "entry_data_object". A missing value throws
     * IllegalStateException, and a value of another EntryDataObject subtype fails the cast with
     * ClassCastException.
     */
    @Provides
    fun provideCustomFormsEntryData(savedStateHandle: SavedStateHandle): CustomFormsEntryDataObject =
        savedStateHandle.get<EntryDataObject>("entry_data_object")
            ?.let { it as CustomFormsEntryDataObject }
            ?: throw IllegalStateException(
                "EntryDataObject of type ${CustomFormsEntryDataObject::class.simpleName} is missing in SavedStateHandle"
            )
}
