package net.quamera.shared.navigation

import androidx.lifecycle.SavedStateHandle
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Retrieves the navigation entry data object from the [SavedStateHandle].
 *
 * This function attempts to retrieve an object of type [E] that must implement
 * [CommonEntryDataObject]. It looks for the entry data object stored with the key "entry_data_object".
 *
 * @return The entry data object cast to type [E].
 * @throws IllegalStateException If the entry data object is missing from [SavedStateHandle].
 * @param E The type of [CommonEntryDataObject] stored in the [SavedStateHandle].
 */
inline fun <reified E : CommonEntryDataObject> SavedStateHandle.getEntryData(): E {
    // Null when nothing was stored under this key, so the key must match wherever the entry data
    // is saved.
    val navData = get<E>("entry_data_object")

    if (navData != null) {
        return navData
    } else {
        // Failing here rather than returning null lets screens treat their entry data as required.
        throw IllegalStateException(
            "EntryDataObject of type ${E::class.simpleName} is missing in SavedStateHandle",
        )
    }
}
