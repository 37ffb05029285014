/*
 * Holds the email text, optional error, editability and header controls, plus the handlers for
 * focus, edits, continue and Google or Facebook login.
 */
package net.quamera.customer.views.compose.login.email

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

/**
 * The five callbacks have no defaults and must always be passed; copy derives variants field by
 * field.
 */
data class EmailLoginWelcomeScreenParams(
    val headerBackButton: ClickableItem = ClickableItem.Hide,
    val headerButtonParams: ClickableContent<ActionButtonParams.Content>? = null,
    val email: String = "",
    val error: String? = null,
    val emailEditable: Boolean = true,
    val onEmailFocused: () -> Unit,
    val onEmailChanged: (value: String) -> Unit,
    val onContinueClicked: () -> Unit,
    val onGoogleLoginClicked: () -> Unit,
    val onFacebookLoginClicked: () -> Unit,
)
