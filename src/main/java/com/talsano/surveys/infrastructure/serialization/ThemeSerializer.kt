package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.entities.survey.theme.Theme
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

internal object ThemeSerializer : JsonTransformingSerializer<Theme>(Theme.serializer()) {

    /**
     * Only decoding is rewritten. Encoding writes the Theme without the added key.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement =
        appendTypeToColorScheme(element)

    /**
     * Make color scheme serialization simpler by copying the theme's type
     * into the color scheme object.
     *
     * This function will modify this JSON object:
     * {
     *     "type": "simple_color",
     *     "color_scheme": {
     *         "background": "#FF000000"
     *     }
     * }
     *
     * into
     * {
     *     "type": "simple_color",
     *     "color_scheme": {
     *         "background": "#FF000000",
     *         "color_scheme_type": "simple_color"
     *     }
     * }
     */
    private fun appendTypeToColorScheme(theme: JsonElement): JsonElement {
        // Any shape this rewrite can't handle passes through unchanged, leaving Theme.serializer()
        // to accept or reject it.
        if (theme !is JsonObject) return theme
        val type = theme["type"] ?: return theme
        val colorScheme = theme["color_scheme"] ?: return theme
        val colorSchemeObject = colorScheme.asObjectOrNull() ?: return theme

        // If color_scheme already has color_scheme_type, the theme's type replaces it, because the
        // right-hand pair wins in map addition.
        val newColorScheme = JsonObject(colorSchemeObject + ("color_scheme_type" to type))

        return JsonObject(theme + ("color_scheme" to newColorScheme))
    }
}
