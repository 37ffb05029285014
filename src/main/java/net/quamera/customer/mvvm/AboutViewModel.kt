/*
 * Backs an about screen. On start it fills Compose-observed text with a localized version label
 * followed by the build's version name. It fills the push token text later, whenever the token
 * callback delivers it. Clicks on links either post a licenses event, post a web-view event with a
 * UrlHelper URL and a localized title, or hand the about URL to the link utility. Back finishes
 * with an empty exit object.
 */
package net.quamera.customer.mvvm

import androidx.compose.runtime.mutableStateOf

import net.quamera.customer.BuildConfig
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.data.WebParams
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.basic.logic.utils.UrlHelper

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

import uy.concatStrings

import wy.postEvent

class AboutViewModel : BaseViewModel<AboutViewModel.EntryDataObject>() {

    // START Data section
    // END Data section

    // START UI section
    var appVersion: String by mutableStateOf("")
    /**
     * Stays an empty string until the token callback in start runs.
     */
    var fcmToken: String by mutableStateOf("")
    /**
     * Only onBottomLayoutClicked sets this to true, and nothing in this class sets it back to
     * false.
     */
    var showFcmToken: Boolean by mutableStateOf(false)
    // END UI section

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    // START Logic section
    override fun start(data: EntryDataObject) {
        // The installed version name is appended as-is after the localized label.
        appVersion = resourcesResolver.getString(R.string.profile_app_version)
            .concatStrings(BuildConfig.VERSION_NAME)

        // The label and token are joined inside the callback, so the text is only assigned once a
        // token arrives.
        externalToolsResolver.fcmRegistrationManagerGetToken { token ->
            fcmToken = resourcesResolver.getString(R.string.profile_fcm_token).concatStrings(token)
        }
    }
    // END Logic section

    // START Action section
    fun onBottomLayoutClicked() {
        showFcmToken = true
    }

    fun onLicensesClicked() {
        goToLicensesEvent.postEvent(Unit)
    }

    fun onPrivacyPolicyClicked() {
        WebParams(
            url = UrlHelper.getPrivacyPolicyUrl(cacheResolver),
            title = resourcesResolver.getString(R.string.privacy_policy_title)
        ).let {
            goToWebViewEvent.postEvent(it)
        }
    }

    fun onTermsClicked() {
        WebParams(
            url = UrlHelper.getTermsOfServiceUrl(cacheResolver),
            title = resourcesResolver.getString(R.string.terms_of_service_title)
        ).let {
            goToWebViewEvent.postEvent(it)
        }
    }

    fun onWebsiteClicked() {
        utilsResolver.linkUtilsOpenLink(
            url = UrlHelper.getAboutUrl(cacheResolver)
        )
    }
    // END Action section

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ABOUT)

    class ExitDataObject : BaseExitDataObject()

}
