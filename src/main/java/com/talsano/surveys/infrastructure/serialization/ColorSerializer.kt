/*
 * Converts colours between JSON strings and ARGB Ints using Android's Color class.
 */
package com.talsano.surveys.infrastructure.serialization

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A colour written as "#RRGGBB" or "#AARRGGBB", held as an ARGB Int.
 */
object ColorSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.talsano.surveys.Color", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Int) {
        // %08X always writes eight hex digits, so the output is #AARRGGBB even for opaque colours;
        // for example, opaque red 0xFFFF0000 gives "#FFFF0000".
        encoder.encodeString(String.format("#%08X", value))
    }

    /**
     * parseColor gives a #RRGGBB string full alpha and throws IllegalArgumentException for text it
     * cannot read.
     */
    override fun deserialize(decoder: Decoder): Int = Color.parseColor(decoder.decodeString().trim())
}
