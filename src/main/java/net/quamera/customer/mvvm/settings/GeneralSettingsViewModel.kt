/*
 * Backs a general settings screen by turning the held customer into rows for linked Google and
 * Facebook accounts, and the server's notification types into toggle rows that show only while
 * system notifications are enabled. At creation it gets an FCM token and then loads the
 * notification settings. Each toggle, and each return from system settings with a changed value,
 * sends a PUT for the "booking_status_change" code and then loads the settings again. Linking an
 * account runs an external sign-in, then a connect request; the customer returned by that request
 * replaces the held one and is stored as the logged-in account. A customerChanged flag, set by
 * linking or by a successful email change, is returned as the screen's result when back is
 * pressed.
 */
package net.quamera.customer.mvvm.settings

import android.content.Intent
import com.facebook.CallbackManager
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.LocaleSupported
import net.quamera.customer.basic.logic.utils.account.AccountUtils
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.pushnotification.NotificationsRequest
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.lib.data.cust.pushnotification.NotificationActive
import net.quamera.customer.lib.data.cust.pushnotification.NotificationType
import net.quamera.customer.lib.data.cust.pushnotification.NotificationTypeStatus
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.FacebookHelper
import net.quamera.customer.utils.FacebookLoginData
import net.quamera.customer.utils.GoogleSignInUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * The initial customer arrives in the entry object. The resolvers used below (utilsResolver,
 * cacheResolver, externalToolsResolver, analyticsResolver) are not declared in this class.
 */
class GeneralSettingsViewModel(data: GeneralSettingsViewModel.EntryDataObject, resolvers: Resolvers) : BaseViewModel<GeneralSettingsViewModel.EntryDataObject>(resolvers) {

    /**
     * Carries the customer the screen starts with and binds the entry to the GENERAL_SETTINGS
     * start params.
     */
    class EntryDataObject(
        val customer: Customer,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.GENERAL_SETTINGS
    )

    /**
     * Has no fields of its own; backPressed attaches customerChanged to it through applyResult.
     */
    class ExitDataObject() : BaseExitDataObject()

    /**
     * The two shapes of an account row: Listing for a linked provider, with no icon or click, and
     * Button for starting to link an unlinked provider.
     */
    interface ConnectedAccountParams {
        data class Listing(val params: ListingBasicOptionParams) : ConnectedAccountParams

        data class Button(val params: ActionButtonParams) : ConnectedAccountParams
    }

    /**
     * Held as a flow so that connectedAccounts is rebuilt whenever updateCustomer or
     * beBackWithData replaces the customer.
     */
    private val customer = MutableStateFlow(data.customer)

    /**
     * Stays null until the first successful GET. It is set back to null if the response has no
     * "booking_status_change" entry, and a null value hides the toggle section.
     */
    private val notificationTypes = MutableStateFlow<List<NotificationTypeStatus>?>(null)
    /**
     * Starts as the system value at construction. beBackToActivity compares it with the live
     * system value to catch changes made in system settings.
     */
    val notificationsEnabled = MutableStateFlow(utilsResolver.areNotificationsEnabled())

    /**
     * Computed once at construction and not updated afterwards. It is an empty string when the
     * selected code tag has no label resource.
     */
    val selectedLanguage =
        LocaleSupported.getLabelResIdForCodeTag(
            LocaleSupported.safeGetSelectedLanguage(cacheResolver)
        )?.let {
            getString(it)
        }
            ?: ""

    /**
     * Locale("", code) builds a locale with only a region, so a cached code such as "DE" shown in
     * an English locale gives "Germany". It is empty when no API country is cached, and, like
     * selectedLanguage, it is computed only once.
     */
    val selectedCountry =
        cacheResolver.getApiCountry()
            ?.let {
                Locale("", it).getDisplayCountry(cacheResolver.getLocale())
            }
            ?: ""

