/*
 * Converts a JSON object holding a duration string and a nested poll object to PollResponse and
 * back, delegating the nested object to the adapter Moshi supplies for PollResponseData. Both keys
 * are required and non-null: fromJson skips unknown keys, throws unexpectedNull on an explicit
 * null, and throws missingProperty after the object when a key never appeared. toJson writes both
 * keys, duration first and then poll.
 */
package io.getstream.chat.android.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PollResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PollResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "poll")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "duration")

  private val pollResponseDataAdapter: JsonAdapter<PollResponseData> =
      moshi.adapter(PollResponseData::class.java, emptySet(), "poll")

  /**
   * The capacity 34 is exactly the length of GeneratedJsonAdapter(PollResponse).
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PollResponse").append(')') }

  public override fun fromJson(reader: JsonReader): PollResponse {
    var duration: String? = null
    var poll: PollResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
        }
        1 -> {
          poll = pollResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poll", "poll",
              reader)
        }
      }
    }
    reader.endObject()
    // No parameter has a default here, so the constructor is called directly, with no mask or
    // reflection.
    return PollResponse(
      duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
      poll = poll ?: throw Util.missingProperty("poll", "poll", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PollResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    stringAdapter.toJson(writer, value_.duration)
    writer.name("poll")
    pollResponseDataAdapter.toJson(writer, value_.poll)
    writer.endObject()
  }
}
