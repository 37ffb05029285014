package com.salesforce.marketingcloud.pushmodels.data

import android.os.Parcel
import android.os.Parcelable
import com.salesforce.marketingcloud.pushmodels.exceptions.MissingFieldException
import com.salesforce.marketingcloud.pushmodels.util.nullIfEmpty
import org.json.JSONObject

/**
 * A [PushView] that displays a block of text with optional styling.
 *
 * @property text The text to display.
 * @property style Optional style for the text.
 * @property actions Optional list of actions associated with the text.
 */
data class Text(
    val text: String,
    override val style: Style.StyleImpl? = null,
    override val actions: List<Action>? = emptyList()
) : PushView, Parcelable {
    companion object {
        /**
         * A [Parcelable.Creator] implementation for creating [Text] instances from a [Parcel].
         *
         * This object provides the necessary methods for deserializing [Text] objects
         * that were previously written to a [Parcel].
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Text> = object : Parcelable.Creator<Text> {
            override fun createFromParcel(parcel: Parcel): Text {
                return Text(
                    text = parcel.readString()!!,
                    style = if (parcel.readInt() == 0) null else Style.StyleImpl.CREATOR.createFromParcel(
                        parcel
                    ),
                    actions = if (parcel.readInt() == 0) null else mutableListOf<Action>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(parcel.readParcelable(Text::class.java.classLoader)!!)
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<Text?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * Parses a JSON object and returns a [Text] object from it.
         *
         * @param json The JSON object to parse.
         * @return The parsed [Text] object.
         * @throws MissingFieldException if the "tx" field is missing or empty.
         */
        fun parseJson(json: JSONObject): Text {
            // Actions are not read from JSON, so the parsed Text keeps the default empty list.
            return Text(
                text = json.optString("tx").nullIfEmpty()
                    ?: throw MissingFieldException("tx"),
                style = json.optJSONObject("s")?.let {
                    Style.fromJson(it)
                },
            )
        }

        /**
         * Converts a [Text] object to a JSON object.
         *
         * @param text The [Text] object to convert.
         * @return The JSON object representation of the [Text] object.
         */
        fun toJson(text: Text): JSONObject = JSONObject().apply {
            put("tx", text.text)
            // org.json drops the key when the value is null, so "s" is absent without a style;
            // actions are never serialized.
            put("s", text.style?.let { Style.toJson(it) })
        }
    }

    override fun toString(): String {
        return "Text(text=$text, style=$style, action=$actions)"
    }

    /**
     * The write order (text, style flag and style, actions flag, count, each action) is the exact
     * read order in createFromParcel, so changing either side alone corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // The let block yields Unit, never null, so the 0 flag is written only when style is null.
        style?.let {
            dest.writeInt(1)
            // Style is written inline without a class name, so it must be read back through
            // Style.StyleImpl.CREATOR.
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        actions?.let {
            // The flag keeps a null list apart from an empty one; both exist after a round trip.
            dest.writeInt(1)

            dest.writeInt(it.size)
            it.forEach {
                dest.writeParcelable(it, flags)
            }
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
