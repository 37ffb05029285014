/*
 * Screen events, each a stateless singleton: opening, back, share, sending email and closing the
 * share dialog.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

sealed interface CustomFormSignedIntent {

    data object ScreenOpen : CustomFormSignedIntent

    data object BackClick : CustomFormSignedIntent

    data object ShareClick : CustomFormSignedIntent

    data object SendEmailClick : CustomFormSignedIntent

    data object CloseShareDialog : CustomFormSignedIntent
}
