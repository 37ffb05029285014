/*
 * Moshi adapter that turns a scalar JSON value into an IntegrationPayload and writes a payload
 * back out as a raw JSON value taken from rawValue.
 */
package com.talsano.surveys.infrastructure.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.talsano.surveys.IntegrationPayload

class IntegrationPayloadJsonAdapter : JsonAdapter<IntegrationPayload>() {
    @FromJson
    override fun fromJson(reader: JsonReader): IntegrationPayload {
        // readJsonValue consumes one whole value, so JSON null, objects and arrays reach the else
        // branch and fail instead of producing a payload.
        return when (val value: Any? = reader.readJsonValue()) {
            is String -> IntegrationPayload(value)
            is Number -> IntegrationPayload(value)
            is Boolean -> IntegrationPayload(value)
            else -> throw JsonDataException("Unsupported type: ${value?.javaClass?.name}")
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: IntegrationPayload?) {
        writer.jsonValue(value?.rawValue())
    }
}
