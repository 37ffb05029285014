/*
 * Holds the data and callbacks that drive the login welcome view: the email text and optional
 * error, whether the email can be edited, the header back button and an optional header action
 * button, plus handlers for the user's actions.
 */
package net.quamera.customer.views.compose.login

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

/**
 * The five callbacks have no defaults, so every caller must supply them, while the other fields
 * default to a hidden back button, no header button, an empty editable email and no error.
 */
data class LoginWelcomeViewParams(
    val headerBackButton: ClickableItem = ClickableItem.Hide,
    val headerButtonParams: ClickableContent<ActionButtonParams.Content>? = null,
    val email: String = "",
    val error: String? = null,
    val emailEditable: Boolean = true,
    val onEmailFocused: () -> Unit,
    val onEmailChanged: (String) -> Unit,
    val onContinueClicked: () -> Unit,
    val onGoogleLoginClicked: () -> Unit,
    val onFacebookLoginClicked: () -> Unit,
)
