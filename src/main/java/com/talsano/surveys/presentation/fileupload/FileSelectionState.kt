/*
 * Holds the upload items and the current error for a file-upload field. From the item list it
 * derives the attached files, their UUIDs and whether any item is still staging. It writes itself
 * to a Parcel by hand so it can survive being saved and restored.
 */
package com.talsano.surveys.presentation.fileupload

import android.os.Parcel
import android.os.Parcelable

internal data class FileSelectionState(
    val files: List<FileUploadItem>,
    val error: FileUploadError?,
) : Parcelable {

    val attachedFiles: List<FileUploadItem.Attached>
        get() = files.filterIsInstance<FileUploadItem.Attached>()

    val attachedFileUuids: List<String>
        get() = attachedFiles.map { it.fileUuid }

    /**
     * True while any item is still staging; for example, one staging item plus two attached ones
     * gives true.
     */
    val isStaging: Boolean
        get() = files.any { it is FileUploadItem.Staging }

    override fun describeContents(): Int = 0

    /**
     * The layout is the item count, then each item, then the error. createFromParcel reads these
     * in the same order, so the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(files.size)
        files.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(error, flags)
    }

    companion object CREATOR : Parcelable.Creator<FileSelectionState> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FileSelectionState {
            val size = parcel.readInt()
            // Reads exactly size items, using this class's loader so that FileUploadItem
            // subclasses can be resolved.
            val files = List(size) { parcel.readParcelable<FileUploadItem>(FileSelectionState::class.java.classLoader) } as List<FileUploadItem>
            val error = parcel.readParcelable<FileUploadError>(FileSelectionState::class.java.classLoader)
            return FileSelectionState(files, error)
        }

        override fun newArray(size: Int): Array<FileSelectionState?> = arrayOfNulls(size)
    }
}
