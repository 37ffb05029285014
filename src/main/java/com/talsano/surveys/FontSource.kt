package com.talsano.surveys

/**
 * Where a typeface comes from: a font resource or a path in the app's assets.
 */
sealed class FontSource {
    data class ResId(val resId: Int) : FontSource()
    data class AssetPath(val path: String) : FontSource()
}
