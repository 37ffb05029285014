/*
 * Supplies sample parameter sets for previewing the phone login welcome screen. A shared base set
 * describes an empty form, and the second set is a copy of it that fills in the header country
 * button, the prefix, the name and phone values and both errors. Every callback is a no-op lambda,
 * so clicking or typing in a preview triggers nothing.
 */
package net.quamera.customer.views.compose.login.phone

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

/**
 * The suppression covers the whole class, including the long inline parameter blocks below.
 */
@Suppress("MaxLineLength")
internal class PhoneLoginWelcomeScreenProvider : PreviewParameterProvider<PhoneLoginWelcomeScreenParams> {

    /**
     * Each element renders as one preview: the base form, then a filled form with the name field
     * shown and both field errors.
     */
    override val values: Sequence<PhoneLoginWelcomeScreenParams> = sequenceOf(
        baseParams,
        baseParams.copy(
            headerButtonParams = ClickableContent(
                content = ActionButtonParams.Content.TextWithIcons(
                    text = "Poland",
                    leftIcon = IconParams(R.drawable.flags_pl_pl, QuameraColor.Unspecified),
                    rightIcon = IconParams(R.drawable.control_chevron_down_small),
                ),
            ),
            phonePrefix = "+48",
            isNameVisible = true,
            name = "John",
            nameError = "Wrong name",
            phone = "666777888",
            phoneError = "Wrong phone",
        ),
    )

    /**
     * The companion is initialised before any instance exists, so the values sequence can read and
     * copy baseParams.
     */
    companion object {
        // Fields not passed here, such as the header button, name visibility and name error, fall
        // back to the constructor defaults of PhoneLoginWelcomeScreenParams.
        val baseParams = PhoneLoginWelcomeScreenParams(
            phonePrefix = "+1",
            name = "",
            phone = "",
            phoneError = null,
            onBackClicked = {},
            onNameChanged = {},
            onNameErrorCleared = {},
            onPhonePrefixClicked = {},
            onPhoneFocused = {},
            onPhoneChanged = {},
            onPhoneErrorCleared = {},
            onContinueClicked = {},
            onGoogleLoginClicked = {},
            onFacebookLoginClicked = {},
            onContinueWithEmailClicked = {},
            onTermsTagClicked = {},
        )
    }
}
