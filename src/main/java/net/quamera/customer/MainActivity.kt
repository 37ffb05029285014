/*
 * Runs the customer app's main screen: a tab bar over one content frame whose fragment is swapped
 * horizontally as tabs are chosen or notifications arrive. On create and on most new intents,
 * handleStartingIntent copies a notification's extras into cacheResolver.deepLinkAction and
 * deepLinkParams. handleStart then picks one destination in priority order and stops: an
 * entry-data fragment, shared navigation, the account phone check, the login screen, or My
 * Quamera. Back presses, closes and activity results go to whatever fragment sits in
 * R.id.frame_content. The last top inset is kept so fragments created later receive it too.
 */
package net.quamera.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import java.util.Calendar
import java.util.Date
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenEventAction
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenScreenName
import net.quamera.customer.analytics.features.customernotification.CustomerNotificationEventAction
import net.quamera.customer.analytics.features.customernotification.CustomerNotificationScreenName
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.basic.android.utils.branch.BranchUtils
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.basic.logic.utils.account.AccountUtils
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.date.DateUtils
import net.quamera.customer.databinding.ActivityMainBinding
import net.quamera.customer.fragments.AppointmentsFragment
import net.quamera.customer.fragments.BaseFragment
import net.quamera.customer.fragments.ExploreFragment
import net.quamera.customer.fragments.MyQuameraFragment
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.pushnotification.PushNotificationRequest
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.pushnotification.PushNotificationConfirmParams
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.mvvm.fragments.FavoritesViewModel
import net.quamera.customer.mvvm.fragments.MyQuameraViewModel
import net.quamera.customer.mvvm.fragments.UserProfileViewModel
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel
import net.quamera.customer.utils.AppUpdateUtils
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.FragmentUtils
import net.quamera.customer.utils.LocalAlarm
import net.quamera.customer.utils.LocalAlarmsUtils
import net.quamera.customer.utils.LoginUtils
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NewCustomerFlowUtils
import net.quamera.customer.utils.extensions.inflateActivity
import net.quamera.customer.views.TabBarView.Tab
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

class MainActivity : BaseActivity() {

    companion object {
        // Minimum hours between navigations to the login screen for a logged out user
        private const val LOGIN_ENCOURAGER_HOURS_DELAY = 24
    }

    /**
     * Assigned in onCreate before confViews runs. Every later method reads it, so it must not be
     * touched before that assignment.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * The notification intent already handled, compared by identity (!==). Handing the same Intent
     * instance in again is ignored, but a new instance with identical extras is handled again.
     */
    private var pushMessageIntent: Intent? = null

