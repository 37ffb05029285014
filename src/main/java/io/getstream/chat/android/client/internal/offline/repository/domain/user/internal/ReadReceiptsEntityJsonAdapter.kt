/*
 * Converts ReadReceiptsEntity to and from JSON of the form {"enabled": boolean}. The key is
 * required and may not be null, and any other keys are ignored on read.
 */
package io.getstream.chat.android.client.internal.offline.repository.domain.user.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReadReceiptsEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReadReceiptsEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "enabled")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ReadReceiptsEntity").append(')') }

  override fun fromJson(reader: JsonReader): ReadReceiptsEntity {
    // Null here after the loop means the key never appeared, which is reported as a missing
    // property.
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A literal null value fails here instead of defaulting to false.
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
        }
      }
    }
    reader.endObject()
    // An object without enabled throws a missing-property error that names the key.
    return ReadReceiptsEntity(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReadReceiptsEntity?) {
    // The adapter is not null-safe by itself, so a null value_ fails before anything is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
