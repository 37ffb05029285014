/*
 * UI state of the pop-up. The header keeps its default until an Initialized result arrives.
 */
package net.quamera.customer.features.customforms.impl.ui.popup

import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource

internal data class CustomFormPopUpState(
    val header: TextResource = textResource(""),
)
