/*
 * Declares the data types for an About screen: a State snapshot, Result values, user Intents, and
 * one-off SideEffects for navigation, URLs, toasts, consent errors and clipboard copies.
 */
package net.quamera.customer.features.about.impl.ui

import net.quamera.shared.analytics.api.consent.model.ServiceConsent
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.emptyTextResource
import net.quamera.shared.ui.toast.ToastParams

internal interface AboutContract {

    /**
     * Every field has a default, so State() is a valid starting value with an empty version and
     * token, the token hidden and the consent item not shown.
     */
    data class State(
        val appVersion: TextResource = emptyTextResource(),
        val isConsentItemVisible: Boolean = false,
        val fcmToken: TextResource = emptyTextResource(),
        val isFcmTokenVisible: Boolean = false,
    )

    sealed interface Result {
        /**
         * Carries three of the four State fields; isFcmTokenVisible is not among them.
         */
        data class Initialized(
            val appVersion: TextResource,
            val isConsentItemVisible: Boolean,
            val fcmToken: TextResource,
        ) : Result

        data object FcmTokenVisibilityToggled : Result
    }

    sealed interface Intent {
        data class SetAnalyticsConsents(
            val consents: List<ServiceConsent>
        ) : Intent

        data object AnalyticsConsentClick : Intent
        data object LicensesClick : Intent
        data object WebsiteClick : Intent
        data object PrivacyPolicyClick : Intent
        data object TermsOfServiceClick : Intent
        data object BackClick : Intent
        data object ShowFcmTokenClick : Intent
        /**
         * Holds the token as a plain String, while State keeps it as a TextResource.
         */
        data class FcmTokenClick(val token: String) : Intent
    }

    sealed interface SideEffect {

        data object NavigateToAnalyticsConsent : SideEffect
        data object NavigateToLicenses : SideEffect

        /**
         * title defaults to an empty TextResource, so a caller may pass only the url.
         */
        data class NavigateToUrlInternal(
            val url: String,
            val title: TextResource = emptyTextResource()
        ) : SideEffect

        data class NavigateToUrlExternal(
            val url: String
        ) : SideEffect

        data class ShowAnalyticsConsentError(
            val errorMessage: String
        ) : SideEffect

        data class ShowToast(
            val params: ToastParams
        ) : SideEffect

        data object NavigateBack : SideEffect

        data class CopyToClipboard(
            val token: String
        ) : SideEffect
    }
}
