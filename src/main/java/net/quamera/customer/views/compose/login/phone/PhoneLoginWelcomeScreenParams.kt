/*
 * Holds everything a phone login welcome screen needs: display values such as the phone prefix,
 * name, phone, their errors and the terms checkboxes, plus lambdas for each user action. The
 * display fields default to empty, hidden or null, but none of the callbacks has a default, so
 * every caller must supply all of them.
 */
package net.quamera.customer.views.compose.login.phone

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.utils.ClickableContent

/**
 * The onTermsTagClicked callback takes a nullable url, so any handler passed in must accept a null
 * argument.
 */
data class PhoneLoginWelcomeScreenParams(
    val headerButtonParams: ClickableContent<ActionButtonParams.Content>? = null,
    val phonePrefix: String = "",
    val isNameVisible: Boolean = false,
    val name: String = "",
    val nameError: String? = null,
    val phone: String = "",
    val phoneError: String? = null,
    val termsCheckboxParams: List<ListingBasicCheckboxParams> = listOf(),
    val footerVisible: Boolean = false,
    val onBackClicked: () -> Unit,
    val onNameChanged: (String) -> Unit,
    val onNameErrorCleared: () -> Unit,
    val onPhonePrefixClicked: () -> Unit,
    val onPhoneFocused: () -> Unit,
    val onPhoneChanged: (String) -> Unit,
    val onPhoneErrorCleared: () -> Unit,
    val onContinueClicked: () -> Unit,
    val onGoogleLoginClicked: () -> Unit,
    val onFacebookLoginClicked: () -> Unit,
    val onContinueWithEmailClicked: () -> Unit,
    val onTermsTagClicked: (url: String?) -> Unit
)