    /**
     * Null until the first call to onApplyWindowInsetTop. onFragmentCreated replays it for
     * fragments that did not exist when the inset arrived.
     */
    private var insetTop: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is cleared as it is read, so the toast appears once per language change rather
        // than on every create.
        if (cacheResolver.getAndClearLanguageChangedFlag()) {
            UiUtils.showSuccessToast(this, getString(R.string.select_language_changed))
        }
        analyticsResolver.updateFirebaseUserProperties()
        // Gender is stored only when a logged-in account is cached; logged-out users skip this.
        cacheResolver.loggedInAccount?.let { account ->
            AccountUtils.setGender(
                gender = account.gender,
                cacheResolver = cacheResolver,
                analyticsResolver = analyticsResolver
            )
        }
        binding = inflateActivity(R.layout.activity_main)
        setContentView(binding.root)
        confViews()
        // getBoolean defaults to true here, so a missing key counts as a first launch. The
        // encouragement alarm is skipped while the new-customer flow is active.
        if (cacheResolver.getBoolean("is_first_launch", true) && !with(NewCustomerFlowUtils) { cacheResolver.isNewCustomerFlow() }) {
            LocalAlarmsUtils.scheduleAlarm(this, LocalAlarm.NewUserEncouragement)
        }
        // handleStartingIntent must run before handleStart, because handleStart's login checks
        // skip the login screen while cacheResolver.deepLinkAction is non-empty.
        handleStartingIntent(intent)
        handleStart(intent)
        // A flexible update check runs on every create. The unknown-notification branch in
        // handleStartingIntent uses a different update type.
        AppUpdateUtils.checkUpdate(
            activity = this,
            type = AppUpdateUtils.Type.Flexible,
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val fragment = getCurrentFragment()
        // Only a single fragment level is popped before the Branch link is handled. If the current
        // fragment is not MyQuameraFragment afterwards, the callback ignores the link.
        if (fragment != null && cacheResolver.getBoolean("handle_branch_deep_link")) {
            if (fragment !is MyQuameraFragment) {
                popFragmentOrFinish()
            }
            // This makes the activity's intent property return the new intent;
            // onMyQuameraScreenInfoRequested reads "my_quamera" from it.
            setIntent(intent)
            // The subscription callback checks the current fragment again when the link is
            // delivered, so the pop above decides whether the link is used.
            handleBranchDeeplink()
        } else {
            // Any other new intent takes the same path as onCreate: parse notification extras
            // first, then choose a start destination.
            handleStartingIntent(intent)
            handleStart(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = getCurrentFragment()
        if (fragment != null) {
            // Only the fragment currently in the content frame gets the result. Fragments lower in
            // the back stack are not told.
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onApplyWindowInsetTop(top: Int): Boolean {
        // Stored before delegating, so onFragmentCreated can hand the same value to a fragment
        // added later.
        insetTop = top
        // Returns the fragment's answer. With no fragment, or one that is not a BaseFragment, the
        // result is true.
        return (getCurrentFragment() as? BaseFragment)?.onApplyWindowInsetTop(top) ?: true
    }

    override fun onBackPressedAction() {
        val fragment = getCurrentFragment()
        // A BaseFragment handles back itself. Any other fragment, or an empty frame, falls back to
        // popping or finishing.
        if (fragment != null && fragment is BaseFragment) {
            fragment.onBackRequested()
        } else {
            popFragmentOrFinish()
        }
    }

    fun onClose(fragment: Fragment) {
        ViewUtils.hideSoftKeyboard(this)
        // The pop comes first, so the fragment read next is the one that was beneath the closed
        // one.
        popFragmentOrFinish()
        val fragmentAfterPop = getCurrentFragment()
        if (fragmentAfterPop != null) {
            // The fragment now showing gets a cancelled result, with null data, under the closed
            // fragment's targetRequestCode. If the pop sent the user to My Quamera or finished,
            // that fragment gets the call instead.
            fragmentAfterPop.onActivityResult(fragment.targetRequestCode, Activity.RESULT_CANCELED, null)
        }
    }

    fun onMenuShowRequested(withInitialAnimation: Boolean = false) {
        // Returning early when already visible keeps repeated calls from restarting the fade.
        if (binding.tabBarView.visibility == View.VISIBLE) return
        // Any fade still running is cancelled before the new one starts.
        binding.tabBarView.clearAnimation()
        // The slow fade is used only when a caller asks for it. The default argument picks the
        // normal fade.
        val animationId = if (withInitialAnimation) R.anim.fade_in_slow else R.anim.fade_in
        val animation = AnimationUtils.loadAnimation(this, animationId)
        binding.tabBarView.visibility = View.VISIBLE
        binding.tabBarView.startAnimation(animation)
    }

    fun onMenuTabSelectRequested(tab: Tab) {
        binding.tabBarView.selectTab(tab)
    }

    fun onFragmentCreated() {
        // Does nothing when no inset has arrived yet. Otherwise the fragment gets the same value
        // the activity last received.
        insetTop?.let { onApplyWindowInsetTop(it) }
    }

    fun moveToFragment(fragment: Fragment, menuItem: Tab) {
        // Posted to the UI thread, so callers may run on another thread. The tab, the tab bar and
        // the fragment change together.
        runOnUiThread {
            binding.tabBarView.selectTab(menuItem)
            onMenuShowRequested()
            FragmentUtils.swapContentHorizontally(
                activity = this,
                currentFragment = getCurrentFragment(),
                nextFragment = fragment
            )
        }
    }

    private fun confViews() {
        // Each branch reports its click before navigating. The event's screen name therefore
        // describes the fragment shown at the moment of the click.
        binding.tabBarView.setTabBarListener { tab ->
            when(tab) {
                Tab.MY_QUAMERA -> {
                    reportMainScreenActionEvent(CustomerMainScreenEventAction.MY_QUAMERA_CLICKED)
                    onMyQuameraScreenInfoRequested()
                }
                Tab.EXPLORE -> {
                    reportMainScreenActionEvent(CustomerMainScreenEventAction.EXPLORE_CLICKED)
                    navigateTo(
                        ExploreViewModel.EntryDataObject.Basic(
                            eventAction = CustomerSearchQueryEventAction.EXPLORE_CLICKED.action.value
                        )
                    )
                }
                Tab.APPOINTMENTS -> {
                    reportMainScreenActionEvent(CustomerMainScreenEventAction.APPOINTMENTS_CLICKED)
                    navigateTo(AppointmentsViewModel.EntryDataObject())
                }
                Tab.FAVORITES -> {
                    reportMainScreenActionEvent(CustomerMainScreenEventAction.FAVORITES_CLICKED)
                    navigateTo(FavoritesViewModel.EntryDataObject(selectedForYouBusiness = null))
                }
                Tab.PROFILE -> {
                    reportMainScreenActionEvent(CustomerMainScreenEventAction.PROFILE_CLICKED)
                    // With no access token, the Profile tab opens the login welcome screen instead
                    // of the profile.
                    if (cacheResolver.accessToken.isNullOrEmpty()) {
                        LoginUtils.navigateToLoginWelcomeFragment(
                            activity = this,
                            registrationPath = AnalyticsConstants.RegistrationPath.ProfileTab,
                        )
                    } else {
                        navigateTo(UserProfileViewModel.EntryDataObject(UserProfileViewModel.AdditionalRedirect.NONE))
                    }
                }
            }
        }
    }

    private fun handleStartingIntent(intent: Intent) {
        // Read once into a local, so every branch below works on the same resolver object.
        val cacheResolver = cacheResolver
        // Only the first matching key in the chain below is used. For example, an intent with both
        // show_business and referral sets show_business, and referral is ignored.
        if (intent.hasExtra("DATA_NOTIFICATION") && pushMessageIntent !== intent) {
            // First time this intent is received
            pushMessageIntent = intent
            if (intent.hasExtra("show_business")) {
                cacheResolver.deepLinkAction = "show_business"
                cacheResolver.deepLinkParams = listOfNotNull(intent.getStringExtra("show_business"))
            } else if (intent.hasExtra("push_show_business")) {
                cacheResolver.deepLinkAction = "push_show_business"
                cacheResolver.deepLinkParams = listOfNotNull(intent.getStringExtra("push_show_business"))
            } else if (intent.hasExtra("show-booking")) {
                cacheResolver.deepLinkAction = "show-booking"
                // Always two params: the booking value (empty if the extra is null) followed by
                // the fixed marker "single".
                cacheResolver.deepLinkParams = listOf(
                    intent.getStringExtra("show-booking").orEmpty(),
                    "single"
                )
            } else if (intent.hasExtra("add_review")) {
                cacheResolver.deepLinkAction = "add_review"
                // The first param is the review value, or empty. Subbooking, variant and source
                // follow in that order, each skipped when empty, so their positions shift. For
                // example, only Review_Source gives [review, source].
                cacheResolver.deepLinkParams =
                    mutableListOf(intent.getStringExtra("add_review").orEmpty()).apply {
                        intent.getStringExtra("subbooking_id")?.takeIf { it.isNotEmpty() }?.let { add(it) }
                        intent.getStringExtra("experiment_variant")?.takeIf { it.isNotEmpty() }?.let { add(it) }
                        intent.getStringExtra("Review_Source")?.takeIf { it.isNotEmpty() }?.let { add(it) }
                    }
            } else if (intent.hasExtra("transaction.call_for_payment")) {
                cacheResolver.deepLinkAction = "transaction.call_for_payment"
                // When the extra's value is null, only the action is set. deepLinkParams keeps its
                // earlier value and nothing is reported.
                intent.getStringExtra("transaction.call_for_payment")?.let {
                    analyticsResolver.reportPBAPushOpened(it)
                    cacheResolver.deepLinkParams = listOf(it)
                }
            } else if (intent.hasExtra("add_payment_method")) {
                // Requires the config flag; a null config counts as false, and then neither action
                // nor params change.
                if (cacheResolver.getConfig()?.posPayByApp == true) {
                    cacheResolver.deepLinkAction = "add_payment_method"
                    cacheResolver.deepLinkParams = emptyList()
                }
            } else if (intent.hasExtra("privacy_agreements_customer")) {
                // As above, but gated on the config's gdpr flag.
                if (cacheResolver.getConfig()?.gdpr == true) {
                    cacheResolver.deepLinkAction = "privacy_agreements_customer"
                    cacheResolver.deepLinkParams = emptyList()
                }
            } else if (intent.hasExtra("show_businesses")) {
                cacheResolver.deepLinkAction = "show_businesses"
                // Split on commas with no trimming: "a,b" gives [a, b], and a null extra gives an
                // empty list.
                cacheResolver.deepLinkParams =
                    intent.getStringExtra("show_businesses")?.split(",").orEmpty()
            } else if (intent.hasExtra("show_businesses_network")) {
                cacheResolver.deepLinkAction = "show_businesses_network"
                cacheResolver.deepLinkParams = listOfNotNull(intent.getStringExtra("show_businesses_network"))
            } else if (intent.hasExtra("referral")) {
                cacheResolver.deepLinkAction = "referral"
                cacheResolver.deepLinkParams = emptyList()

            } else if (intent.hasExtra("search")) {
                cacheResolver.deepLinkAction = "search"
                cacheResolver.deepLinkParams =
                    intent.getStringArrayListExtra("search").orEmpty()
            } else if (intent.hasExtra("open_pop_up_notification")) {
                // This branch sets only the pop-up id. deepLinkAction is left as it was, and a
                // null extra stores null.
                cacheResolver.popUpNotificationIdFromPush =
                    intent.getStringExtra("open_pop_up_notification")?.toInt()
            } else if (intent.hasExtra("search_treatment")) {
                cacheResolver.deepLinkAction = "search_treatment"
                cacheResolver.deepLinkParams =
                    intent.getStringArrayListExtra("search_treatment").orEmpty()

            } else if (intent.hasExtra("card_management")) {
                cacheResolver.deepLinkAction = "card_management"
                cacheResolver.deepLinkParams =
                    listOfNotNull(intent.getStringExtra("card_management"))

            } else if (intent.hasExtra("push_no_show_confirmation")) {
                cacheResolver.deepLinkAction = "push_no_show_confirmation"
                cacheResolver.deepLinkParams =
                    listOfNotNull(intent.getStringExtra("push_no_show_confirmation"))
            } else if (intent.hasExtra("show-appointment-detail-for-quamera-pay")) {
                cacheResolver.deepLinkAction = "show-appointment-detail-for-quamera-pay"
                cacheResolver.deepLinkParams =
                    listOfNotNull(intent.getStringExtra("show-appointment-detail-for-quamera-pay"))
            } else if (intent.hasExtra("quamera_gift_card_configuration")) {
                cacheResolver.deepLinkAction = "quamera_gift_card_configuration"
                cacheResolver.deepLinkParams =
                    listOfNotNull(intent.getStringExtra("quamera_gift_card_configuration"))
            } else if (intent.hasExtra("quamera_gift_card_wallet")) {
                cacheResolver.deepLinkAction = "quamera_gift_card_wallet"
                cacheResolver.deepLinkParams =
                    listOfNotNull(intent.getStringExtra("quamera_gift_card_wallet"))
            } else if(intent.hasExtra("standalone_tip_appointment")) {
                cacheResolver.deepLinkAction = "standalone_tip_appointment"
                cacheResolver.deepLinkParams =
                    buildList {
                        intent.getStringExtra("standalone_tip_appointment")?.letNotEmpty {
                            add(it)
                        }
                        intent.getStringExtra("staffer_id")?.letNotEmpty {
                            add(it)
                        }
                    }
            } else if(intent.hasExtra("UNKNOWN_NOTIFICATION_TYPE")) {
                // No deep link is set for this type. Only an update check runs, with its own
                // update type.
                AppUpdateUtils.checkUpdate(this, AppUpdateUtils.Type.FlexibleAfterNotSupportedAction)
            }

            val taskId = intent.getStringExtra("task_id")
            // Written for every notification intent, even when the value is null, replacing any id
            // from an earlier push.
            cacheResolver.commitString("push_task_id", taskId)
            if (!taskId.isNullOrEmpty()) {
                // The server confirmation needs a non-empty task id. The click event also needs a
                // non-empty task type.
                requestPushNotificationConfirm(taskId)
                val taskType = intent.getStringExtra("task_type")
                if (!taskType.isNullOrEmpty()) {
                    analyticsResolver.reportCustomerNotificationAction(
                        eventAction = CustomerNotificationEventAction.CLICKED,
                        taskType = CustomerNotificationScreenName.TaskType(taskType),
                        taskId = taskId,
                    )
                }
            }
        } else {
            // A non-notification intent, or one already handled, clears the stored push task id.
            cacheResolver.commitString("push_task_id", null)
        }
    }

    private fun requestPushNotificationConfirm(taskId: String) {
        // Fire-and-forget: the response is ignored by the empty callback.
        resolve(
            getRequestEndpoint(PushNotificationRequest::class.java).postConfirm(PushNotificationConfirmParams(taskId)),
            false,
            false,
            callback = {},
        )
    }

    private fun handleBranchDeeplink() {
        // The link may arrive later. The callback checks the fragment and the flag at delivery
        // time, and a null result from handleBranchDeepLink is dropped.
        BranchUtils.subscribeForDeepLink(this, null, false) { deepLinkData ->
            val fragment = getCurrentFragment()
            if (fragment is MyQuameraFragment
                && cacheResolver.getBoolean("handle_branch_deep_link")) {
                DeepLinkUtils.handleBranchDeepLink(
                    activity = this,
                    referringParams = deepLinkData,
                    entrySource = DeepLinkUtils.EntrySource.BRANCH_IO_MAIN,
                )?.let { fragment.onBranchDeepLinkReceived(it) }
            }
        }
    }

    /**
     * Handles starting intent.
     */
    private fun handleStart(intent: Intent) {
        // The steps run in priority order: explicit fragment start params, then the account phone
        // check, then login, then My Quamera. Each step ends handling.
        val intentEntryData = IntentCompat.getSerializableExtra(intent, "entry_data_object", BaseEntryDataObject::class.java)
        // Read as the app's own BaseEntryDataObject. It is null when the extra is missing or has
        // another type.
        val startParams = intentEntryData?.startParams

        // Explicit fragment start params win over every other check: the fragment is built from
        // the same entry object and its tab is selected.
        if (startParams is NavigationUtils.FragmentStartParams) {
            moveToFragment(NavigationUtils.getFragmentFromEntryDataObject(intentEntryData), startParams.tab)
            return
        }

        // A shared entry object (see NavigationUtils.Main) is handed on to the shared Navigation.
        val sharedEntryData = IntentCompat.getSerializableExtra(intent, "entry_data_object", EntryDataObject::class.java)
        // The extra is read again as the shared type. App objects are excluded here, so a
        // BaseEntryDataObject without fragment start params falls through to the checks below.
        if (sharedEntryData != null && sharedEntryData !is BaseEntryDataObject) {
            Navigation.start(this, sharedEntryData)
            return
        }

        // A signed-in user with no cell phone is sent through the account fetch before any login
        // or My Quamera handling.
        if (shouldRequestAccountDetails()) {
            requestAccountDetails()
            return
        }

        // || stops after the first true result. If the start flag applies,
        // shouldShowLoginEncourager never runs and its timestamp is not updated.
        if (shouldSwitchToLoginTabOnStart() || shouldShowLoginEncourager()) {
            LoginUtils.navigateToLoginWelcomeFragment(
                activity = this,
                registrationPath = AnalyticsConstants.RegistrationPath.ProfileTab,
            )
            return
        }

        // from_splash defaults to false, which shows the tab bar with a fade instead of hiding it.
        onMyQuameraScreenInfoRequested(intent.getBooleanExtra("from_splash", false))
    }

    private fun shouldRequestAccountDetails(): Boolean {
        val cacheResolver = cacheResolver
        val loggedInAccount = cacheResolver.loggedInAccount
        // Only a signed-in user (a stored token) is asked for details. A missing account counts as
        // having no phone.
        return loggedInAccount?.cellPhone.isNullOrEmpty()
                && cacheResolver.accessToken.isNotEmpty()
    }

    private fun requestAccountDetails() {
        // Requested only when the logged in account has no cell phone
        resolve(
            getRequestEndpoint(AccountRequest::class.java).getAccountDetails(),
            callback = { accountResponse ->
                val customerData = accountResponse.customer
                AccountUtils.setLoggedInAccount(
                    customer = customerData,
                    cacheResolver = cacheResolver,
                    analyticsResolver = analyticsResolver,
                    externalToolsResolver = externalToolsResolver,
                )
                if (validateCustomerData(customerData)) {
                    // My Quamera opens only for valid data. Otherwise validateCustomerData has
                    // already logged out or opened the phone screen. On a request error, the
                    // cached account is validated instead, and no My Quamera call follows even
                    // when it is valid.
                    onMyQuameraScreenInfoRequested()
                }
            },
            errorCallback = {
                validateCustomerData(cacheResolver.loggedInAccount)
            }
        )
    }

    private fun shouldSwitchToLoginTabOnStart(): Boolean {
        val cacheResolver = cacheResolver
        val switch =
            cacheResolver.getBoolean("show_login_on_start")
        // A one-shot flag: it is cleared whenever it was set, even when the login screen is not
        // shown because the user is logged in or a deep link is pending.
        if (switch) {
            // Resetting setting to false
            cacheResolver.commitBoolean("show_login_on_start", false)
        }
        return switch && !cacheResolver.isLoggedIn && cacheResolver.deepLinkAction.isNullOrEmpty()
    }

    private fun shouldShowLoginEncourager(): Boolean {
        val cacheResolver = cacheResolver
        if (cacheResolver.isLoggedIn || // Already logged in
            cacheResolver.getBoolean("is_first_launch", true) || // Second app launch and further
            !cacheResolver.deepLinkAction.isNullOrEmpty()) { // Pending deep link
            // The first launch counts here because getBoolean defaults to true when the key is
            // absent.
            return false
        }
        val thisDate = Calendar.getInstance().time
        val shouldNavigate = try {
            // Calculating time between last time of navigating to login and now.
            val previousDate = cacheResolver.getSerializedObject(
                "switch_to_profile_experiment_last_date",
                Date::class.java
            )
            // Example: last shown 30 hours ago gives 30 >= 24, so the user is navigated. Last
            // shown 5 hours ago gives false.
            DateUtils.hoursBetween(previousDate, thisDate) >= LOGIN_ENCOURAGER_HOURS_DELAY
        } catch (ex: Throwable) {
            // Any throw while reading the stored date or counting the hours makes the screen due.
            true // If the stored date can't be used, navigate now
        }
        if (shouldNavigate) {
            // The time is stored only when navigating, so the 24 hours count from the last time
            // the login screen was actually shown.
            cacheResolver.commitSerializedObject(
                "switch_to_profile_experiment_last_date",
                thisDate
            )
        }
        return shouldNavigate
    }

    private fun onMyQuameraScreenInfoRequested(afterSplash: Boolean = false) {
        if (afterSplash) {
            // After the splash, the tab bar is hidden without animation. onMenuShowRequested can
            // later bring it back with a fade.
            binding.tabBarView.visibility = View.GONE
        } else {
            onMenuShowRequested()
        }
        binding.tabBarView.selectTab(Tab.MY_QUAMERA)
        // The response comes from the activity's current intent under "my_quamera", and is null
        // when absent. onNewIntent's setIntent makes a newer intent's value visible here.
        FragmentUtils.swapContentHorizontally(
            activity = this,
            currentFragment = getCurrentFragment(),
            nextFragment = NavigationUtils.getFragmentFromEntryDataObject(
                MyQuameraViewModel.EntryDataObject(
                    afterSplash = afterSplash,
                    response = IntentCompat.getSerializableExtra(
                        intent,
                        "my_quamera",
                        MyQuameraResponse::class.java,
                    ),
                )
            )
        )
    }

    private fun popFragmentOrFinish() {
        // With one entry or none, nothing is popped. Instead the user is sent to My Quamera or the
        // activity finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            try {
                // An exception from the pop is printed. The method then returns without finishing
                // or switching fragments.
                supportFragmentManager.popBackStackImmediate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val fragment = getCurrentFragment()
            // With a single back-stack entry, a screen other than My Quamera is replaced by My
            // Quamera instead of closing the app.
            if (fragment != null && fragment !is MyQuameraFragment) {
                // Nothing left on the back stack outside of My Quamera, so go back to My Quamera
                onMyQuameraScreenInfoRequested()
            } else {
                // The activity finishes only when My Quamera, or no fragment, is showing. The
                // search-mode flag is reset on the way out.
                setResult(RESULT_CANCELED)
                cacheResolver.commitBoolean("explain_search_mode", false)
                finish()
            }
        }
    }

    /**
     * @return True - if data is valid. False if there is some error with it.
     */
    private fun validateCustomerData(customer: Customer?): Boolean {
        // A null customer logs the user out with the account_details_error reason and reports
        // invalid data.
        if (customer == null) {
            LogoutUtils.logout(this, LogoutUtils.Type.BadData("account_details_error"))
            return false
        }
        // A customer with no phone must add one. The phone screen is opened with a back policy
        // that allows leaving only by logging out.
        if (customer.cellPhone.isNullOrEmpty()) {
            navigateTo(
                ChangePhoneNumberViewModel.EntryDataObject(
                    operationType = BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(forProcess = false),
                    customer = customer,
                    backPolicy = ChangePhoneNumberViewModel.BackPolicy.ONLY_BY_LOGOUT
                )
            )
            return false
        }
        return true
    }

    private fun getCurrentFragment(): Fragment? {
        // The single content container for all tabs. The result is null until a fragment has been
        // added.
        return supportFragmentManager.findFragmentById(R.id.frame_content)
    }

    private fun reportMainScreenActionEvent(eventAction: CustomerMainScreenEventAction) {
        val fragment = getCurrentFragment()
        // Any fragment other than the three listed, or none, is reported as the profile screen.
        val screenName = when (fragment) {
            is MyQuameraFragment -> CustomerMainScreenScreenName.MY_QUAMERA
            is ExploreFragment -> CustomerMainScreenScreenName.EXPLORE
            is AppointmentsFragment -> CustomerMainScreenScreenName.CUSTOMER_APPOINTMENTS
            else -> CustomerMainScreenScreenName.CUSTOMER_PROFILE
        }
        analyticsResolver.reportCustomerMainScreenAction(
            eventAction = eventAction,
            screenName = screenName,
        )
    }
}
