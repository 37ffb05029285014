/*
 * Turns in-app message JSON into Kotlin models and back again. Each top-level parsing extension
 * reads one JSON object into one model. Missing or unrecognised enum names fall back to a default
 * or to null, while a key read with getString makes the whole call throw when it is absent. The
 * InAppMessage constructor runs these helpers in property declaration order and keeps a private
 * copy of its input JSON. It rebuilds JSON from that copy in toJson, and equals and parcelling
 * both use that result. Button has its own parcel form, which reuses asButtonList when it is read
 * back.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import android.os.Parcel
import android.os.Parcelable
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension.nullIfEmpty
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

private const val TAG = "InAppMessage"

/** Parsing helpers for InAppMessage and related models. */
fun JSONArray.asButtonList(): List<InAppMessage.Button> =
    (0 until length()).map { getJSONObject(it) }
        .mapNotNull { button ->
            try {
                // Each Button is built inside the try, so a button missing id or text (getString
                // throws) is dropped by mapNotNull and the rest of the list survives.
                // getJSONObject runs before the try, so an element that is not an object still
                // throws out of the whole call. The arguments are positional: the actionAndroid
                // key fills the action parameter.
                InAppMessage.Button(
                    /* id = */ button.getString("id"),
                    /* index = */ button.optInt("index", 0),
                    /* text = */ button.getString("text"),
                    /* actionType = */ runCatching {
                        // A missing or empty actionType becomes the name "close" and parses to
                        // close. A name valueOf rejects, such as "Close", throws inside
                        // runCatching and also yields close.
                        InAppMessage.Button.ActionType.valueOf(button.optString("actionType").ifEmpty { null }
                                ?: InAppMessage.Button.ActionType.close.name)
                    }.getOrDefault(InAppMessage.Button.ActionType.close),
                    /* actionAndroid = */ button.optString("actionAndroid").nullIfEmpty(),
                    /* backgroundColor = */ button.optString("backgroundColor").nullIfEmpty(),
                    /* cornerRadius = */ runCatching {
                        // The same pattern as actionType: missing gives s, and an unknown name
                        // such as "huge" is caught by runCatching and also gives s.
                        InAppMessage.Size.valueOf(button.optString("cornerRadius").ifEmpty { null }
                                ?: InAppMessage.Size.s.name)
                    }.getOrDefault(InAppMessage.Size.s),
                    /* font = */ button.optJSONObject("font")?.asFont(),
                    /* border = */ button.optJSONObject("border")?.asBorder(),
                    /* margin = */ button.optJSONObject("margin")?.asMargin(),
                    /* additionalMargin = */ button.optJSONObject("additionalMargin")?.asMargin(),
                    /* textAlignment = */ runCatching {
                        // A missing textAlignment and an unrecognised name both end up as center.
                        InAppMessage.TextAlignment.valueOf(button.optString("textAlignment").ifEmpty { null }
                                ?: InAppMessage.TextAlignment.center.name)
                    }.getOrDefault(InAppMessage.TextAlignment.center),
                    /* shadow = */ button.optJSONObject("shadow")?.asShadow(),
                    /* navigation = */ button.optJSONObject("carouselNavigation")?.asCarouselNavigation(),
                )
            } catch (e: Exception) {
                null
            }
        }


/**
 * An unknown or missing destination gives null rather than a default. pageIndex is null when the
 * key is absent or JSON null. Otherwise optInt coerces the value, so a non-numeric "two" gives 0.
 */
