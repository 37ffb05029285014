package net.quamera.common.ui.forms

/**
 * Kept as String, not Char, so they compare and concatenate with text directly.
 */
object TextFieldVerificationCode {
    const val EMPTY_CODE_CHAR = " "
    const val EMPTY_CODE_CHAR_PLACEHOLDER = "—"
}
