package com.talsano.surveys

/**
 * The four styles of the font the surveys are drawn in. Default uses the fonts bundled with the
 * app; the italic styles fall back to the upright ones.
 */
data class TalsanoFontSystem(
    val regular: FontSource,
    val regularItalic: FontSource,
    val bold: FontSource,
    val boldItalic: FontSource,
) {
    companion object {
        @JvmField
        val Default = TalsanoFontSystem(
            regular = FontSource.ResId(R.font.proximanova_regular),
            regularItalic = FontSource.ResId(R.font.proximanova_regular),
            bold = FontSource.ResId(R.font.proximanova_bold),
            boldItalic = FontSource.ResId(R.font.proximanova_bold),
        )
    }
}
