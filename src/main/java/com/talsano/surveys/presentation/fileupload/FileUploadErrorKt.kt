/*
 * Turns each upload error into a localized string for display. The when is exhaustive over the
 * sealed interface, so adding an error case fails compilation until a message is added here.
 */
@file:JvmName("FileUploadErrorKt")

package com.talsano.surveys.presentation.fileupload

import android.content.Context

import com.talsano.surveys.R

/**
 * Only FileTooLarge takes a format argument: its byte limit goes through
 * FileUploadUtils.formatMegabytes before it is put into the string resource.
 */
internal fun FileUploadError.toUserMessage(context: Context): String = when (this) {
    is FileUploadError.FileTooLarge -> context.getString(
        R.string.talsano_micro_file_upload_error_file_too_large,
        FileUploadUtils.formatMegabytes(maxFileSizeBytes)
    )

    // Unlike FileTooLarge, this case carries no limit, so its message shows no size.
    FileUploadError.UploadRejectedAsTooLarge ->
        context.getString(R.string.talsano_micro_file_upload_error_upload_rejected_too_large)

    FileUploadError.FileEmpty ->
        context.getString(R.string.talsano_micro_file_upload_error_file_empty)

    FileUploadError.FileTypeInvalid ->
        context.getString(R.string.talsano_micro_file_upload_error_file_type_invalid)

    FileUploadError.FileUnreadable ->
        context.getString(R.string.talsano_micro_file_upload_error_file_unreadable)

    FileUploadError.UploadFailed ->
        context.getString(R.string.talsano_micro_file_upload_error_upload_failed)

    FileUploadError.NetworkUnavailable ->
        context.getString(R.string.talsano_micro_file_upload_error_network_unavailable)
}
