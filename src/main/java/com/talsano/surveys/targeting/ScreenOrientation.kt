/*
 * Parses exact lowercase orientation strings into enum values; any other spelling or case yields
 * null.
 */
package com.talsano.surveys.targeting

enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE;

    companion object {
        fun fromString(value: String): ScreenOrientation? = when (value) {
            "portrait" -> PORTRAIT
            "landscape" -> LANDSCAPE
            else -> null
        }
    }
}
