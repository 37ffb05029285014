/*
 * Converts an IntegrationPayload to and from one bare JSON primitive. Encoding writes the
 * payload's raw value as a JSON boolean, number or string. Decoding picks the payload constructor
 * by what the primitive's text parses as. Both directions work only with the kotlinx Json format.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.IntegrationPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Writes a payload as a plain JSON string, number or boolean.
 */
object IntegrationPayloadSerializer : KSerializer<IntegrationPayload> {
    /**
     * Reuses the descriptor of JsonPrimitive, so the payload is described as a JSON primitive
     * rather than as a structure.
     */
    override val descriptor: SerialDescriptor = JsonPrimitive.serializer().descriptor

    override fun serialize(encoder: Encoder, value: IntegrationPayload) {
        val jsonEncoder = encoder as? JsonEncoder ?: throw SerializationException("JSON only")
        // Boolean is tested before Number. Any other raw value, a String included, is written as
        // the text of its toString.
        val primitive = when (val raw = value.rawValue()) {
            is Boolean -> JsonPrimitive(raw)
            is Number -> JsonPrimitive(raw)
            else -> JsonPrimitive(raw.toString())
        }
        jsonEncoder.encodeJsonElement(primitive)
    }

    override fun deserialize(decoder: Decoder): IntegrationPayload {
        val jsonDecoder = decoder as? JsonDecoder ?: throw SerializationException("JSON only")
        // A JSON object or array is rejected here.
        val primitive = jsonDecoder.decodeJsonElement() as? JsonPrimitive
            ?: throw SerializationException("Integration payload must be a primitive")
        // A JSON null is a primitive whose content fits none of the branches below, so it reaches
        // the exception.
        return when {
            // Quoted content is checked first, so a JSON string such as "true" or "42" stays a
            // text payload.
            primitive.isString -> IntegrationPayload(primitive.content)
            primitive.booleanOrNull != null -> IntegrationPayload(primitive.booleanOrNull!!)
            // Long is tried before Double: 42 becomes a Long payload, while 4.5 fails longOrNull
            // and becomes a Double.
            primitive.longOrNull != null -> IntegrationPayload(primitive.longOrNull!!)
            primitive.doubleOrNull != null -> IntegrationPayload(primitive.doubleOrNull!!)
            else -> throw SerializationException("Unsupported integration payload: $primitive")
        }
    }
}
