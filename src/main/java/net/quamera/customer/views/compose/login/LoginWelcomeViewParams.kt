package net.quamera.customer.views.compose.login

import cr.c_2
import cr.d_2
import net.quamera.common.ui.buttons.ActionButtonParams

/**
 * Display fields have defaults; the five callbacks have none, so every construction must pass
 * them.
 */
data class LoginWelcomeViewParams(
    val headerBackButton: d_2 = d_2.a_2,
    val headerButtonParams: c_2<ActionButtonParams.c_2>? = null,
    val email: String = "",
    val error: String? = null,
    val emailEditable: Boolean = true,
    val onEmailFocused: () -> Unit,
    val onEmailChanged: (String) -> Unit,
    val onContinueClicked: () -> Unit,
    val onGoogleLoginClicked: () -> Unit,
    val onFacebookLoginClicked: () -> Unit,
)
