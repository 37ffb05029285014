package net.quamera.common.ui.forms

import androidx.compose.foundation.text.KeyboardActions

/*
 * This data class represents parameters for a NumericalSelector UI component.
 * It provides properties to configure the size, label, value, change handlers,
 * validation, and other behavior of the component, while ensuring proper
 * customization options.
 */
data class NumericalSelectorParams(
    val size: Size,

    val label: String,
    val value: Int,
    val onValueChange: (Int) -> Unit,

    val minValue: Int = Int.MIN_VALUE,
    val maxValue: Int = Int.MAX_VALUE,

    val suffix: String? = null,
    val prefix: String? = null,

    val mode: Mode = Mode.FullyEnabled,

    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),

    val keyboardActions: KeyboardActions = KeyboardActions.Default,

    val onErrorCleared: () -> Unit = {},

    val onIncrease: () -> Int = { value.plus(1) },
    val onDecrease: () -> Int = { value.minus(1) },
) {
    // The empty companion gives a receiver for extensions declared on
    // NumericalSelectorParams.Companion.
    companion object {}

    // Mode defaults to FullyEnabled. The default onIncrease and onDecrease return value plus or
    // minus one without checking minValue or maxValue.
    enum class Mode { FullyEnabled, IncreaseDecrease, Disabled }
    enum class Size { Small, Large }
}
