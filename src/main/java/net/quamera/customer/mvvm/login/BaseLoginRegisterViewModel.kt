/*
 * Base view model for login and registration screens. It sends an account request, and on success
 * it records tracking, saves the account and tokens, and syncs cached preferences. It then checks
 * phone and privacy consent, uploads cached bookmarks, claims a matched appointment, and finally
 * shows a toast and either finishes or restarts the app. On error, certain field or code errors
 * send the user to another screen or dialog; any other error is reported and shown as a toast. The
 * steps pass state through cacheResolver keys and the operationType property, so start must run
 * before any request because operationType is lateinit.
 */
package net.quamera.customer.mvvm.login

import com.google.gson.reflect.TypeToken

import java.io.Serializable

import retrofit2.Call

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.analytics.features.loginlogout.LoginLogoutActionEventAction
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.account.AccountUtils
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.cuj.CommonCujFlowAttribute
import net.quamera.customer.basic.logic.utils.cuj.CujFlowUtils
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.AddBulkBookmarksRequest
import net.quamera.customer.lib.connection.request.cust.appointment.AppointmentClaimRequest
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.data.BookmarkedBusiness
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.AppointmentClaimParams
import net.quamera.customer.lib.data.cust.BulkBookmark
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.CustomerPreferences
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.registration.RegistrationViewModel
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel
import net.quamera.customer.mvvm.settings.agreements.AgreementsViewModel
import net.quamera.customer.utils.FacebookLoginData
import net.quamera.customer.utils.LocalAlarm
import net.quamera.customer.utils.LoginUtils
import net.quamera.customer.utils.SelectedForYouUtils
import net.quamera.customer.utils.SelectedForYouUtils.getFavouriteCategoriesFromCache
import net.quamera.customer.utils.analytics.AnalyticsUtils
import net.quamera.customer.utils.datadog.AppRumCustomAction
import net.quamera.customer.utils.datadog.AppRumCustomAttribute
import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.utils.datadog.LoginCujFlow

/**
 * Subclasses supply getExitDataObject and start the flow by calling requestAccount with a prepared
 * call. Every later step is chained through callbacks inside this class.
 */
