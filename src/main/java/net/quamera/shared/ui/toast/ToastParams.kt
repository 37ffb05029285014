/*
 * Holds a toast's main text, optional extra text and style type, which defaults to Success.
 */
package net.quamera.shared.ui.toast

import net.quamera.shared.resources.text.TextResource

data class ToastParams(
    val text: TextResource,
    val extraText: TextResource? = null,
    val type: Type = Type.Success,
) {
    enum class Type {
        Success, Error, Warning, Info
    }
}
