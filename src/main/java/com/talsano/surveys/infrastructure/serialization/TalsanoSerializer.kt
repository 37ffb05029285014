/*
 * Wraps a Json instance behind a small interface that turns any value into text and back, given
 * its KSerializer. The stores persist their values through it.
 */
package com.talsano.surveys.infrastructure.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Turns stored values into text and back.
 */
internal interface TalsanoSerializer {
    fun <T> serialize(serializer: KSerializer<T>, value: T): String
    fun <T> deserialize(serializer: KSerializer<T>, rawData: String): T
}

/**
 * Decode failures from decodeFromString are not caught here. They reach the caller, which for the
 * stores means the catch blocks in their load methods.
 */
internal class TalsanoJsonSerializer(private val jsonSerialization: Json) : TalsanoSerializer {
    override fun <T> serialize(serializer: KSerializer<T>, value: T): String =
        jsonSerialization.encodeToString(serializer, value)

    override fun <T> deserialize(serializer: KSerializer<T>, rawData: String): T =
        jsonSerialization.decodeFromString(serializer, rawData)
}
