/*
 * Runs the form for claiming a business listing, holding name, email and phone in Compose state
 * that is prefilled from the logged-in account when there is one. Each field is mirrored into a
 * snapshot flow, and the three flows are combined into claimEnabled. A valid submission opens the
 * confirm screen with the assembled parameters. Its result returns through beBackWithData, which
 * either closes this screen with an OK result or maps backend errors onto the field validation
 * flows.
 */
package net.quamera.customer.mvvm.blisting

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.core.util.PatternsCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState
import net.quamera.common.ui.utils.PhoneNumberUtils
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.lib.data.Error
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.blisting.BListingClaimParams
import net.quamera.customer.lib.data.utils.ErrorsUtils
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.PhonePrefixViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class BListingClaimViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<BListingClaimViewModel.EntryDataObject>(resolvers) {

    private val loggedInAccount: Customer? = cacheResolver.loggedInAccount
    /**
     * Country used when the stored phone has no parsable prefix or no country code is given, and
     * for splitting numbers; falls back to "us" when the cache has none.
     */
    private val defaultCountry = cacheResolver.getApiCountry() ?: "us"

    // region Fields
    var name: String by mutableStateOf(value = loggedInAccount?.getName() ?: "")
        private set

    var email: String by mutableStateOf(value = loggedInAccount?.email ?: "")
        private set

    var phone: String by mutableStateOf(value = "")
        private set

    /**
     * snapshotFlow emits again whenever the Compose state read inside changes, which lets plain
     * state properties feed the flow combination below.
     */
    private val nameFlow: Flow<String> = snapshotFlow { name }
    private val emailFlow: Flow<String> = snapshotFlow { email }
    private val phoneFlow: Flow<String> = snapshotFlow { phone }

    val phonePrefix = MutableStateFlow("")
    // endregion

    // region Validation
    val nameValidation = MutableStateFlow<ValidationState>(ValidationState.Normal())
    val emailValidation = MutableStateFlow<ValidationState>(ValidationState.Normal())
    val phoneValidation = MutableStateFlow<ValidationState>(ValidationState.Normal())
    // endregion

    // region State
    val claimEnabled: StateFlow<Boolean> = combineAsStateInViewModelScope(
        nameFlow,
        emailFlow,
        phoneFlow,
        initialValue = false
    ) { name, email, phone ->
        name.isNotEmpty() && email.isNotEmpty() && phone.isNotEmpty()
    }
    // endregion

    // region Init
    init {
        analyticsResolver.reportBListingClaimOpen(businessId = data.businessId)

        when {
            // With no stored cell phone, the prefix comes from the default country; otherwise the
            // stored number is split into prefix and local part.
            loggedInAccount?.cellPhone.orEmpty().isEmpty() -> preparePhonePrefix(countryCode = null)
            else -> preparePhoneAndPhonePrefix(phone = loggedInAccount?.cellPhone.orEmpty())
        }
    }
    // endregion

    // region Navigation
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is PhonePrefixViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // A null country code or a non-OK result leaves the current prefix untouched.
                    data.countryCode?.let { preparePhonePrefix(countryCode = it) }
                }
            }

            is BListingClaimConfirmViewModel.ExitDataObject -> {
                when {
                    // An OK confirmation closes this screen with an OK result as well; any other
                    // outcome keeps the form open and shows the returned errors.
                    data.isResultOk() -> finishWithResult(ExitDataObject().applyResultOk())
                    else -> applyClaimConfirmErrors(errors = data.errors)
                }
            }
        }
    }

    override fun backPressed() {
        analyticsResolver.reportBListingClaimCancel(businessId = data.businessId)
        // Leaves without applyResultOk, so the caller receives a result that is not OK.
        finishWithResult(ExitDataObject())
    }
    //endregion

    fun onNameChange(value: String) {
        name = value
        // Editing a field clears its error until the next validation.
        nameValidation.value = ValidationState.Normal()
    }

    fun onEmailChange(value: String) {
        email = value
        emailValidation.value = ValidationState.Normal()
    }

    fun onPhoneChange(value: String) {
        // Stores the output of getPhoneNumberWithoutPrefix for the typed text, not the raw text.
        phone = PhoneNumberUtils.getPhoneNumberWithoutPrefix(phone = value, defaultCountry = defaultCountry)
        phoneValidation.value = ValidationState.Normal()
    }

    fun onPhonePrefixClicked() {
        navigateTo(another = PhonePrefixViewModel.EntryDataObject())
    }

    fun onTagClicked(tag: String) {
        // Matches on the suffix only, so any tag ending in "terms" or "privacy" opens that page;
        // other tags do nothing.
        when {
            tag.endsWith(suffix = "terms") -> {
                navigateTo(
                    another = WebViewEntryDataObject(
                        title = getString(id = R.string.terms_of_service_title),
                        url = UrlHelper.getTermsOfServiceUrl(cacheResolver = cacheResolver)
                    )
                )
            }

            tag.endsWith(suffix = "privacy") -> {
                navigateTo(
                    another = WebViewEntryDataObject(
                        title = getString(id = R.string.privacy_policy_title),
                        url = UrlHelper.getPrivacyPolicyUrl(cacheResolver = cacheResolver)
                    )
                )
            }
        }
    }

    fun onClaimClicked() {
        // Validation errors stay on the fields and no navigation happens.
        if (!validate()) return

        navigateTo(
            another = BListingClaimConfirmViewModel.EntryDataObject(
                businessId = data.businessId,
                bListingClaimParams = BListingClaimParams(
                    name = name,
                    phone = PhoneNumberUtils.formatPhoneNumber(
                        prefix = phonePrefix.value,
                        phone = phone
                    ),
                    email = email
                )
            )
        )
    }

    private fun preparePhoneAndPhonePrefix(phone: String) {
        val prefix = PhoneNumberUtils.getPrefixFromPhoneNumber(
            phone = phone,
            defaultCountry = defaultCountry
        )
        // If no prefix can be read from the stored number, the default country's prefix is used
        // instead.
        if (prefix != null) {
            phonePrefix.value = prefix
        } else {
            preparePhonePrefix(countryCode = null)
        }

        // Goes through onPhoneChange so the stored value is normalized the same way as typed
        // input, which also clears the phone error.
        onPhoneChange(
            value = PhoneNumberUtils.getPhoneNumberWithoutPrefix(phone = phone, defaultCountry = defaultCountry)
        )
    }

    /**
     * Looks up the prefix for the given region, or the default country when it is null. If the
     * lookup returns null, phonePrefix is left unchanged. On success, the current phone is passed
     * through onPhoneChange again so it is normalized with the new prefix in place.
     */
    private fun preparePhonePrefix(countryCode: String?) {
        StringUtils.letNotEmpty(countryCode ?: defaultCountry) { code ->
            PhoneNumberUtils.getPhonePrefixForRegion(region = code.uppercase())?.let {
                phonePrefix.value = it
                onPhoneChange(phone)
            }
        }
    }

    @Suppress("ReturnCount")
    private fun validate(): Boolean {
        var valid = true

        // The name must contain a space: "Ann" fails, "Ann Lee" passes.
        if (!name.contains(" ")) {
            nameValidation.value =
                ValidationState.forError(error = getString(id = R.string.registration_name_required))
            valid = false
        }

        // The name check runs first, so both errors can be shown at once even though this branch
        // returns immediately.
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            emailValidation.value =
                ValidationState.forError(error = getString(id = R.string.email_not_validated))
            return false
        }

        return valid
    }

    private fun applyClaimConfirmErrors(errors: List<Error>?) {
        if (errors.isNullOrEmpty()) return

        var usedBackendErrors = false

        // Only errors whose field is "email" or "phone" are attached to inputs; errors for any
        // other field are not shown on a field.
        errors.forEach { error ->
            when (error.field) {
                "email" -> {
                    emailValidation.value = ValidationState.forError(error = error.getDescription())
                    usedBackendErrors = true
                }

                "phone" -> {
                    phoneValidation.value = ValidationState.forError(error = error.getDescription())
                    usedBackendErrors = true
                }
            }
        }

        // A toast listing every error appears only when none matched a field. For errors on "name"
        // and "email", the email error is shown and no toast appears.
        if (!usedBackendErrors) {
            showErrorToast(message = ErrorsUtils.getErrorsAsString(errors))
        }
    }

    /**
     * businessId is reported to analytics and forwarded to the confirm screen.
     */
    data class EntryDataObject(val businessId: Int) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.B_LISTING_CLAIM
    )

    class ExitDataObject : BaseExitDataObject()
}
