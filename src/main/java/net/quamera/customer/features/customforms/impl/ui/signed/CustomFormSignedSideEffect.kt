/*
 * One-off events the processor emits beside state: going back, and the email send outcome.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

sealed interface CustomFormSignedSideEffect {

    data object NavigateBack : CustomFormSignedSideEffect

    data object ShowEmailSentSuccess : CustomFormSignedSideEffect

    data object ShowEmailSentFailed : CustomFormSignedSideEffect
}
