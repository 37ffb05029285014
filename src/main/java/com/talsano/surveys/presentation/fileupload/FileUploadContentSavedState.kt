/*
 * Bundles the file selection and the upload hold into a single parcelable saved state.
 */
package com.talsano.surveys.presentation.fileupload

import android.os.Parcel
import android.os.Parcelable

internal data class FileUploadContentSavedState(
    val selection: FileSelectionState,
    val uploadHold: UploadHold,
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The selection is written first and the hold second, and createFromParcel reads them back
        // in that same order.
        selection.writeToParcel(dest, flags)
        dest.writeParcelable(uploadHold, flags)
    }

    class Creator : Parcelable.Creator<FileUploadContentSavedState> {
        override fun createFromParcel(parcel: Parcel) = FileUploadContentSavedState(
            selection = FileSelectionState.CREATOR.createFromParcel(parcel),
            uploadHold = parcel.readParcelable<UploadHold>(FileUploadContentSavedState::class.java.classLoader)!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<FileUploadContentSavedState>(size)
    }

    companion object {

        const val KEY = "SAVED_STATE"

        @JvmField
        val CREATOR: Parcelable.Creator<FileUploadContentSavedState> = Creator()
    }
}
