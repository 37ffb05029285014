package net.quamera.common.ui.forms

import androidx.compose.ui.Alignment
import net.quamera.common.ui.utils.ClickableItem

/**
 * All params needed for the layout of the [FormLayout] component
 * as well as data used for validation and showing the status of the component
 *
 * @param label Label of the component.
 * @param showLabel Whether to show or hide the label
 * @param state State of component (enabled [State.Enabled] or disabled [State.Disabled])
 * @param validationState Validation state of the field ([ValidationState])
 * @param size Size of the component ([Size])
 * @param fitLayoutWidth Whether the layout will take as much width as possible.
 * @param fitLayoutHeight Whether the layout should take as much height as possible
 * or should fit maximum available height.
 * @param hint Hint of the FormLayout, it is displayed by clicking on the hint icon
 * @param extraBottomMessage Message displayed under error message of field.
 * @param labelCentered Whether FormLayout's label is centered.
 * @param contentAlignment Alignment to use for content inside a form state
 * @see [ValidationState]
 * @see [State]
 */
data class FormLayoutParams(
    val label: String,
    val showLabel: Boolean = true,
    val state: State = State.Enabled(isFocused = false),
    val validationState: ValidationState = ValidationState.Normal(),
    val size: Size = Size.Small,
    val fitLayoutWidth: Boolean = true,
    val fitLayoutHeight: Boolean = false,
    val hint: ClickableItem = ClickableItem.Hide,
    val extraBottomMessage: String? = null,
    val labelCentered: Boolean = false,
    val contentAlignment: Alignment = Alignment.CenterStart
) {
    /**
     * Layout size variants.
     *
     * [Small] layout has icon and all its content packed together, it takes as much space as needed.
     *
     * [Large] layout has icon and all its content placed on opposite ends of the component.
     * It takes all available space passed in constraints.
     *
     * [Wrap] mode has icon and all its content packed together, it takes as much space as needed.
     */
    enum class Size {
        Small, Large, Wrap
    }

    /**
     * State variant of FormLayout, it is either disabled or enabled.
     *
     * [Enabled] state contains [isFocused] parameter which notifies
     * whether layout is focused.
     *
     * [Disabled] state doesn't take additional params.
     */
    sealed class State {
        /**
         * Defaults to unfocused, matching the default state of FormLayoutParams.
         */
        data class Enabled(val isFocused: Boolean = false) : State()
        data object Disabled : State()

        /**
         * Only an Enabled state can be focused, so a Disabled layout always reports false and
         * callers need not check the state type first.
         */
        internal fun isFocused(): Boolean = this is Enabled && isFocused
    }

    /**
     * Validation state that informs how the layout should present
     * the bottom message based on validation.
     *
     * [Normal] state can display a non-error bottom message.
     *
     * [Warning] state displays warning bottom message.
     *
     * [Error] state displays error bottom message.
     */
    sealed class ValidationState {
        /**
         * Nullable here so that Normal can omit the message, while Error and Warning narrow it to
         * a non-null String.
         */
        abstract val bottomMessage: String?
        abstract val bottomMessageCentered: Boolean
        abstract val onTagClicked: ((tag: String) -> Unit)?

        // Bottom message is optional for Normal state
        data class Normal(
            override val bottomMessage: String? = null,
            override val bottomMessageCentered: Boolean = false,
            override val onTagClicked: ((tag: String) -> Unit)? = null
        ) : ValidationState()

        data class Error(
            override val bottomMessage: String,
            override val bottomMessageCentered: Boolean = false,
            override val onTagClicked: ((tag: String) -> Unit)? = null
        ) : ValidationState()

        data class Warning(
            override val bottomMessage: String,
            override val bottomMessageCentered: Boolean = false,
            override val onTagClicked: ((tag: String) -> Unit)? = null
        ) : ValidationState()

        companion object {
            /**
             * Returns [Normal] validation state if [error] is empty or null
             * or returns [Error] with supplied value
             *
             * @param error bottom message of [Error] state or empty value for [Normal] state
             */
            fun forError(error: String?): ValidationState =
                if (error.isNullOrEmpty()) {
                    // An empty string is treated like null, so these factories never build an
                    // Error with "" and the result carries no message or tag callback.
                    Normal()
                } else {
                    // The isNullOrEmpty check smart-casts error to a non-null String here.
                    Error(error)
                }

            /**
             * Returns [Normal] validation state if [warning] is empty or null
             * or returns [Warning] with supplied value
             *
             * @param warning bottom message of [Warning] state or empty value for [Normal] state
             */
            fun forWarning(warning: String?): ValidationState =
                if (warning.isNullOrEmpty()) {
                    // An empty string is treated like null, so a blank warning falls back to
                    // Normal without a message.
                    Normal()
                } else {
                    Warning(warning)
                }
        }
    }

    /**
     * This companion is left empty so that extension functions can be declared on
     * FormLayoutParams.Companion and called as FormLayoutParams.name().
     */
    companion object
}
