package net.quamera.common.ui.separator

/**
 * Configuration data for a separator.
 *
 * @param text Optional text to display in the center of the separator.
 * @param type Visual style of the separator. See [SeparatorParams.Type].
 */
data class SeparatorParams(
    val text: String? = null,
    val type: Type = Type.Light,
) {
    /**
     * Defines the visual style of the separator.
     *
     * - [Light] – uses tertiary text color.
     * - [Dark] – uses secondary text color.
     */
    enum class Type {
        /**
         * This is the default. Without text, the type has no visible effect because only the text
         * color depends on it.
         */
        Light,
        Dark,
    }
}
