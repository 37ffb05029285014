/*
 * Supplies three sample parameter sets for Compose previews, each built from one shared base, so
 * each preview differs from it only in the fields it overrides through copy.
 */
package net.quamera.customer.views.compose.login

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.customer.R

internal class LoginWelcomeViewProvider : PreviewParameterProvider<LoginWelcomeViewParams> {
    companion object {
        /**
         * The base case has a hidden back button, a filled email, no error and editing allowed,
         * and every callback is an empty lambda that does nothing.
         */
        val baseParams = LoginWelcomeViewParams(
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
     * In order, the cases are the base, then an error state with an invalid email and a header
     * button showing a flag and a chevron with a no-op click, then a read-only email with a
     * visible back button.
     */
    override val values: Sequence<LoginWelcomeViewParams> = sequenceOf(
        baseParams,
        baseParams.copy(
            headerButtonParams = ClickableContent(
                ActionButtonParams.Content.TextWithIcons(
                    "Poland",
                    IconParams(R.drawable.flags_pl_pl, QuameraColor.Unspecified),
                    IconParams(R.drawable.control_chevron_down_small)
                ),
                {}
            ),
            email = "wrong@email",
            error = "Wrong email"
        ),
        baseParams.copy(
            headerBackButton = ClickableItem.Show {},
            emailEditable = false
        )
    )
}
