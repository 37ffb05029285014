/*
 * Names how a confirm dialog closed: dismissed, or which button was tapped.
 */
package net.quamera.customer.basic.logic.navigation.dialogs.confirm

enum class ConfirmDialogResult {
    DISMISS,
    FIRST_BUTTON,
    SECOND_BUTTON,
    THIRD_BUTTON,
    DESTRUCTIVE_BUTTON,
}
