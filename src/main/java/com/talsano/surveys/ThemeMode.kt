package com.talsano.surveys

/**
 * AUTO follows the device's dark mode.
 */
enum class ThemeMode {
    LIGHT,
    DARK,
    AUTO,
}
