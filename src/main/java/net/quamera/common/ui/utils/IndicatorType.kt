/*
 * Gives each indicator kind a content color. Warning and WarningSmall share ContentWarning.
 */
package net.quamera.common.ui.utils

enum class IndicatorType {
    Warning,
    WarningSmall,
    Negative,
    ;

    internal val quameraColor: QuameraColor get() = when (this) {
        Warning,
        WarningSmall -> QuameraColor.ContentWarning
        Negative -> QuameraColor.ContentNegative
    }
}
