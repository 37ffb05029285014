/*
 * Reads and writes a PushPreferenceEntity as a JSON object with the keys "level" and
 * "disabledUntil", using Moshi. The String and Date values are handled by nullable adapters that
 * the given Moshi instance supplies when this adapter is built. Reading accepts the keys in any
 * order and skips keys it does not know. Writing always emits both names.
 */
package io.getstream.chat.android.client.internal.offline.repository.domain.push.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

public class PushPreferenceEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PushPreferenceEntity>() {
  /**
   * The order of these names sets the indices that selectName returns: 0 for "level" and 1 for
   * "disabledUntil". The when in fromJson depends on that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("level", "disabledUntil")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "level")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "disabledUntil")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PushPreferenceEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): PushPreferenceEntity {
    var level: String? = null
    var disabledUntil: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that is not in options gives -1. Both the name and its value must then be consumed,
      // or the next hasNext/selectName would read the wrong token.
      when (reader.selectName(options)) {
        0 -> level = nullableStringAdapter.fromJson(reader)
        1 -> disabledUntil = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is absent leaves its field null. For example, {"level":"all"} gives disabledUntil
    // = null.
    return PushPreferenceEntity(
        level = level,
        disabledUntil = disabledUntil
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushPreferenceEntity?) {
    // A null entity is rejected with an exception. It is not written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    nullableStringAdapter.toJson(writer, value_.level)
    writer.name("disabledUntil")
    nullableDateAdapter.toJson(writer, value_.disabledUntil)
    writer.endObject()
  }
}
