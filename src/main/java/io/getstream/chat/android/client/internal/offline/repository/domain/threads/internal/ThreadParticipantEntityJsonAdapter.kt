/*
 * Reads and writes ThreadParticipantEntity as a JSON object with the keys userId and
 * lastThreadMessageAt. Each value is handled by an adapter taken from the given Moshi. userId must
 * be present and non-null, while the date may be absent or null. Keys it does not know are
 * skipped.
 */
package io.getstream.chat.android.client.internal.offline.repository.domain.threads.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ThreadParticipantEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ThreadParticipantEntity>() {
  /**
   * The order of names here sets the indices 0 and 1 that fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId",
      "lastThreadMessageAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "userId")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
      emptySet(), "lastThreadMessageAt")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ThreadParticipantEntity").append(')') }

  override fun fromJson(reader: JsonReader): ThreadParticipantEntity {
    var userId: String? = null
    var lastThreadMessageAt: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for userId throws at once. A missing userId is caught only after
          // the object ends, at the constructor call.
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        // A null value and an absent key both leave the date null.
        1 -> lastThreadMessageAt = nullableDateAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ThreadParticipantEntity(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        lastThreadMessageAt = lastThreadMessageAt,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThreadParticipantEntity?) {
    if (value_ == null) {
      // Writing a null entity throws. Both keys are always named, and whether a null date is
      // emitted depends on the writer's serializeNulls setting.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("lastThreadMessageAt")
    nullableDateAdapter.toJson(writer, value_.lastThreadMessageAt)
    writer.endObject()
  }
}
