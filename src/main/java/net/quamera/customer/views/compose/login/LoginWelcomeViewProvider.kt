package net.quamera.customer.views.compose.login

import cr.c_2
import cr.d_2
import cr.i_2
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.customer.R
import o3.a_2

internal class LoginWelcomeViewProvider : a_2<LoginWelcomeViewParams> {
    companion object {
        /**
         * No-op callbacks fill the required lambdas so each entry in values can copy this one
         * instance.
         */
        val baseParams = LoginWelcomeViewParams(
            headerBackButton = d_2.a_2,
            email = "email@example.com",
            onEmailFocused = {},
            onEmailChanged = {},
            onContinueClicked = {},
            onGoogleLoginClicked = {},
            onFacebookLoginClicked = {}
        )
    }

    /**
     * Three states: defaults, a header button with an error for an invalid email, and a locked
     * email with a different back button.
     */
    override val values: Sequence<LoginWelcomeViewParams> = sequenceOf(
        baseParams,
        baseParams.copy(
            headerButtonParams = c_2(
                ActionButtonParams.c_2.g_2(
                    "Poland",
                    i_2(R.drawable.flags_pl_pl, QuameraColor.Unspecified),
                    i_2(R.drawable.control_chevron_down_small)
                ),
                {}
            ),
            email = "wrong@email",
            error = "Wrong email"
        ),
        baseParams.copy(
            headerBackButton = d_2.b_2 {},
            emailEditable = false
        )
    )
}
