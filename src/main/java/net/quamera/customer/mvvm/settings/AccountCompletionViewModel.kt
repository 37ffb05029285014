/*
 * View model for a screen that asks a signed-in user to link a Google, Facebook or email login to
 * their account. start stores the completion type, fills the title and description flows from it
 * and reports the screen view. The Google and Facebook handlers get credentials from
 * externalToolsResolver and pass a connect call to connectAccount, which hands it to
 * requestAccount. The email path opens ChangeEmailViewModel, and an OK exit from it runs
 * onRequestAccountSuccess. Every event report reads type, so start must run before any click or
 * back press is handled.
 */
package net.quamera.customer.mvvm.settings

import android.content.Intent

import androidx.annotation.StringRes

import com.facebook.CallbackManager

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.analytics.features.loginlogout.LoginLogoutActionEventAction
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.settings.agreements.MarketingAgreementsViewModel
import net.quamera.customer.utils.FacebookHelper
import net.quamera.customer.utils.GoogleSignInUtils
import net.quamera.customer.utils.LoginUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

import retrofit2.Call

class AccountCompletionViewModel : BaseLoginRegisterViewModel<AccountCompletionViewModel.EntryDataObject>() {

    /**
     * Set only by onConnectWithFacebookClicked, and replaced on each click; until then, activity
     * results are dropped by the safe call in legacyBeBackWithData.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Assigned in start; reportEvent reads it, so reporting before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type: AccountCompletionType

    /**
     * Empty until start fills it from the type's string resources.
     */
    val title = MutableStateFlow("")
    val description = MutableStateFlow("")

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Lets the Facebook CallbackManager see the activity result so the login callback can run;
        // a result that is not an Intent is passed on as null.
        callbackManager?.onActivityResult(requestCode, resultCode, result as? Intent)
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only an OK exit from the email screen counts as completion; cancelled email exits and
        // other exit types change nothing.
        if (data is ChangeEmailViewModel.ExitDataObject && data.isResultOk()) {
            onRequestAccountSuccess()
        }
    }

    override fun backPressed() {
        super.backPressed()
        reportEvent(LoginLogoutActionEventAction.CANCEL_CLICKED)
    }

    override fun start(data: EntryDataObject) {
        super.start(data)

        // For example, FEATURE sets the title from account_completion_feature_title and later
        // reports use the source "feature".
        data.type.also {
            type = it
            title.value = getString(it.titleResId)
            description.value = getString(it.descriptionResId)
        }

        reportEvent(LoginLogoutActionEventAction.VIEW_OPENED)
    }

    override fun getExitDataObject() = ExitDataObject()

    override fun onRequestAccountSuccess() {
        // Clear the stored creation token.
        LoginUtils.saveCreationToken(null, cacheResolver)

        // Marketing agreements are shown when the config has GDPR enabled
        cacheResolver.getConfig()?.also {
            // With no config or gdpr off, no agreements screen is opened and only the base
            // handling runs.
            if (it.gdpr) {
                navigateTo(MarketingAgreementsViewModel.EntryDataObject())
            }
        }

        // The base handling runs after the creation token is cleared and any agreements navigation
        // is issued.
        super.onRequestAccountSuccess()
    }

    fun onConnectWithGoogleClicked() {
        reportEvent(LoginLogoutActionEventAction.PROCEED_CLICKED, analyticsLoginType = "google")
        externalToolsResolver.googleSignIn { result ->
            result.onSuccess { data ->
                connectAccount { it.postGoogleConnect(googleLogin = data) }
            }
            // A user cancel fails silently; any other error is shown with its message put into the
            // error template by formatSafe.
            result.onFailure {
                if (it !is GoogleSignInUtils.CancellationException) {
                    showErrorToast(
                        StringUtils.formatSafe(
                            getString(R.string.google_sign_in_error_template),
                            it.message
                        )
                    )
                }
            }
        }
    }

    fun onConnectWithFacebookClicked() {
        reportEvent(LoginLogoutActionEventAction.PROCEED_CLICKED, analyticsLoginType = "facebook")
        // The returned manager is kept so legacyBeBackWithData can forward the activity result to
        // it.
        callbackManager =
            externalToolsResolver.facebookLogin { result ->
                result.onSuccess { data ->
                    connectAccount { it.postFacebookConnect(facebookLogin = data.facebookLogin) }
                }
                result.onFailure {
                    // As with Google, cancelling shows nothing; other failures show a fixed error
                    // message without details.
                    if (it !is FacebookHelper.CancellationException) {
                        showErrorToast(R.string.facebook_error)
                    }
                }
            }
    }

    fun onContinueWithEmailClicked() {
        reportEvent(LoginLogoutActionEventAction.PROCEED_CLICKED, analyticsLoginType = "email")
        // This path finishes in beBackWithData once the email screen exits OK.
        navigateTo(ChangeEmailViewModel.EntryDataObject())
    }

    private fun connectAccount(request: (AccountRequest) -> Call<AccountResponse>) {
        // Resolves the AccountRequest endpoint, lets the caller choose which connect call to
        // build, and always passes LoginMethod.PHONE and false, whichever provider was used.
        requestAccount(request(getRequestEndpoint(AccountRequest::class.java)), LoginMethod.PHONE, false)
    }

    private fun reportEvent(
        eventAction: LoginLogoutActionEventAction,
        analyticsLoginType: String? = null
    ) {
        // loginType stays null for VIEW_OPENED and CANCEL_CLICKED; for example, APP_LAUNCH reports
        // its source as "app_launch".
        analyticsResolver.reportAccountConnectionAction(
            eventAction = eventAction,
            loginType = analyticsLoginType,
            source = type.analyticsSource
        )
    }

    data class EntryDataObject(
        val type: AccountCompletionType
    ) : BaseLoginRegisterViewModel.EntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.ACCOUNT_COMPLETION
    ) {
        override val operationType = BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(true)
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * Each value pairs a title and a description string with the source label used in analytics.
     */
    enum class AccountCompletionType(
        @StringRes val titleResId: Int,
        @StringRes val descriptionResId: Int,
        val analyticsSource: String
    ) {
        WELCOME(
            R.string.account_completion_title,
            R.string.account_completion_description,
            analyticsSource = "phone_registered"
        ),
        APP_LAUNCH(
            R.string.account_completion_app_launch_title,
            R.string.account_completion_app_launch_description,
            analyticsSource = "app_launch"
        ),
        FEATURE(
            R.string.account_completion_feature_title,
            R.string.account_completion_feature_description,
            analyticsSource = "feature"
        );
    }
}