fun JSONObject.asCarouselNavigation(): CarouselMessage.CarouselNavigation {
    return CarouselMessage.CarouselNavigation(
        destination = optString("destination").ifEmpty { null }?.let {
            try {
                CarouselMessage.CarouselNavigation.Destination.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        pageIndex = if (has("pageIndex") && !isNull("pageIndex")) optInt("pageIndex") else null,
    )
}

/**
 * alignment falls back to end both for a missing key (through the elvis) and for an unknown name
 * (through the catch). An empty object therefore parses to the same values that
 * CloseButton.defaultCloseButton returns.
 */
fun JSONObject.asCloseButton(): InAppMessage.CloseButton {
    return InAppMessage.CloseButton(
        alignment = optString("alignment").ifEmpty { null }?.let {
            try {
                InAppMessage.Alignment.valueOf(it)
            } catch (e: IllegalArgumentException) {
                InAppMessage.Alignment.end
            }
        } ?: InAppMessage.Alignment.end,
        iconColor = optString("iconColor").nullIfEmpty(),
        backgroundColor = optString("backgroundColor").nullIfEmpty(),
        additionalMargin = optJSONObject("additionalMargin")?.asMargin(),
    )
}

/**
 * size falls back to s for a missing or unknown name, while an unknown style gives null instead of
 * a default.
 */
fun JSONObject.asFont(): InAppMessage.Font {
    return InAppMessage.Font(
        size = optString("size").ifEmpty { null }?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                InAppMessage.Size.s
            }
        } ?: InAppMessage.Size.s,
        color = optString("color").nullIfEmpty(),
        style = optString("style").ifEmpty { null }?.let {
            try {
                InAppMessage.Font.FontStyle.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        fontFamilyAndroid = optString("fontFamilyAndroid").nullIfEmpty(),
    )
}

/**
 * Each side is read on its own and is null when missing or unrecognised. For example,
 * {"top":"m","left":"huge"} reads as top = m with the other three sides null, and Margin.toJson
 * then writes back only {"top":"m"}.
 */
fun JSONObject.asMargin(): InAppMessage.Margin {
    return InAppMessage.Margin(
        top = optString("top").ifEmpty { null }?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        bottom = optString("bottom").ifEmpty { null }?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        left = optString("left").ifEmpty { null }?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        right = optString("right").ifEmpty { null }?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
    )
}

/**
 * getString("url") throws when url is absent. InAppMessage wraps this call in runCatching, so such
 * a message still builds with media null. When their keys are missing, size defaults to e2e,
 * cornerRadius to s, contentMode to fill and aspectRatio to "16:9". insetSize has no default.
 */
fun JSONObject.asMedia(): InAppMessage.Media {
    return InAppMessage.Media(
        url = getString("url"),
        size = optString("size").ifEmpty { null }?.let {
            try {
                InAppMessage.Media.ImageSize.valueOf(it)
            } catch (e: IllegalArgumentException) {
                InAppMessage.Media.ImageSize.e2e
            }
        } ?: InAppMessage.Media.ImageSize.e2e,
        altText = optString("altText").nullIfEmpty(),
        cornerRadius = optString("cornerRadius").ifEmpty { null }?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                InAppMessage.Size.s
            }
        } ?: InAppMessage.Size.s,
        altMedia = optString("altMedia").nullIfEmpty(),
        insetSize = optString("insetSize").ifEmpty { null }?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        border = optJSONObject("border")?.asBorder(),
        shadow = optJSONObject("shadow")?.asShadow(),
        margin = optJSONObject("margin")?.asMargin(),
        additionalMargin = optJSONObject("additionalMargin")?.asMargin(),
        aspectRatio = optString("aspectRatio", "16:9"),
        contentMode = optString("contentMode").ifEmpty { null }?.let {
            try {
                InAppMessage.ContentMode.valueOf(it)
            } catch (e: IllegalArgumentException) {
                InAppMessage.ContentMode.fill
            }
        } ?: InAppMessage.ContentMode.fill,
    )
}

/**
 * width falls back to s for a missing or unknown name, so a parsed Border always has a width, and
 * toJson always writes it.
 */
fun JSONObject.asBorder(): InAppMessage.Border {
    return InAppMessage.Border(
        width = optString("width").ifEmpty { null }?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                InAppMessage.Size.s
            }
        } ?: InAppMessage.Size.s,
        color = optString("color").nullIfEmpty(),
    )
}

/**
 * text is read with getString, so a title or body without text throws out of the InAppMessage
 * constructor, unlike media, which is guarded. alignment defaults to center.
 */
fun JSONObject.asTextField(): InAppMessage.TextField {
    return InAppMessage.TextField(
        text = getString("text"),
        alignment = optString("alignment").ifEmpty { null }?.let {
            try {
                InAppMessage.Alignment.valueOf(it)
            } catch (e: IllegalArgumentException) {
                InAppMessage.Alignment.center
            }
        } ?: InAppMessage.Alignment.center,
        font = optJSONObject("font")?.asFont(),
        margin = optJSONObject("margin")?.asMargin(),
        additionalMargin = optJSONObject("additionalMargin")?.asMargin(),
    )
}