    /**
     * Emits null, which hides the section, unless the types have loaded and notifications are
     * enabled. The initial value is null as well.
     */
    val notificationTypesSettings: StateFlow<List<ListingBasicParams>?> =
        combineAsStateInViewModelScope(
            notificationTypes,
            notificationsEnabled,
            null,
        ) { notificationTypes, notificationsEnabled ->
            if (notificationTypes != null && notificationsEnabled) {
                // Types whose notificationType is null are dropped. On each remaining row the
                // toggle and the row click call the same handler.
                notificationTypes.mapNotNull { item ->
                    item.notificationType?.let { type ->
                        val description = when (type) {
                            // Because this when is used as an expression, it must cover every
                            // NotificationType value.
                            NotificationType.PUSH -> getString(R.string.profile_push_notification)
                            NotificationType.EMAIL -> getString(R.string.email)
                        }
                        // The checked state comes from the server and is never flipped locally. A
                        // tap shows up only after the PUT and the reload replace
                        // notificationTypes.
                        ListingBasicParams(
                            mainTextsParams = TextsParams(
                                line1 = TextParams.Basic(
                                    text = description,
                                    style = QuameraTextStyle.ParagraphL,
                                ),
                            ),
                            toggleParams = ToggleParams(
                                checked = item.isActive,
                                size = ToggleParams.Size.Large,
                                onCheckedChange = {
                                    onToggleChanged(type, item)
                                }
                            ),
                            onClick = {
                                onToggleChanged(type, item)
                            }
                        )
                    }
                }
            } else {
                null
            }
        }

    /**
     * Before sorting, the list always holds two entries: Google first, then Facebook.
     */
    val connectedAccounts: StateFlow<List<ConnectedAccountParams>> =
        customer.mapAsStateInViewModelScope(emptyList()) {
            listOf(
                customer.value.googleId.let {
                    // A googleId that is null or empty counts as unlinked, so that row becomes a
                    // connect button.
                    if (!it.isNullOrEmpty()) {
                        ConnectedAccountParams.Listing(
                            ListingBasicOptionParams(
                                textsParams = TextsParams(
                                    TextParams.Basic(
                                        text = getString(R.string.google),
                                        style = QuameraTextStyle.ParagraphM,
                                        color = QuameraColor.ContentSecondary,
                                    ),
                                    TextParams.Basic(
                                        text = getString(R.string.connected),
                                        style = QuameraTextStyle.LabelL,
                                    ),
                                ),
                                endIcon = null,
                                onClick = null,
                            )
                        )
                    } else {
                        ConnectedAccountParams.Button(
                            ActionButtonParams.createBrandButton(
                                theme = ActionButtonParams.BrandTheme.GOOGLE_WHITE,
                                text = getString(R.string.profile_connect_with_google),
                                onClick = ::onLoginWithGoogleClicked,
                            )
                        )
                    }
                },
                customer.value.facebookId.let {
                    // The same rule as for Google applies: a facebookId that is null or empty
                    // counts as unlinked and gives the connect button.
                    if (!it.isNullOrEmpty()) {
                        ConnectedAccountParams.Listing(
                            ListingBasicOptionParams(
                                textsParams = TextsParams(
                                    TextParams.Basic(
                                        text = getString(R.string.facebook),
                                        style = QuameraTextStyle.ParagraphM,
                                        color = QuameraColor.ContentSecondary,
                                    ),
                                    TextParams.Basic(
                                        text = getString(R.string.connected),
                                        style = QuameraTextStyle.LabelL,
                                    ),
                                ),
                                endIcon = null,
                                onClick = null,
                            )
                        )
                    } else {
                        ConnectedAccountParams.Button(
                            ActionButtonParams.createBrandButton(
                                theme = ActionButtonParams.BrandTheme.FACEBOOK_COLOR,
                                text = getString(R.string.profile_connect_with_facebook),
                                onClick = ::onLoginWithFacebookClicked,
                            )
                        )
                    }
                },
            ).sortedBy {
                // sortedBy on a Boolean puts false before true, so linked listings come before
                // buttons. The sort is stable, so within each group Google stays ahead of
                // Facebook. For example, with Google unlinked and Facebook linked the order is
                // [Facebook listing, Google button].
                it is ConnectedAccountParams.Button
            }
        }

    /**
     * Assigned when a Facebook login starts, and used by legacyBeBackWithData. While it is null,
     * activity results are not forwarded.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Set to true by updateCustomer or by a successful email change and never reset here.
     * backPressed returns it as the result.
     */
    private var customerChanged = false

    /**
     * The init block runs after all the property initializers above it, so the flows exist before
     * the first fetch writes to them.
     */
    init {
        requestNotificationSettings()
    }

