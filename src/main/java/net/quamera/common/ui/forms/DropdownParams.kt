/*
 * Holds the inputs for drawing one dropdown form field, including its click callback.
 */
package net.quamera.common.ui.forms

import net.quamera.common.ui.utils.ClickableItem

/**
 * Only text, label and onClick have no defaults, so every caller must supply these three.
 */
data class DropdownParams(
    val text: String,
    val label: String,
    val enabled: Boolean = true,
    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
    val size: FormLayoutParams.Size = FormLayoutParams.Size.Small,
    val hint: ClickableItem = ClickableItem.Hide,
    val onClick: () -> Unit,
)
