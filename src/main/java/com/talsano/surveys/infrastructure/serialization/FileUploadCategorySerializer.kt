/*
 * Writes a FileUploadCategory as a single string, its key, instead of as a structured object.
 * Reading does the reverse: the decoded string goes to FileUploadCategory.fromKey, so the category
 * and its key must match up in both directions.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.entities.survey.questions.question.fileUpload.FileUploadCategory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FileUploadCategorySerializer : KSerializer<FileUploadCategory> {
    /**
     * The STRING primitive kind tells formats to expect a bare string value, which matches what
     * serialize writes and what deserialize reads.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "com.talsano.surveys.FileUploadCategory",
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: FileUploadCategory) {
        encoder.encodeString(value.key)
    }

    override fun deserialize(decoder: Decoder): FileUploadCategory {
        return FileUploadCategory.fromKey(decoder.decodeString())
    }
}
