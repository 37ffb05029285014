/*
 * Converts ChannelPushPreferencesResponse to and from a JSON object with the keys chat_level,
 * disabled_until and chat_preferences, handing each value to a nullable adapter obtained from
 * Moshi. While reading, a bit mask records which keys appeared. When all three keys appear, the
 * plain constructor is called. Otherwise a cached reflective constructor receives the mask, so the
 * class supplies its defaults for the missing keys.
 */
package io.getstream.chat.android.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Json adapter for [ChannelPushPreferencesResponse].
 */
public class ChannelPushPreferencesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelPushPreferencesResponse>() {
    /**
     * The order of these names fixes the indices that selectName returns, so 0, 1 and 2 must match
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chat_level", "disabled_until", "chat_preferences")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "chatLevel")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "disabledUntil")

    private val nullableChatPreferencesResponseAdapter: JsonAdapter<ChatPreferencesResponse?> = moshi.adapter(
        ChatPreferencesResponse::class.java, emptySet(),
        "chatPreferences"
    )

    /**
     * The constructor lookup is cached, and volatile makes a stored value visible to other
     * threads; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelPushPreferencesResponse>? = null

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ChannelPushPreferencesResponse").append(')')
    }

    @Suppress("DEPRECATION", "ReturnCount")
    override fun fromJson(reader: JsonReader): ChannelPushPreferencesResponse {
        reader.beginObject()
        var chatLevel: String? = null
        var disabledUntil: Date? = null
        var chatPreferences: ChatPreferencesResponse? = null
        // All bits start set, and each key read clears its own bit (1, 2 or 4); for example, only
        // chat_level present gives -1 and not 1, which is -2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chatLevel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    disabledUntil = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    chatPreferences = nullableChatPreferencesResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    // Unknown keys are discarded along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, meaning every key was present, even if a value
        // was null.
        if (mask0 == -8) {
            return ChannelPushPreferencesResponse(
                chatLevel,
                disabledUntil,
                chatPreferences,
            )
        } else {
            // The synthetic default-argument constructor takes the mask, and its set bits choose
            // defaults; with -2, disabledUntil and chatPreferences get defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ChannelPushPreferencesResponse> =
                this.constructorRef ?: ChannelPushPreferencesResponse::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        Date::class.java,
                        ChatPreferencesResponse::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                chatLevel,
                disabledUntil,
                chatPreferences,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelPushPreferencesResponse?) {
        // A null value is rejected, so nullable use needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key's name is written even when its value is null.
        writer.name("chat_level")
        nullableStringAdapter.toJson(writer, value_.chatLevel)
        writer.name("disabled_until")
        nullableDateAdapter.toJson(writer, value_.disabledUntil)
        writer.name("chat_preferences")
        nullableChatPreferencesResponseAdapter.toJson(writer, value_.chatPreferences)
        writer.endObject()
    }
}