    /**
     * With the permission already granted, notifications can still be off in the channel settings,
     * so those settings are opened directly. Without it, the permission is requested first. Any
     * resulting change is picked up in beBackToActivity.
     */
    fun onShowNotificationToggleChanged() {

        if (utilsResolver.permissionUtilsIsPermissionGranted(
                PermissionGroup.NOTIFICATIONS
            )
        ) {
            utilsResolver.openNotificationChannelSettings()
        } else {
            // Once the permission is granted, the channel settings open only if notifications are
            // still disabled. A declined request sends the event for opening the app settings.
            utilsResolver.permissionUtilsCheckPermissionAndRun(
                PermissionGroup.NOTIFICATIONS,
                onGranted = {
                    // check again if action succeeded
                    if (!utilsResolver.areNotificationsEnabled()) {
                        // show channel settings
                        utilsResolver.openNotificationChannelSettings()
                    }
                },
                // open android settings
                onDeclined = {
                    goToAppSettingsEvent.sendInViewModelScope(Unit)
                },
            )
        }

    }

    /**
     * Both screens open without arguments. The selectedLanguage and selectedCountry values here
     * are not recomputed when those screens return.
     */
    fun onLanguageClicked() {
        navigateTo(
            LanguageViewModel.EntryDataObject()
        )
    }

    fun onCountryClicked() {
        navigateTo(
            SelectCountryViewModel.EntryDataObject()
        )
    }

