/*
 * Gson type adapter that writes a LocalDate as ISO local date text and writes null as JSON null;
 * on reading, both JSON null and an empty string come back as null.
 */
package net.quamera.customer.lib.data.utils.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter : TypeAdapter<LocalDate>() {
    private val localDateFormatter = DateTimeFormatter.ISO_LOCAL_DATE
    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) {
            out.nullValue()
        } else out.value(localDateFormatter.format(value))
    }

    override fun read(input: JsonReader): LocalDate? {
        // The NULL token has to be consumed with nextNull, otherwise the reader stays on it and
        // the next read fails.
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            return null
        }
        val result = input.nextString()
        // Only an empty string maps to null; any other text that is not an ISO date makes
        // LocalDate.parse throw out of read.
        return if (result.isNullOrEmpty()) null else LocalDate.parse(result, localDateFormatter)
    }
}
