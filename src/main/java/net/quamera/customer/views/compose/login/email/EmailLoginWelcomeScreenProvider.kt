/*
 * Supplies preview data for the email login welcome screen: one base parameter set with no-op
 * callbacks, plus variants built from it with copy, so each variant differs only in the fields it
 * overrides.
 */
package net.quamera.customer.views.compose.login.email

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

internal class EmailLoginWelcomeScreenProvider : PreviewParameterProvider<EmailLoginWelcomeScreenParams> {

    companion object {
        /**
         * Also used by the full-size singleton screen content; the email is prefilled, the back
         * button is hidden and every callback does nothing.
         */
        val baseParams = EmailLoginWelcomeScreenParams(
            headerBackButton = ClickableItem.Hide,
            email = "email@example.com",
            onEmailFocused = {},
            onEmailChanged = {},
            onContinueClicked = {},
            onGoogleLoginClicked = {},
            onFacebookLoginClicked = {}
        )
    }

    /**
     * Three cases in order: the base state; an error state with a malformed email and a
     * text-with-icons header button; and a read-only email with the back button shown.
     */
    override val values = sequenceOf(
        baseParams,
        baseParams.copy(
            email = "wrong@email",
            error = "Wrong email",
            headerButtonParams = ClickableContent(
                content = ActionButtonParams.Content.TextWithIcons(
                    text = "Poland",
                    leftIcon = IconParams(
                        iconId = R.drawable.flags_pl_pl,
                        QuameraColor.Unspecified
                    ),
                    rightIcon = IconParams(
                        iconId = R.drawable.control_chevron_down_small,
                    )
                ),
                onClick = {},
            )
        ),
        baseParams.copy(
            headerBackButton = ClickableItem.Show(onClick = {}),
            emailEditable = false,
        )
    )

}
