package com.salesforce.marketingcloud.inappmessagingfeature.data.parsing

import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension

import org.json.JSONObject

/**
 * Normalizes raw in-app message JSON so that it conforms to the schema expected by the parsing layer.
 *
 * Borders and fonts may arrive as flat properties (e.g. `borderWidth` / `borderColor`,
 * `fontSize` / `fontColor`) while the SDK parses nested JSON objects. This normalizer bridges
 * that gap by converting those flat properties into nested JSON objects.
 */
internal object InAppMessageNormalizer {

    @Suppress("ReturnCount")
    fun normalize(messageJson: JSONObject): JSONObject {
        // Works on a copy made by a string round trip, so the removals below never change the
        // caller's JSON.
        val normalized = JSONObject(messageJson.toString())

        // Each step touches its own keys or nested object, so their relative order does not affect
        // the result.
        normalizeTopLevelBorder(normalized)
        normalizeMediaBorder(normalized)
        normalizeTitleFont(normalized)
        normalizeBodyFont(normalized)
        normalizeButtonFontAndBorder(normalized)
        normalizeDisplayLimitOverride(normalized)

        return normalized
    }

    /**
     * Converts top-level `borderWidth` / `borderColor` into a nested `border` object.
     * Does nothing if neither property is present.
     */
    private fun normalizeTopLevelBorder(json: JSONObject) {
        // Any existing border object is replaced when flat border properties are present.
        val border = convertBorderProperties(json) ?: return
        json.put("border", border)
    }

    /**
     * Converts media-level `borderWidth` / `borderColor` into a nested `media.border` object.
     * Does nothing if `media` is absent or contains neither border property.
     */
    private fun normalizeMediaBorder(json: JSONObject) {
        val media = json.optJSONObject("media") ?: return
        val border = convertBorderProperties(media) ?: return
        media.put("border", border)
    }

    /**
     * Converts title-level `fontSize` / `fontColor` into a nested `title.font` object.
     * Does nothing if `title` is absent or contains neither font property.
     */
    private fun normalizeTitleFont(json: JSONObject) {
        val title = json.optJSONObject("title") ?: return
        val font = convertFontProperties(title) ?: return
        title.put("font", font)
    }

    /**
     * Converts body-level `fontSize` / `fontColor` into a nested `body.font` object.
     * Does nothing if `body` is absent or contains neither font property.
     */
    private fun normalizeBodyFont(json: JSONObject) {
        val body = json.optJSONObject("body") ?: return
        val font = convertFontProperties(body) ?: return
        body.put("font", font)
    }

    /**
     * Iterates the `buttons` array and converts per-button `fontSize` / `fontColor`
     * into a nested `font` object and `borderWidth` / `borderColor` into a nested `border` object.
     */
    private fun normalizeButtonFontAndBorder(json: JSONObject) {
        val buttons = json.optJSONArray("buttons") ?: return
        for (i in 0 until buttons.length()) {
            // Entries that are not objects are skipped.
            val btn = buttons.optJSONObject(i) ?: continue
            val font = convertFontProperties(btn)
            // A button without flat font or border keys is left unchanged.
            if (font != null) btn.put("font", font)

            val border = convertBorderProperties(btn)
            if (border != null) btn.put("border", border)
        }
    }

    /** Moves `displayLimitOverride` into `appLimitOverride`. */
    private fun normalizeDisplayLimitOverride(json: JSONObject) {
        // Values not readable as a boolean become false, and any existing appLimitOverride is
        // overwritten.
        if (!json.has("displayLimitOverride")) return
        json.put(
            "appLimitOverride",
            json.optBoolean("displayLimitOverride", false)
        )
        json.remove("displayLimitOverride")
    }

    /**
     * Extracts `borderWidth` and `borderColor` from a JSONObject and returns them as a nested
     * `border` JSONObject. Returns `null` if neither property is present or nothing was converted.
     */
    private fun convertBorderProperties(obj: JSONObject): JSONObject? {
        // Flat keys are removed whenever they are present, even when no nested object results. For
        // example, a borderColor alone that nullIfEmpty rejects is dropped and null is returned.
        val hasWidth = obj.has("borderWidth")
        val hasColor = obj.has("borderColor")
        if (!hasWidth && !hasColor) return null

        var hasContent = false
        val border = JSONObject().apply {
            if (hasWidth) {
                // Width is stored as a string, so a numeric 2 becomes "2".
                put("width", obj.optString("borderWidth", "s"))
                obj.remove("borderWidth")
                hasContent = true
            }
            if (hasColor) {
                SFMCExtension.nullIfEmpty(obj.optString("borderColor"))?.let {
                    put("color", it)
                    hasContent = true
                }
                obj.remove("borderColor")
            }
        }
        // hasContent stays false only when color was the sole property and was rejected.
        return if (hasContent) border else null
    }

    /**
     * Extracts `fontSize` and `fontColor` from a JSONObject and returns them as a nested
     * `font` JSONObject. Returns `null` if neither property is present or nothing was converted.
     */
    private fun convertFontProperties(obj: JSONObject): JSONObject? {
        val hasSize = obj.has("fontSize")
        val hasColor = obj.has("fontColor")
        // Same rules as convertBorderProperties: flat keys are removed once present, and a
        // rejected color alone yields null.
        if (!hasSize && !hasColor) return null

        var hasContent = false
        val font = JSONObject().apply {
            if (hasSize) {
                // Size is stored as a string, so a numeric 14 becomes "14".
                put("size", obj.optString("fontSize", "s"))
                obj.remove("fontSize")
                hasContent = true
            }
            if (hasColor) {
                SFMCExtension.nullIfEmpty(obj.optString("fontColor"))?.let {
                    put("color", it)
                    hasContent = true
                }
                obj.remove("fontColor")
            }
        }
        return if (hasContent) font else null
    }
}
