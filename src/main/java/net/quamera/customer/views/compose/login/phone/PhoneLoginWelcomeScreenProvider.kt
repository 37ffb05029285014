package net.quamera.customer.views.compose.login.phone

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

/**
 * Supplies parameters to the phone login welcome screen previews.
 */
@Suppress("MaxLineLength")
internal class PhoneLoginWelcomeScreenProvider : PreviewParameterProvider<PhoneLoginWelcomeScreenParams> {

    /**
     * Each element renders as one preview: the base form, then a filled form with both field
     * errors and the default-country option checked.
     */
    override val values: Sequence<PhoneLoginWelcomeScreenParams> = sequenceOf(
        baseParams,
        baseParams.copy(
            countryClickableParams = ClickableContent(
                content = ActionButtonParams.Content.TextWithIcons(
                    text = "Poland",
                    iconLeft = IconParams(R.drawable.flags_pl_pl, QuameraColor.Unspecified),
                    iconRight = IconParams(R.drawable.control_chevron_down_small),
                ),
            ),
            countryCode = "+48",
            setAsDefaultCountryChecked = true,
            firstName = "John",
            firstNameError = "Wrong name",
            phoneNumber = "666777888",
            phoneError = "Wrong phone",
        ),
    )

    companion object {
        // Kept in the companion so the values initializer can reference it. Every callback is a
        // no-op and both text fields are empty with no phone error.
        val baseParams = PhoneLoginWelcomeScreenParams(
            countryCode = "+1",
            firstName = "",
            phoneNumber = "",
            phoneError = null,
            topBarParams = emptyList(),
            loading = false,
            onBackPressed = {},
            setFirstName = {},
            onCountryPressed = {},
            setAsDefaultCountry = {},
            onGetVerificationCodePressed = {},
            setPhoneNumber = {},
            onTermsOfServicePressed = {},
            onPrivacyPolicyPressed = {},
            onAlreadyHaveAccountPressed = {},
            onFirstNameClearPressed = {},
            onPhoneNumberClearPressed = {},
            setFirstNameError = {},
        )
    }
}
