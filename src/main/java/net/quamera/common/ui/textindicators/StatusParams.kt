/*
 * Holds a status label's text and the Type that picks its color.
 */
package net.quamera.common.ui.textindicators

data class StatusParams(
    val text: String,
    val type: Type,
) {
    companion object {}

    enum class Type {
        Positive, Negative, Warning, Boost, Disabled
    }
}
