/*
 * Converts DeliveryReceiptsEntity to and from a JSON object with a single required boolean,
 * enabled. Other keys are skipped on read.
 */
package io.getstream.chat.android.client.internal.offline.repository.domain.user.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeliveryReceiptsEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryReceiptsEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "enabled")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DeliveryReceiptsEntity").append(')') }

  override fun fromJson(reader: JsonReader): DeliveryReceiptsEntity {
    // Kept nullable so that a missing key can be told apart from false after the loop.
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
          // A JSON null for enabled is rejected with an exception rather than treated as false.
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
        }
      }
    }
    reader.endObject()
    return DeliveryReceiptsEntity(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryReceiptsEntity?) {
    // A null entity is refused. Callers that need null must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
