/*
 * Intents the pop-up processor handles: screen opening, continue click and back click.
 */
package net.quamera.customer.features.customforms.impl.ui.popup

sealed interface CustomFormPopUpIntent {
    data object ScreenOpen : CustomFormPopUpIntent
    data object ContinueClick : CustomFormPopUpIntent
    data object BackClick : CustomFormPopUpIntent
}
