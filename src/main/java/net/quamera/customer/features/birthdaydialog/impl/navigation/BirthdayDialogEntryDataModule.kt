/*
 * Dagger module that rebuilds the dialog's entry data from the SavedStateHandle value stored under
 * the key entry_data_object.
 */
package net.quamera.customer.features.birthdaydialog.impl.navigation

import androidx.lifecycle.SavedStateHandle

import dagger.Module
import dagger.Provides

import net.quamera.customer.features.birthdaydialog.api.navigation.BirthdayDialogEntryDataObject
import net.quamera.shared.navigation.EntryDataObject

@Module
object BirthdayDialogEntryDataModule {

    @Provides
    fun provideBirthdayDialogEntryData(savedStateHandle: SavedStateHandle): BirthdayDialogEntryDataObject {
        // A missing value fails at once with an IllegalStateException that names the expected
        // type.
        val entryDataObject: EntryDataObject = when (val entry = savedStateHandle.get<EntryDataObject>("entry_data_object")) {
            null -> error("EntryDataObject of type ${BirthdayDialogEntryDataObject::class.simpleName} is missing in SavedStateHandle")
            else -> entry
        }
        // The cast throws ClassCastException if the stored entry is any other EntryDataObject
        // type.
        return entryDataObject as BirthdayDialogEntryDataObject
    }
}
