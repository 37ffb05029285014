package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension.nullIfEmpty
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "InAppMessage"

/** Parsing helpers for InAppMessage and related models. */
fun JSONArray.asButtonList(): List<InAppMessage.Button> =
    (0 until length()).map { getJSONObject(it) }
        .mapNotNull { button ->
            try {
                // Any exception while building one button, such as a missing "id" or "text", drops
                // only that button and keeps the rest of the list.
                InAppMessage.Button(
                    /* id = */ button.getString("id"),
                    /* index = */ button.optInt("index", 0),
                    /* text = */ button.getString("text"),
                    /* actionType = */ runCatching {
                        // The "actionType" is case-sensitive. A missing, empty or unknown value
                        // becomes close, because runCatching also catches the valueOf failure.
                        InAppMessage.Button.ActionType.valueOf(button.optString("actionType").ifEmpty { null }
                                ?: InAppMessage.Button.ActionType.close.name)
                    }.getOrDefault(InAppMessage.Button.ActionType.close),
                    /* actionAndroid = */ button.optString("actionAndroid").nullIfEmpty(),
                    /* backgroundColor = */ button.optString("backgroundColor").nullIfEmpty(),
                    /* cornerRadius = */ runCatching {
                        // A missing or unknown corner radius falls back to s, the same default as
                        // media.
                        InAppMessage.Size.valueOf(button.optString("cornerRadius").ifEmpty { null }
                                ?: InAppMessage.Size.s.name)
                    }.getOrDefault(InAppMessage.Size.s),
                    /* font = */ button.optJSONObject("font")?.asFont(),
                    /* border = */ button.optJSONObject("border")?.asBorder(),
                    /* margin = */ button.optJSONObject("margin")?.asMargin(),
                    /* additionalMargin = */ button.optJSONObject("additionalMargin")?.asMargin(),
                    /* textAlignment = */ runCatching {
                        // A missing or unknown alignment centers the text.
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
 * An unknown destination gives null instead of failing. pageIndex is null when the key is absent
 * or JSON null, so a real 0 stays distinct from no index.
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
 * A missing or unrecognized alignment falls back to end.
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
 * A size that is missing or unknown becomes s. A style that is missing or unknown is left null,
 * with no default.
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
 * Each side is parsed on its own. An unknown value clears only that side and leaves the others
 * intact.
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
 * Only "url" is required. A missing url throws a JSONException to the caller, while every other
 * field has a default or is null.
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
            // Unlike cornerRadius, an unknown inset size gives null rather than s, so no inset
            // applies.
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
 * A missing or unknown width defaults to s, so a border object always has a width.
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
 * A missing "text" throws a JSONException to the caller. A missing or unknown alignment falls back
 * to center.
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
 * The text is required and the alignment defaults to center, as in asTextField.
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
                // A missing "hyperlinks" array gives null, while an empty array gives an empty
                // list.
                for (i in 0 until array.length()) {
                    add(array.getString(i))
                }
            }
        },
        linkColor = optString("linkColor").nullIfEmpty(),
    )
}

/**
 * The duration is 450 when "duration" is absent or not a number. An unknown animation type gives
 * null.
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
 * An unknown length gives null rather than a default size, unlike Border.width.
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
