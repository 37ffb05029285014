/*
 * Handles lists of Theme by running each element through ThemeSerializer inside a standard list
 * serializer, so decoded themes get the color scheme type copied in.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.entities.survey.theme.Theme
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ThemeListSerializer : KSerializer<List<Theme>> {

    /**
     * Built once with the object and reused by every call.
     */
    private val delegateSerializer = ListSerializer(ThemeSerializer)

    /**
     * Reusing the delegate's descriptor makes formats treat this as a plain list.
     */
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<Theme>) {
        delegateSerializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): List<Theme> {
        return delegateSerializer.deserialize(decoder)
    }
}