    /**
     * An account with a private email gets a warning dialog that offers to change the email first.
     * Any other account gets a confirmation dialog that requests a password reset to the stored
     * email.
     */
    fun onChangePasswordClicked() {

        val isPrivateEmail = customer.value.isPrivateEmail

        navigateTo(
            if (isPrivateEmail) {
                // The first button opens the change-email screen, whose result comes back through
                // beBackWithData. The second button only closes the dialog.
                ConfirmDialogEntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(
                            iconId = R.drawable.control_warning_large,
                        ),
                        type = CircleModalIconParams.Type.Warning,
                    ),
                    header = getString(R.string.change_password_private_email_dialog_title),
                    paragraph = getString(R.string.change_password_private_email_dialog_description),
                    firstButton = ConfirmDialogEntryDataObject.ButtonData(
                        text = getString(R.string.change_password_private_email_dialog_button),
                        onClick = {
                            navigateTo(
                                ChangeEmailViewModel.EntryDataObject()
                            )
                        }
                    ),
                    secondButton = ConfirmDialogEntryDataObject.ButtonData(
                        text = getString(R.string.go_back),
                        type = ActionButtonParams.Type.Secondary(
                            ActionButtonParams.SecondaryColor.White
                        ),
                        onClick = {},
                    ),
                )
            } else {
                // Choosing OK does nothing when the customer has no email.
                ConfirmDialogEntryDataObject(
                    icon = null,
                    header = getString(R.string.are_you_sure),
                    paragraph = getString(R.string.profile_change_password_description),
                    firstButton = ConfirmDialogEntryDataObject.ButtonData(
                        text = getString(R.string.ok),
                        onClick = {
                            customer.value.email?.let { email ->
                                utilsResolver.requestPasswordReset(email)
                            }
                        }
                    ),
                    secondButton = ConfirmDialogEntryDataObject.ButtonData(
                        text = getString(R.string.oops_no),
                        onClick = {},
                    ),
                )
            }
        )

    }

    /**
     * Passes legacy activity results on to the Facebook CallbackManager. A result that is not an
     * Intent is passed as null.
     */
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        callbackManager?.onActivityResult(requestCode, resultCode, result as? Intent)
    }

    /**
     * Only the change-email result is handled. On success the customer is reloaded from the cached
     * logged-in account, and other results are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ChangeEmailViewModel.ExitDataObject -> {

                if (data.isResultOk()) {
                    customerChanged = true
                    cacheResolver.loggedInAccount?.let { loggedInAccount ->
                        customer.value = loggedInAccount
                    }
                }

            }
        }
    }

    /**
     * Ends the screen and reports whether the customer changed while it was open.
     */
    override fun backPressed() {
        finishWithResult(
            ExitDataObject().applyResult(customerChanged)
        )
    }

    /**
     * When the system notification setting differs from the last known value, the same value is
     * pushed to PUSH and then EMAIL, chained through callbacks, followed by a reload.
     * notificationsEnabled is updated at once rather than after the requests finish, so turning
     * notifications off hides the toggle rows immediately.
     */
    override fun beBackToActivity() {
        val current = utilsResolver.areNotificationsEnabled()

        // check if notification state has been changed
        if (current != notificationsEnabled.value) {
            // reset push notification state on BE
            requestUpdateNotificationSettings(
                notificationType = NotificationType.PUSH,
                active = current,
                callback = {
                    // reset email notification state on BE
                    requestUpdateNotificationSettings(
                        notificationType = NotificationType.EMAIL,
                        active = current,
                        callback = {
                            // reload settings for final state
                            requestNotificationSettings()
                        }
                    )
                }
            )
            // update state variable
            notificationsEnabled.value = current
        }

    }

    /**
     * A cancelled sign-in is silent. Any other failure shows a toast with the exception message
     * placed into the template. A success goes on to requestGoogleLogin.
     */
    internal fun onLoginWithGoogleClicked() {
        externalToolsResolver.googleSignIn { result ->
            result
                .onSuccess(
                    ::requestGoogleLogin
                )
                .onFailure {
                    when (it) {
                        is GoogleSignInUtils.CancellationException -> {
                            // nothing to do here
                        }
                        else -> {
                            showErrorToast(
                                StringUtils.formatSafe(
                                    getString(R.string.google_sign_in_error_template),
                                    it.message,
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Stores the returned CallbackManager so that legacyBeBackWithData can deliver the Facebook
     * activity result that finishes this login.
     */
    internal fun onLoginWithFacebookClicked() {
        callbackManager = externalToolsResolver.facebookLogin { result ->
            result
                .onSuccess(
                    ::requestFacebookLogin
                )
                .onFailure {
                    when (it) {
                        is FacebookHelper.CancellationException -> {
                            // nothing to do here
                        }
                        else -> {
                            showErrorToast(
                                R.string.facebook_error
                            )
                        }
                    }
                }
        }
    }

    /**
     * Sends the Google credentials to the connect endpoint. The customer in the response goes
     * through updateCustomer, which ignores a null value.
     */
    private fun requestGoogleLogin(data: GoogleLogin) {
        resolve(
            requestCall = getRequestEndpoint(
                AccountRequest::class.java
            ).postGoogleConnect(
                googleLogin = data
            ),
            callback = { response ->
                updateCustomer(
                    customer = response.customer
                )
            }
        )
    }

    /**
     * Only the facebookLogin part of the login data is sent. The response is handled as in
     * requestGoogleLogin.
     */
    private fun requestFacebookLogin(data: FacebookLoginData) {
        resolve(
            requestCall = getRequestEndpoint(
                AccountRequest::class.java
            ).postFacebookConnect(
                facebookLogin = data.facebookLogin
            ),
            callback = { response ->
                updateCustomer(
                    customer = response.customer
                )
            }
        )
    }

    /**
     * Always targets the "booking_status_change" code, the same code that
     * requestNotificationSettings filters on. The caller's callback runs inside the request
     * callback.
     */
    private fun requestUpdateNotificationSettings(
        notificationType: NotificationType,
        active: Boolean,
        callback: () -> Unit
    ) {
        resolve(
            requestCall = getRequestEndpoint(NotificationsRequest::class.java)
                .put(
                    code = "booking_status_change",
                    type = notificationType,
                    params = NotificationActive(active = active),
                ),
            callback = {
                callback.invoke()
            },
        )
    }

    /**
     * The progress dialog covers only the wait for the token and is hidden before the GET starts.
     * The token is sent with the GET.
     */
    internal fun requestNotificationSettings() {

        showProgressDialog.postValue(true)

        externalToolsResolver.fcmRegistrationManagerGetToken { token ->

            showProgressDialog.postValue(false)

            resolve(
                requestCall = getRequestEndpoint(NotificationsRequest::class.java)
                    .get(
                        token = token
                    ),
                callback = { response ->

                    notificationTypes.value =
                        response.notifications?.find { item ->
                            item.code == "booking_status_change"
                        }?.types

                }
            )

        }
    }

    /**
     * Sends the inverse of the isActive value captured when the row was built. For example, a row
     * built with isActive true sends active=false, and the reload then redraws the row.
     */
    private fun onToggleChanged(
        notificationType: NotificationType,
        notificationTypeStatus: NotificationTypeStatus
    ) {
        requestUpdateNotificationSettings(
            notificationType = notificationType,
            active = !notificationTypeStatus.isActive,
            callback = {
                requestNotificationSettings()
            }
        )
    }

    /**
     * Replaces the held customer, stores it as the logged-in account, and marks the customer as
     * changed. A null customer leaves everything unchanged, including customerChanged.
     */
    private fun updateCustomer(customer: Customer?) {

        if (customer != null) {
            // The customer is qualified with the class name because the parameter shadows the
            // property of the same name.
            this@GeneralSettingsViewModel.customer.value = customer

            AccountUtils.setLoggedInAccount(
                customer = customer,
                cacheResolver = cacheResolver,
                analyticsResolver = analyticsResolver,
                externalToolsResolver = externalToolsResolver,
            )

            customerChanged = true
        }

    }

}
