/*
 * Gson type adapter that writes a LocalTime as ISO local time text and writes null as JSON null;
 * on reading, both JSON null and an empty string come back as null.
 */
package net.quamera.customer.lib.data.utils.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class LocalTimeAdapter : TypeAdapter<LocalTime>() {
    private val localTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME
    override fun write(out: JsonWriter, value: LocalTime?) {
        if (value == null) {
            out.nullValue()
        } else out.value(localTimeFormatter.format(value))
    }

    override fun read(input: JsonReader): LocalTime? {
        // The NULL token must be consumed here, or the reader would stay positioned on it.
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            return null
        }
        val result = input.nextString()
        // Only an empty string maps to null; text that is not an ISO time makes LocalTime.parse
        // throw, and that exception propagates out of read.
        return if (result.isNullOrEmpty()) null
        else LocalTime.parse(result, localTimeFormatter)
    }
}