/**
 * hyperlinks keeps the array order. An absent key gives null, while an empty array gives an empty
 * list.
 */
fun JSONObject.asTertiaryTextField(): InAppMessage.TertiaryTextField {
    return InAppMessage.TertiaryTextField(
        text = getString("text"),
        alignment = optString("alignment").ifEmpty { null }?.let {
            try {
                InAppMessage.Alignment.valueOf(it)
            } catch (e: IllegalArgumentException) {
                InAppMessage.Alignment.center
            }
        } ?: InAppMessage.Alignment.center,
        font = optJSONObject("font")?.asFont(),
        margin = optJSONObject("margin")?.asMargin(),
        additionalMargin = optJSONObject("additionalMargin")?.asMargin(),
        hyperlinks = optJSONArray("hyperlinks")?.let { array ->
            buildList {
                for (i in 0 until array.length()) {
                    add(array.getString(i))
                }
            }
        },
        linkColor = optString("linkColor").nullIfEmpty(),
    )
}

/**
 * duration is 450 when the key is absent, and also when optInt cannot convert the value. type is
 * null for missing or unknown names.
 */
fun JSONObject.asAnimation(): InAppMessage.Animation {
    return InAppMessage.Animation(
        type = optString("type").ifEmpty { null }?.let {
            try {
                InAppMessage.Animation.AnimationType.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        duration = optInt("duration", 450),
    )
}

/**
 * An unknown length name gives null, not a default size.
 */
fun JSONObject.asShadow(): InAppMessage.Shadow {
    return InAppMessage.Shadow(
        length = optString("length").ifEmpty { null }?.let {
            try {
                InAppMessage.Size.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        color = optString("color").nullIfEmpty(),
    )
}

/**
 * An empty or missing key and a name that matches no constant both give null. Matching is
 * case-sensitive: "modal" gives Type.modal, but "Modal" gives null.
 */
private inline fun <reified T : Enum<T>> JSONObject.optEnum(key: String): T? =
    optString(key).ifEmpty { null }?.let { name -> runCatching { enumValueOf<T>(name) }.getOrNull() }

/**
 * Reads epoch milliseconds. 5000 gives five seconds after the epoch. A negative number, or a value
 * optLong cannot convert (it then returns -1), gives null.
 */
private fun JSONObject.optDate(key: String): Date? =
    if (has(key) && !isNull(key)) optLong(key, -1L).takeIf { it >= 0 }?.let { Date(it) } else null

/**
 * Leaves the key out when size is null, so the parsers later apply their own defaults. It returns
 * the same object so calls can chain, as in Margin.toJson.
 */
private fun JSONObject.putSize(key: String, size: InAppMessage.Size?) = apply { size?.let { put(key, it.name) } }

/**
 * An in-app message, read from the message JSON (see [InAppMessage.toJson] for the keys, the same
 * ones the parsing helpers above read). The JSON form is also the stored and parcelled form.
 */
class InAppMessage(
    json: JSONObject,
    val activityInstanceId: String?,
    val id: String = json.getString("id"),
    rootSource: Event.Producer? = null,
    val isMMERegion: Boolean = json.optBoolean("isMMERegion", false),
) : Parcelable {

    /**
     * Prefers the rootSource argument, then the JSON "source" name, then MCE_MODULE. The parcel
     * CREATOR passes no rootSource, so a parcelled message gets its source back from the key
     * toJson wrote.
     */
    val source: Event.Producer = rootSource
        ?: json.optEnum<Event.Producer>("source") ?: Event.Producer.MCE_MODULE
    /**
     * Construction fails with IllegalArgumentException when type is missing or is not an exact
     * constant name. The id default (getString) likewise throws when "id" is absent.
     */
    val type: Type = json.optEnum<Type>("type") ?: throw IllegalArgumentException("Unknown in-app message type")
    val startDateUtc: Date? = json.optDate("startDateUtc")
    val endDateUtc: Date? = json.optDate("endDateUtc")
    val modifiedDateUtc: Date? = json.optDate("modifiedDateUtc")
    val priority: Int = json.optInt("priority", 0)
    /**
     * Defaults to Int.MAX_VALUE when the key is absent. priority and displayDuration default to 0.
     */
    val displayLimit: Int = json.optInt("displayLimit", Int.MAX_VALUE)
    val displayDuration: Long = json.optLong("displayDuration", 0L)
    val appLimitOverride: Boolean = json.optBoolean("appLimitOverride", false)
    val windowColor: String? = json.optString("windowColor").nullIfEmpty()
    val backgroundColor: String? = json.optString("backgroundColor").nullIfEmpty()
    val border: Border? = json.optJSONObject("border")?.asBorder()
    val cornerRadius: Size? = json.optEnum<Size>("cornerRadius")
    val shadow: Shadow? = json.optJSONObject("shadow")?.asShadow()
    val title: TextField? = json.optJSONObject("title")?.asTextField()
    val body: TextField? = json.optJSONObject("body")?.asTextField()
    val tertiaryText: TertiaryTextField? = json.optJSONObject("tertiaryText")?.asTertiaryTextField()
    val closeButton: CloseButton? = json.optJSONObject("closeButton")?.asCloseButton()
    val buttonConfiguration: ButtonConfig? = json.optEnum<ButtonConfig>("buttonConfiguration")
    /**
     * An absent key gives null and an empty array gives an empty list. Buttons that fail to build
     * are left out silently.
     */
    val buttons: List<Button>? = json.optJSONArray("buttons")?.asButtonList()
    /**
     * runCatching turns a media object without url into a null media, so the rest of the message
     * still loads.
     */
    val media: Media? = json.optJSONObject("media")?.let { runCatching { it.asMedia() }.getOrNull() }
    val animation: Animation? = json.optJSONObject("animation")?.asAnimation()
    /**
     * Property initialisers run top to bottom, so id and source are already set here, and this
     * line must stay below source. A null activityInstanceId is passed on as an empty string.
     */
    val carousel: CarouselMessage? =
        json.optJSONObject("carousel")?.asCarouselMessage(id, activityInstanceId.orEmpty(), source)

    /**
     * Re-parsing the serialised text gives an object independent of the caller's, so later edits
     * to json do not change what toJson returns.
     */
    private val raw: JSONObject = JSONObject(json.toString())

    /**
     * Starts from a fresh copy of raw, so callers may change the result. It then overwrites id,
     * source and isMMERegion with the resolved values, so a rootSource or the MCE_MODULE default
     * replaces any JSON source. activityInstanceId is added only when non-null.
     */
    fun toJson(): JSONObject = JSONObject(raw.toString()).apply {
        put("id", id)
        put("source", source.name)
        put("isMMERegion", isMMERegion)
        activityInstanceId?.let { put("activityInstanceId", it) }
    }

    /**
     * Two messages are equal only when their ids match and the text of their full toJson output
     * matches. hashCode uses id alone, which stays consistent because equal messages always share
     * an id.
     */
    override fun equals(other: Any?): Boolean =
        other is InAppMessage && other.id == id && other.toJson().toString() == toJson().toString()

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "InAppMessage(id=$id, type=$type, source=$source)"

    override fun describeContents(): Int = 0

    /**
     * The whole message travels as one JSON string, which CREATOR parses back through the
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toJson().toString())
    }

    enum class Type { bannerTop, bannerBottom, modal, full, fullImageFill, carousel }
    enum class Size { xs, s, m, l, xl, xxl }
    enum class Alignment { beginning, center, end }
    enum class TextAlignment { beginning, center, end }
    enum class ButtonConfig { twoUp, stacked }
    enum class ContentMode { fill, fit }

    data class Border(val width: Size, val color: String?) {
        fun toJson(): JSONObject = JSONObject().putSize("width", width).apply { color?.let { put("color", it) } }
    }

    data class Shadow(val length: Size?, val color: String?) {
        /**
         * length and color are each written only when set, mirroring asShadow, which leaves
         * unreadable values as null.
         */
        fun toJson(): JSONObject = JSONObject().putSize("length", length).apply { color?.let { put("color", it) } }
    }

    data class Margin(val top: Size?, val bottom: Size?, val left: Size?, val right: Size?) {
        fun toJson(): JSONObject =
            JSONObject().putSize("top", top).putSize("bottom", bottom).putSize("left", left).putSize("right", right)
    }

    data class Font(val size: Size, val color: String?, val style: FontStyle?, val fontFamilyAndroid: String?) {
        /** The font resource or asset name the message asks for on Android. */
        val fontFamily: String? get() = fontFamilyAndroid

        enum class FontStyle { regular, bold, italic }

        /**
         * size is always written, and the other fields only when non-null, so the output parses
         * back to the same Font through asFont.
         */
        fun toJson(): JSONObject = JSONObject().putSize("size", size).apply {
            color?.let { put("color", it) }
            style?.let { put("style", it.name) }
            fontFamilyAndroid?.let { put("fontFamilyAndroid", it) }
        }
    }

    data class TextField(
        val text: String,
        val alignment: Alignment,
        val font: Font?,
        val margin: Margin?,
        val additionalMargin: Margin?,
    )

    data class TertiaryTextField(
        val text: String,
        val alignment: Alignment,
        val font: Font?,
        val margin: Margin?,
        val additionalMargin: Margin?,
        val hyperlinks: List<String>?,
        val linkColor: String?,
    )

    data class CloseButton(
        val alignment: Alignment,
        val iconColor: String?,
        val backgroundColor: String?,
        val additionalMargin: Margin?,
    ) {
        /**
         * These values are the same ones asCloseButton produces from an empty JSON object.
         */
        companion object {
            /** The close button shown on a message that offers no other way out. */
            @JvmStatic
            fun defaultCloseButton() = CloseButton(Alignment.end, null, null, null)
        }
    }

    data class Animation(val type: AnimationType?, val duration: Int) {
        enum class AnimationType { slideTop, slideBottom, slideLeft, slideRight }
    }

    data class Media(
        val url: String,
        val size: ImageSize,
        val altText: String?,
        val cornerRadius: Size,
        val altMedia: String?,
        val insetSize: Size?,
        val border: Border?,
        val shadow: Shadow?,
        val margin: Margin?,
        val additionalMargin: Margin?,
        val aspectRatio: String,
        val contentMode: ContentMode,
    ) {
        enum class ImageSize { e2e, inset }
    }

    data class Button(
        val id: String,
        val index: Int,
        val text: String,
        val actionType: ActionType,
        val action: String?,
        val backgroundColor: String?,
        val cornerRadius: Size,
        val font: Font?,
        val border: Border?,
        val margin: Margin?,
        val additionalMargin: Margin?,
        val textAlignment: TextAlignment,
        val shadow: Shadow?,
        val navigation: CarouselMessage.CarouselNavigation?,
    ) : Parcelable {
        enum class ActionType { close, url, locationPermission, carouselNavigation }

        /**
         * The keys mirror those asButtonList reads. action goes out under actionAndroid and
         * navigation under carouselNavigation, so this output parses back into an equal Button,
         * and cornerRadius and textAlignment are always present.
         */
        fun toJson(): JSONObject = JSONObject().apply {
            put("id", id)
            put("index", index)
            put("text", text)
            put("actionType", actionType.name)
            action?.let { put("actionAndroid", it) }
            backgroundColor?.let { put("backgroundColor", it) }
            put("cornerRadius", cornerRadius.name)
            font?.let { put("font", it.toJson()) }
            border?.let { put("border", it.toJson()) }
            margin?.let { put("margin", it.toJson()) }
            additionalMargin?.let { put("additionalMargin", it.toJson()) }
            put("textAlignment", textAlignment.name)
            shadow?.let { put("shadow", it.toJson()) }
            navigation?.let { put("carouselNavigation", it.toJson()) }
        }

        override fun describeContents(): Int = 0

        /**
         * Wraps the button in a one-element JSONArray so CREATOR can reuse asButtonList and take
         * first(). If that single button fails to build, the list is empty and first() throws
         * NoSuchElementException.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(JSONArray().put(toJson()).toString())
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Button> = object : Parcelable.Creator<Button> {
                override fun createFromParcel(parcel: Parcel): Button = JSONArray(parcel.readString()!!).asButtonList().first()
                override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppMessage> = object : Parcelable.Creator<InAppMessage> {
            // activityInstanceId is read back from the key toJson added. Because no rootSource is
            // passed, source comes from the "source" key written at parcel time.
            override fun createFromParcel(parcel: Parcel): InAppMessage {
                val json = JSONObject(parcel.readString()!!)
                return InAppMessage(json, json.optString("activityInstanceId").nullIfEmpty())
            }

            override fun newArray(size: Int): Array<InAppMessage?> = arrayOfNulls(size)
        }
    }
}
