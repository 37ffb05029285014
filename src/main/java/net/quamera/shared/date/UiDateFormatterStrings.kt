/*
 * Holds two strings, today and tomorrow, with equality by content.
 */
package net.quamera.shared.date

data class UiDateFormatterStrings(
    val today: String,
    val tomorrow: String,
)