abstract class BaseLoginRegisterViewModel<T : BaseLoginRegisterViewModel.EntryDataObject> :
    BaseViewModel<T>() {

    /**
     * The operationType carried here is copied into the view model by start. It then decides the
     * tracking, the preference sync and the finishing behaviour for the whole flow.
     */
    abstract class EntryDataObject(startParams: ViewModelContainerStartParams) :
        BaseEntryDataObject(startParams) {
        abstract val operationType: OperationType
    }

    /**
     * Serializable, so it can be passed inside entry data to the phone, registration and
     * agreements screens. forProcess picks between finishing with an OK result and posting a soft
     * restart in onRequestAccountSuccess.
     */
    sealed class OperationType : Serializable {
        abstract val cujFlow: LoginCujFlow
        abstract val forProcess: Boolean

        data class StandardLogin(
            override val cujFlow: LoginCujFlow,
            override val forProcess: Boolean,
            val facebookId: String? = null
        ) : OperationType() {
            /**
             * Derived only from facebookId. For example, StandardLogin(flow, false, "abc") gives
             * FACEBOOK, while the same object with a null facebookId gives EMAIL.
             */
            val loginMethod: LoginMethod
                get() = if (facebookId != null) LoginMethod.FACEBOOK else LoginMethod.EMAIL
        }

        /**
         * Built by openRegistrationChangePhoneNumber when the server asks a Google user for an SMS
         * code. The token is carried to the phone screen so the login can continue there.
         */
        data class GoogleLogin(
            override val cujFlow: LoginCujFlow,
            override val forProcess: Boolean,
            val googleIdToken: String
        ) : OperationType()

        data class PhoneOnlyLogin(
            override val cujFlow: LoginCujFlow,
            override val forProcess: Boolean
        ) : OperationType()

        /**
         * Used when an already returned customer must add data, such as a missing phone. While it
         * is active, login analytics and login CUJ steps are skipped, the preference sync is
         * skipped, and reportDatadogFinalAction stays silent unless a registration is cached.
         */
        data class LoginDataUpdate(override val forProcess: Boolean) : OperationType() {
            /**
             * Declared in the body, so each instance creates its own new flow. Being outside the
             * constructor, the property is not part of the data class equals, hashCode or copy.
             */
            override val cujFlow: LoginCujFlow = LoginCujFlow.createNew()
        }

        fun isStandardLogin(): Boolean {
            return this is StandardLogin
        }
    }

    /**
     * Set only in start. Reading it earlier throws UninitializedPropertyAccessException, and
     * nearly every step below reads it.
     */
    protected lateinit var operationType: OperationType
    protected lateinit var defaultCountry: String

    /**
     * Null unless a subclass sets it. It is forwarded unchanged to the phone number screen and to
     * the Facebook registration screen.
     */
    protected var fixedPhone: String? = null
    protected var fixedEmail: String? = null
    /**
     * Stored by requestAccount so the choice survives the asynchronous chain. It is read in
     * finishAccount, which commits autofill only on the branch that goes straight to
     * onAccountSuccess.
     */
    private var commitAutofillAfter = false

    /**
     * Finishes with the plain exit data. Unlike onRequestAccountSuccess, applyResultOk is not
     * applied here.
     */
    override fun backPressed() {
        finishWithResult(getExitDataObject())
    }

    override fun start(data: T) {
        operationType = data.operationType

        // Falls back to "us" when the cache has no API country.
        defaultCountry = cacheResolver.getApiCountry()
            ?: "us"
    }

    /**
     * Method returns object that is result of activity.
     */
    protected abstract fun getExitDataObject(): BaseExitDataObject

    /**
     * Last step of a successful flow. A process caller gets an OK result back; otherwise the app
     * is soft-restarted so it reloads as logged in.
     */
    protected open fun onRequestAccountSuccess() {
        if (operationType.forProcess) {
            finishWithResult(getExitDataObject().applyResultOk())
        } else {
            softRestartAppEvent.postEvent()
        }
    }

    /**
     * Reads the method that onAccountCallSuccess cached under "login_method". A missing or
     * unrecognised value maps to EMAIL.
     */
    protected val loginMethod: LoginMethod
        get() {
            return LoginMethod.toLoginMethod(cacheResolver.getString("login_method"))
                ?: LoginMethod.EMAIL
        }

    /**
     * The cache returns 0 when nothing is stored, and onAccountCallSuccess writes 0 to clear the
     * key, so 0 is turned into null here.
     */
    protected val cachedInvitedByBusinessId: Int?
        get() = cacheResolver.getInt("invited_by_business_id").takeIf {
            it != 0
        }

    /**
     * Caching the method under "user_registration_method" is what later marks the flow as a
     * registration. getCachedRegistrationMethod reads it, and onAccountSuccess deletes it.
     */
    protected fun reportCustomerRegistrationStarted(method: LoginMethod, email: String? = null) {
        val methodString = AnalyticsUtils.getLoginMethodValue(method, true)
        cacheResolver.setString("user_registration_method", methodString)
        analyticsResolver.reportCustomerRegistrationStarted(
            methodString,
            email,
            cacheResolver.getString("user_registration_path"),
            cacheResolver.getString("registration_booking_source"),
        )
        externalToolsResolver.datadogReportRumCustomAction(
            action = AppRumCustomAction.REGISTRATION_STARTED,
            attributes = mapOf(AppRumCustomAttribute.LOGIN_METHOD to methodString)
        )
    }

    // region call

    protected fun requestAccount(
        call: Call<AccountResponse>,
        loginMethod: LoginMethod,
        commitAutofillAfter: Boolean,
        facebookLoginData: FacebookLoginData? = null,
        googleIdToken: String? = null,
        onError: ((BaseResponse) -> Unit)? = null,
    ) {
        // Saved on the instance rather than passed along, because finishAccount is reached later
        // through several nested callbacks.
        this.commitAutofillAfter = commitAutofillAfter

        // On error, the caller's onError runs first and then onAccountCallError. On success, only
        // onAccountCallSuccess runs.
        resolve(
            call,
            callback = { response -> onAccountCallSuccess(response, loginMethod) },
            errorCallback = { response ->
                onError?.invoke(response)
                onAccountCallError(
                    response = response,
                    loginMethod = loginMethod,
                    facebookLoginData = facebookLoginData,
                    googleIdToken = googleIdToken,
                )
            },
            showErrorFromException = false,
        )
    }

    /**
     * Handles a successful account request.
     */
    private fun onAccountCallSuccess(
        response: AccountResponse,
        loginMethod: LoginMethod,
    ) {
        // For a data update, the CUJ steps, the login analytics and the "login_method" cache write
        // below are all skipped. Token saving and the later steps still run.
        val isDataUpdate = operationType is OperationType.LoginDataUpdate
        // Cuj Flow steps
        if (!isDataUpdate) {
            // 201 is treated as a new account and 200 as a login. Any other success code records
            // no CUJ step or registration start.
            when (response.httpStatusCode) {
                201 -> {
                    // For a new account, only Facebook and Google report a registration start
                    // here. Other methods report it elsewhere, if at all.
                    when (loginMethod) {
                        LoginMethod.FACEBOOK -> reportCustomerRegistrationStarted(
                            method = loginMethod,
                            email = response.customer?.email
                        )

                        LoginMethod.GOOGLE -> {
                            // Google - report started only when SMS codes are not required
                            if (cacheResolver.getConfig()?.smsCodesRequired == false) {
                                reportCustomerRegistrationStarted(
                                    method = loginMethod,
                                    email = response.customer?.email
                                )
                            }
                        }

                        else -> {}
                    }
                }

                200 -> {
                    CujFlowUtils.trackAction(
                        flow = operationType.cujFlow,
                        action = when (loginMethod) {
                            LoginMethod.EMAIL -> LoginCujFlow.Action.LOGIN_REQUEST_SUCCESS_EMAIL
                            LoginMethod.FACEBOOK -> LoginCujFlow.Action.LOGIN_REQUEST_SUCCESS_FACEBOOK
                            LoginMethod.GOOGLE -> LoginCujFlow.Action.LOGIN_REQUEST_SUCCESS_GOOGLE
                            LoginMethod.PHONE -> LoginCujFlow.Action.LOGIN_REQUEST_SUCCESS_PHONE
                        },
                        externalToolsResolver = externalToolsResolver,
                    )
                }
            }

            // Persisted so the loginMethod getter returns it in later steps. Those include the
            // email cache in onAccountSuccess and the default argument of
            // reportDatadogFinalAction.
            cacheResolver.setString("login_method", loginMethod.toString())
            analyticsResolver.reportLogin(
                LoginLogoutActionEventAction.USER_LOGGED,
                AnalyticsUtils.getLoginMethodValue(loginMethod)
            )
        }

        // Runs before the follow-up requests for preferences, bookmarks and appointment claim are
        // issued, so the account and tokens are already cached when those calls start.
        saveUserAndApiTokens(response)

        // clear cached invited by business id
        cacheResolver.commitInt("invited_by_business_id", 0)

        // An unrecognised connectedWith value becomes null, which the cache stores as is.
        cacheResolver.setString(
            "connected_with_login_method",
            LoginMethod.toLoginMethod(response.connectedWith)?.toString()
        )

        // Cancel local encouragement alarms
        utilsResolver.cancelLocalAlarms(
            LocalAlarm.NewUserEncouragement,
            LocalAlarm.NewUserBusinessEncouragement.createForCancel(),
        )

        // Without a customer, the flow stops after reporting a failure. There is no navigation,
        // toast or finish.
        val customer = response.customer
        if (customer != null) {
            // customer not null
            updateCustomerPreferencesIfNeededAndHandleAccount(customer)
        } else {
            // customer null
            reportDatadogFinalAction(
                workingProperly = false,
                info = DD_INFO_NO_CUSTOMER_IN_RESPONSE,
            )
        }
    }

    /**
     * Decides whether locally chosen preferences must be posted before handleAccount. Either way,
     * handleAccount runs exactly once per successful account response.
     */
    private fun updateCustomerPreferencesIfNeededAndHandleAccount(customer: Customer) {
        if (operationType is OperationType.LoginDataUpdate) {
            // handle login
            handleAccount(customer)
        } else {
            // attempt to update customers preferences (if needed)
            val gender = cacheResolver.getSerializedObject(
                "gender",
                Gender::class.java
            )

            // update local gender storage
            customer.gender?.let { customerGender ->
                cacheResolver.commitSerializedObject("gender", customerGender)
            }

            // The gender above is read before the server gender overwrites the cache, so the check
            // below compares the previously cached local choice with the server value.
            val favouriteCategories =
                cacheResolver.getFavouriteCategoriesFromCache()

            // The preference post is skipped only if there is no cached gender or the server
            // already has one, and there are no cached categories. For example, cached gender with
            // a null server gender posts; no cached gender with one category also posts.
            if ((gender == null || customer.gender != null) && favouriteCategories.isNullOrEmpty()) {
                // handle login
                handleAccount(customer)
            } else {
                // Both callbacks continue with handleAccount, so a failed preference update never
                // blocks the login.
                val accountEndpoint = getRequestEndpoint(AccountRequest::class.java)

                // update customer preferences
                resolve(
                    accountEndpoint.postCustomerPreferences(
                        CustomerPreferences(
                            gender,
                            favouriteCategories?.toList(),
                        )
                    ),
                    callback = {
                        // handle login
                        handleAccount(customer)
                    },
                    errorCallback = {
                        // handle login
                        handleAccount(customer)
                    },
                    showErrorFromException = false,
                )
            }
        }
    }

    /**
     * Registers the customer in external services like Datadog, Iterable and FCM, but
     * does not finish the login yet.
     * For that method [finishAccount] must be called.
     */
    private fun handleAccount(customer: Customer) {
        // connect instances
        externalToolsResolver.apply {
            // Tags the RUM session with the customer id, prefixed by BasicEventUtils.
            datadogSetRumUserIdAttribute(
                BasicEventUtils.getIdWithPrefix(
                    id = customer.id,
                    cacheResolver = cacheResolver,
                )
            )
            iterableRegisterForIterablePushAndEmail(customer.email)
        }

        // customer without a phone number has to provide one
        if (customer.cellPhone.isNullOrEmpty()) {
            // The final action is reported here only for plain logins. A cached registration is
            // left in place so onAccountSuccess can report it and delete it later.
            if (getCachedRegistrationMethod(false) == null) {
                reportDatadogFinalAction(
                    workingProperly = true,
                    info = DD_INFO_NO_CELL_PHONE,
                )
            }

            // No Google token is passed, so the phone screen receives a LoginDataUpdate. The user
            // can leave it only by logging out.
            openRegistrationChangePhoneNumber(
                customer = customer,
                googleIdToken = null,
                backPolicy = ChangePhoneNumberViewModel.BackPolicy.ONLY_BY_LOGOUT,
            )
        } else {
            // GDPR check
            if (customer.isGDPRFirstRun && cacheResolver.getConfig()?.gdpr == true) {
                // Returning here skips FCM registration and finishAccount; the agreements screen
                // continues the flow with the same operationType. A null config never opens it.
                openPrivacySettings()
                return
            }

            //register FCM
            externalToolsResolver.fcmRegistrationManagerRegister()

            finishAccount(customer)
        }
    }

    /**
     * Continues the login handled in [handleAccount]: sends cached bookmarks, claims a matched
     * appointment and completes the login.
     */
    private fun finishAccount(customer: Customer) {
        // Re-entered after each asynchronous step, and each step clears its cache keys before
        // calling back. For example, cached bookmarks plus a matching secret go through
        // requestAddBulkLikes, then requestClaimAppointment, then onAccountSuccess.
        if (bookmarkedBusinesses.isNullOrEmpty() && bookmarkedStaffers.isNullOrEmpty()) {
            val secret = cacheResolver.getString("matching_secret")
            val uid = cacheResolver.getInt("matching_appointment_uid")
            // Both 0 (nothing cached) and the -1 written after a claim fail this check, so only a
            // positive uid with a non-empty secret triggers a claim.
            if (!secret.isNullOrEmpty() && uid > 0) {
                requestClaimAppointment(customer, uid, secret)
            } else {
                if (commitAutofillAfter) {
                    utilsResolver.autofillUtilsCommit()
                }

                onAccountSuccess(customer)
            }
        } else {
            // Runs when either list is non-empty. BulkBookmark receives both, so one of them may
            // be null.
            requestAddBulkLikes(customer)
        }
    }

    /**
     * Both callbacks clear both keys before re-entering finishAccount. A failed upload is
     * therefore dropped rather than retried, and the recursion cannot loop.
     */
    private fun requestAddBulkLikes(customer: Customer) {
        val accountEndpoint = getRequestEndpoint(AddBulkBookmarksRequest::class.java)
        resolve(
            accountEndpoint.post(
                BulkBookmark.create(
                    bookmarkedBusinesses = bookmarkedBusinesses,
                    resources = bookmarkedStaffers,
                )
            ),
            callback = {
                cacheResolver.setString("bookmarked_businesses_with_source", null)
                cacheResolver.setString("bookmarked_staffers", null)
                finishAccount(customer)
            },
            errorCallback = {
                cacheResolver.setString("bookmarked_businesses_with_source", null)
                cacheResolver.setString("bookmarked_staffers", null)
                finishAccount(customer)
            }
        )
    }

    /**
     * Re-read and deserialised on every access, so clearing the key makes the next read return
     * null.
     */
    private val bookmarkedBusinesses: List<BookmarkedBusiness>?
        get() = cacheResolver.getSerializedObject(
            "bookmarked_businesses_with_source",
            Array<BookmarkedBusiness>::class.java
        )?.toList()

    /**
     * Read fresh from the cache on each access, in the same way as bookmarkedBusinesses.
     */
    private val bookmarkedStaffers: List<Int>?
        get() = cacheResolver.getSerializedObject(
            "bookmarked_staffers",
            Array<Int>::class.java
        )?.toList()

    /**
     * Request call for claiming appointment. On success or error [finishAccount] is called.
     */
    private fun requestClaimAppointment(
        customer: Customer,
        appointmentUid: Int,
        secret: String,
    ) {
        // Endpoint used only for the claim below.
        val endoid = getRequestEndpoint(AppointmentClaimRequest::class.java)
        // Both outcomes reset the secret and set the uid to -1. The next finishAccount call then
        // always falls through to onAccountSuccess.
        resolve(
            endoid.post(appointmentUid, AppointmentClaimParams(secret)),
            callback = {
                cacheResolver.setString("matching_secret", null)
                cacheResolver.commitInt("matching_appointment_uid", -1)
                finishAccount(customer)
            },
            errorCallback = {
                cacheResolver.setString("matching_secret", null)
                cacheResolver.commitInt("matching_appointment_uid", -1)
                finishAccount(customer)
            },
        )
    }

    /**
     * Marks the account as logged in and identifies the analytics user. Only non-empty tokens are
     * stored; a null or empty token leaves any cached value untouched.
     */
    private fun saveUserAndApiTokens(response: AccountResponse) {
        // set user logged in
        AccountUtils.setLoggedInAccount(
            customer = response.customer,
            cacheResolver = cacheResolver,
            analyticsResolver = analyticsResolver,
            externalToolsResolver = externalToolsResolver
        )

        // register user in Segment
        analyticsResolver.identifySegmentUser()

        // save api access and creation tokens
        response.accessToken?.let { accessToken ->
            StringUtils.letNotEmpty(accessToken) {
                cacheResolver.accessToken = it
            }
        }
        response.creationToken?.let { token ->
            StringUtils.letNotEmpty(token) { creationToken ->
                LoginUtils.saveCreationToken(
                    creationToken = creationToken,
                    cacheResolver = cacheResolver
                )
            }
        }
    }

    /**
     * Chooses the welcome toast, writes the final tracking and hands over to
     * onRequestAccountSuccess.
     */
    private fun onAccountSuccess(customer: Customer) {
        var welcomeMessage: Int

        // cache just when logging user in
        val loginMethod = loginMethod
        // The local value reads the loginMethod property, which is the method cached in
        // onAccountCallSuccess. The email is kept as "user" only after an email login.
        if (loginMethod == LoginMethod.EMAIL) {
            cacheResolver.setString("user", customer.email)
        }
        reportDatadogFinalAction(workingProperly = true)

        // Reads and deletes the cached method, so completion is reported at most once per
        // registration.
        val method = getCachedRegistrationMethod(true)
        if (method != null) {
            // new user registration analytics
            reportCustomerRegistrationCompleted(
                method = method,
                user = customer,
            )
            // Registration shows welcome_to_quamera, a data update shows saved, and a login shows
            // welcome_back.
            welcomeMessage = R.string.welcome_to_quamera
        } else {
            // Default for a data update. A regular login replaces it with welcome_back below.
            welcomeMessage = R.string.saved
            if (operationType !is OperationType.LoginDataUpdate) {
                CujFlowUtils.trackAction(
                    flow = operationType.cujFlow,
                    action = when (loginMethod) {
                        LoginMethod.EMAIL -> LoginCujFlow.Action.FLOW_COMPLETED_EMAIL
                        LoginMethod.FACEBOOK -> LoginCujFlow.Action.FLOW_COMPLETED_FACEBOOK
                        LoginMethod.GOOGLE -> LoginCujFlow.Action.FLOW_COMPLETED_GOOGLE
                        LoginMethod.PHONE -> LoginCujFlow.Action.FLOW_COMPLETED_PHONE
                    },
                    externalToolsResolver = externalToolsResolver,
                )

                welcomeMessage = R.string.welcome_back
            }
        }

        // Cleared here for every outcome that reaches success, whether registration, login or data
        // update.
        cacheResolver.commitBoolean("is_new_user", false)

        // shows toast informing the customer that he has been logged in correctly
        showSuccessToast(welcomeMessage)

        onRequestAccountSuccess()
    }

    /**
     * Handle call errors.
     */
    @Suppress("ComplexMethod", "NestedBlockDepth")
    private fun onAccountCallError(
        response: BaseResponse,
        loginMethod: LoginMethod,
        facebookLoginData: FacebookLoginData?,
        googleIdToken: String?,
    ) {
        // Data updates do not count as failed logins. The failure is reported with the exception
        // message, or with the status code when there is no exception.
        if (operationType !is OperationType.LoginDataUpdate) {
            analyticsResolver.reportLogin(
                LoginLogoutActionEventAction.LOGIN_FAILED,
                response.exception?.message ?: response.httpStatusCode.toString()
            )
        }

        // facebook email not provided during login
        (response.exception as? RequestConnectionException)?.errors?.let { errorsList ->
            if (errorsList.any { it.field == "facebook.email" }) {
                // Without Facebook data, the error falls through to the later checks and possibly
                // to the generic error toast.
                facebookLoginData?.let {
                    openStandardRegistrationForFacebook(
                        facebookLoginData = it,
                    )
                    return
                }
            }

            // google account not connected (to a phone number)
            if (errorsList.any { it.field == "sms_code" }) {
                // Needs the Google token; without it, this case also falls through.
                googleIdToken?.let {
                    // new google user needs to provide a phone number
                    reportCustomerRegistrationStarted(LoginMethod.GOOGLE)

                    // An empty Customer is passed because no account exists yet. Back is enabled
                    // so the user can abandon the new registration.
                    openRegistrationChangePhoneNumber(
                        customer = Customer(),
                        googleIdToken = googleIdToken,
                        backPolicy = ChangePhoneNumberViewModel.BackPolicy.ENABLED,
                    )
                    return
                }
            }

            // google account not connected
            if (errorsList.any { it.code == "google_is_not_connected_with_profile" }) {
                // Google is checked first. If both codes are present, only the Google dialog is
                // shown.
                openAccountNotConnectedErrorDialog(loginMethod = LoginMethod.GOOGLE)
                return
            } else if (errorsList.any { it.code == "facebook_is_not_connected_with_profile" }) {
                openAccountNotConnectedErrorDialog(loginMethod = LoginMethod.FACEBOOK)
                return
            }
        }

        // Reached when no special case matched or returned. The failure is reported with the full
        // response, and the error toast is shown.
        reportDatadogFinalAction(
            workingProperly = false,
            loginMethod = loginMethod,
            info = DD_INFO_REQUEST_ERROR,
            response = response
        )

        showToastFromException(response)
    }

    // endregion call

    // region navigation

    private fun openRegistrationChangePhoneNumber(
        customer: Customer,
        googleIdToken: String?,
        backPolicy: ChangePhoneNumberViewModel.BackPolicy,
    ) {
        // The initializer still reads the class property, since the local value is not in scope
        // until it is declared. A token produces a GoogleLogin that keeps the current flow;
        // otherwise a LoginDataUpdate is created.
        val operationType = if (googleIdToken != null) {
            OperationType.GoogleLogin(
                cujFlow = operationType.cujFlow,
                forProcess = operationType.forProcess,
                googleIdToken = googleIdToken,
            )
        } else {
            OperationType.LoginDataUpdate(
                forProcess = operationType.forProcess
            )
        }

        navigateTo(
            ChangePhoneNumberViewModel.EntryDataObject(
                operationType = operationType,
                customer = customer,
                backPolicy = backPolicy,
                fixedPhone = fixedPhone,
            )
        )
    }

    /**
     * Passes the current operationType, so the agreements screen continues with the same process
     * and flow settings.
     */
    private fun openPrivacySettings() {
        navigateTo(
            AgreementsViewModel.EntryDataObject(
                operationType,
                null,
            )
        )
    }

    /**
     * The new StandardLogin carries the facebookId, so its loginMethod becomes FACEBOOK. The email
     * is the fixed one rather than any email from Facebook.
     */
    private fun openStandardRegistrationForFacebook(facebookLoginData: FacebookLoginData) {
        navigateTo(
            RegistrationViewModel.EntryDataObject(
                operationType = OperationType.StandardLogin(
                    cujFlow = operationType.cujFlow,
                    forProcess = operationType.forProcess,
                    facebookId = facebookLoginData.facebookId,
                ),
                email = fixedEmail,
                name = facebookLoginData.facebookAccountName,
                fixedPhone = fixedPhone,
            )
        )
    }

    /**
     * Counted as working properly, because the server answered as intended. The dialog's button
     * and dismiss actions each report a separate social connection event.
     */
    private fun openAccountNotConnectedErrorDialog(loginMethod: LoginMethod) {
        val loginMethodName = LoginUtils.getSocialLoginName(loginMethod, resourcesResolver)

        reportDatadogFinalAction(
            workingProperly = true,
            loginMethod = loginMethod,
            info = DD_INFO_ACCOUNT_NOT_CONNECTED,
        )

        val methodType = AnalyticsUtils.getLoginMethodValue(loginMethod)
        analyticsResolver.reportSocialConnectionAction(
            false,
            LoginLogoutActionEventAction.VIEW_OPENED,
            methodType
        )

        navigateTo(
            ConfirmDialogEntryDataObject(
                CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                    CircleModalIconParams.Type.Warning,
                ),
                getString(R.string.email_already_registered_modal_header),
                paragraph = StringUtils.formatSafe(
                    getString(R.string.email_already_registered_modal_description),
                    loginMethodName,
                ),
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    getString(R.string.go_back),
                    onClick = {
                        analyticsResolver.reportSocialConnectionAction(
                            false,
                            LoginLogoutActionEventAction.PROCEED_CLICKED,
                            methodType
                        )
                    }
                ),
                onDismiss = {
                    analyticsResolver.reportSocialConnectionAction(
                        false,
                        LoginLogoutActionEventAction.CANCEL_CLICKED,
                        methodType
                    )
                },
            )
        )
    }

    // endregion navigation

    // region datadog

    /**
     * Reports the final Datadog action of the login or registration flow.
     * Scenarios:
     * 1a. cachedRegistrationMethod != null - workingProperly == true -> REGISTRATION_WORKING_PROPERLY
     * 1b. cachedRegistrationMethod != null - workingProperly == false -> REGISTRATION_NOT_WORKING
     * 2a. cachedRegistrationMethod == null - workingProperly == true -> LOGIN_WORKING_PROPERLY
     * 2b. cachedRegistrationMethod == null - workingProperly == false -> LOGIN_NOT_WORKING
     * 3. cachedRegistrationMethod == null && operation type is LoginDataUpdate -> action is not reported
     *
     */
    private fun reportDatadogFinalAction(
        workingProperly: Boolean,
        loginMethod: LoginMethod = this.loginMethod,
        info: String? = null,
        response: BaseResponse? = null,
    ) {
        // Read without deleting, so onAccountSuccess can still find and delete the method
        // afterwards.
        val registrationMethod = getCachedRegistrationMethod(false)
        if (registrationMethod == null && operationType is OperationType.LoginDataUpdate) return

        val isRegistration = registrationMethod != null

        // A CUJ error is recorded only for failed logins. A failed registration is reported
        // through the RUM action alone.
        if (!workingProperly && !isRegistration) {
            // CUJ Flow - Report the form submission API error
            CujFlowUtils.trackError(
                flow = operationType.cujFlow,
                throwable = response?.exception ?: Exception("Unknown error"),
                additionalAttributes = mapOf(
                    CommonCujFlowAttribute.ERROR_TYPE to LoginCujFlow.Error.ApiError(loginMethod).value,
                ),
                externalToolsResolver = externalToolsResolver,
            )
        }

        // For example, a cached registration method with workingProperly false gives
        // REGISTRATION_NOT_WORKING, and the cached method replaces loginMethod in the LOGIN_METHOD
        // attribute.
        externalToolsResolver.datadogReportRumCustomAction(
            action = when {
                isRegistration && workingProperly -> AppRumCustomAction.REGISTRATION_WORKING_PROPERLY
                isRegistration && !workingProperly -> AppRumCustomAction.REGISTRATION_NOT_WORKING
                workingProperly -> AppRumCustomAction.LOGIN_WORKING_PROPERLY
                else -> AppRumCustomAction.LOGIN_NOT_WORKING
            },
            attributes = mutableMapOf<RumCustomAttribute, Any?>().apply {
                set(
                    key = AppRumCustomAttribute.LOGIN_METHOD,
                    value = registrationMethod ?: loginMethod.toString(),
                )
                set(
                    key = AppRumCustomAttribute.REGISTRATION_PATH,
                    value = cacheResolver.getString("user_registration_path"),
                )
                // Optional attributes are added only when present, so a success report carries
                // just the method and the registration path.
                info?.also { set(key = AppRumCustomAttribute.INFO, value = it) }
                response?.also {
                    set(
                        key = AppRumCustomAttribute.STATUS_CODE,
                        value = response.httpStatusCode,
                    )
                    // Message, full text and, for connection exceptions, every error code and
                    // field are attached as parallel lists.
                    response.exception?.also { responseError ->
                        set(
                            key = AppRumCustomAttribute.ERROR_MESSAGE,
                            value = responseError.message,
                        )
                        set(
                            key = AppRumCustomAttribute.ERROR_DETAILED_MESSAGE,
                            value = responseError.toString(),
                        )
                        (responseError as? RequestConnectionException)?.errors?.also { errors ->
                            set(
                                key = AppRumCustomAttribute.ERROR_CODES,
                                value = errors.map { it.code },
                            )
                            set(
                                key = AppRumCustomAttribute.ERROR_FIELDS,
                                value = errors.map { it.field },
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * @param withDelete true if the cached registration method should be removed from cache, false - otherwise
     */
    private fun getCachedRegistrationMethod(withDelete: Boolean): String? {
        // Deletion happens only when a value exists and withDelete is true. Both callers treat
        // null as "not a registration".
        val method = cacheResolver.getString("user_registration_method")

        if (method == null) return null

        if (withDelete) {
            cacheResolver.setString("user_registration_method", null)
        }

        return method
    }

    private fun reportCustomerRegistrationCompleted(
        method: String,
        user: Customer,
    ) {
        // Null when the agreements list is missing, has no "marketing_agreement" entry, or that
        // entry's value is null.
        val marketingAgreement = cacheResolver
            .getSerializedObject("user_agreements", object : TypeToken<ArrayList<Agreement?>>() {})
            ?.find { agreement ->
                agreement?.name == "marketing_agreement"
            }
            ?.value
        analyticsResolver.reportCustomerRegistrationCompleted(
            method,
            user,
            marketingAgreement,
            cacheResolver.getString("user_registration_path"),
            cacheResolver.getString("registration_booking_source"),
        )
    }

    /**
     * Sent as the INFO attribute of the final RUM action to tell apart the outcomes that end the
     * flow.
     */
    companion object {
        const val DD_INFO_NO_CUSTOMER_IN_RESPONSE: String = "No customer in response"
        const val DD_INFO_NO_CELL_PHONE: String = "No cell phone"
        const val DD_INFO_REQUEST_ERROR: String = "Request error"
        const val DD_INFO_ACCOUNT_NOT_CONNECTED: String = "Account not connected"
    }

    // endregion datadog
}
