/*
 * Results the reducer applies. Initialized carries the header title computed on screen open.
 */
package net.quamera.customer.features.customforms.impl.ui.popup

import net.quamera.shared.resources.text.TextResource

sealed interface CustomFormPopUpResult {
    data class Initialized(val header: TextResource) : CustomFormPopUpResult
}
