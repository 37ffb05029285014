/*
 * Gson type adapter that hands LocalDateTime conversion in both directions to DateFormatUtils;
 * JSON null is consumed and read as null without reaching the formatter.
 */
package net.quamera.customer.lib.data.utils.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import net.quamera.common.base.utils.DateFormatUtils

class LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {

    override fun write(out: JsonWriter, value: LocalDateTime?) {
        // Unlike the date and time adapters, a null value is not written as JSON null here but
        // passed straight to formatAsString.
        out.value(DateFormatUtils.formatAsString(value))
    }

    override fun read(input: JsonReader): LocalDateTime? {
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            return null
        }
        val result = input.nextString()
        return DateFormatUtils.formatAsLocalDateTime(result)
    }
}
