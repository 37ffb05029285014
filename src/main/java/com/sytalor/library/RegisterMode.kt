package com.sytalor.library

/**
 * How the text of a registered field is recorded: SENSITIVE text is always masked, ALL_DATA text
 * is masked only when it looks like a password, card number or CVV.
 */
enum class RegisterMode {
    ALL_DATA,
    SENSITIVE
}
