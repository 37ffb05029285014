package net.quamera.common.ui.controls

/**
 * Data class that represents required params for Checkbox.
 *
 * @param checked the variable that indicates if the checkbox is checked/unchecked.
 * @param enabled the variable that indicates if the checkbox is enable/disabled.
 * @param showErrorWhenDisabled the variable that indicates if the disabled checkbox is shown in error state.
 * @param type the checkbox type that defines its selected color.
 * @param onClick the action triggered when Checkbox is clicked/tapped.
 */
data class CheckboxParams(
    val checked: Boolean,
    override val enabled: Boolean = true,
    override val showErrorWhenDisabled: Boolean = false,
    override val type: BasicCheckboxParams.Type = BasicCheckboxParams.Type.Basic,
    override val onClick: () -> Unit,
) : BasicCheckboxParams() {
    /**
     * The empty companion lets extension members be declared as CheckboxParams.something.
     */
    companion object
}
