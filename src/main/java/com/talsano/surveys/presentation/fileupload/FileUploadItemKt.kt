/*
 * Turns a picked file into a staging item, then into an attached one, carrying the identity fields
 * over unchanged.
 */
@file:JvmName("FileUploadItemKt")

package com.talsano.surveys.presentation.fileupload

import java.util.UUID

/**
 * Each call makes a fresh random UUID, so staging the same file twice gives two items with
 * different fileUuid values.
 */
internal fun PickedFile.toStaging(contentType: String): FileUploadItem.Staging = FileUploadItem.Staging(
    fileUuid = UUID.randomUUID().toString(),
    uri = uri,
    name = name,
    contentType = contentType
)

/**
 * Copies the staging fileUuid instead of making a new one, so both stages share one identity.
 */
internal fun FileUploadItem.Staging.toAttached(sizeBytes: Long) = FileUploadItem.Attached(
    fileUuid = fileUuid,
    uri = uri,
    name = name,
    contentType = contentType,
    size = sizeBytes
)
