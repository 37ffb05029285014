package net.quamera.customer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import net.quamera.common.base.navigation.BaseEntryDataObject;
import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.branch.BranchUtils;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants;
import net.quamera.customer.basic.logic.utils.date.DateUtils;
import net.quamera.customer.fragments.AppointmentsFragment;
import net.quamera.customer.fragments.BaseFragment;
import net.quamera.customer.fragments.ExploreFragment;
import net.quamera.customer.fragments.HomeFragment;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.request.cust.pushnotification.PushNotificationRequest;
import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.pushnotification.PushNotificationConfirmParams;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel;
import net.quamera.customer.mvvm.fragments.ExploreViewModel;
import net.quamera.customer.mvvm.fragments.UserProfileViewModel;
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel;
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel;
import net.quamera.customer.utils.AppUpdateUtils;
import net.quamera.customer.utils.DeepLinkUtils;
import net.quamera.customer.utils.FragmentUtils;
import net.quamera.customer.utils.LocalAlarm;
import net.quamera.customer.utils.LocalAlarmsUtils;
import net.quamera.customer.utils.LoginUtils;
import net.quamera.customer.utils.LogoutUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NewCustomerFlowUtils;
import net.quamera.customer.utils.account.AccountUtils;
import net.quamera.customer.views.TabBarView;

public class MainActivityOld extends BaseActivity {

	private static final String TAG = "MainActivityOld";

	private static final int SWITCH_TO_PROFILE_EXPERIMENT_HOURS_BETWEEN = 24;

	/**
	 * Holds the fragment shown in frame_content. It is a one-element array so
	 * FragmentUtils.swapContentHorizontally can replace the reference in place. It is null until
	 * the first swap.
	 */
	private final Fragment[] mContentFragment = new Fragment[1];

	private TabBarView tabBarView;
	private View mWhite;

	private boolean mMenuVisible;

	private Intent mPushMessageIntent;
	private Integer insetTop;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Log.d(TAG, "onCreate()");

		// Reading the flag clears it, so the toast appears once per language change.
		if(getCacheResolver().getAndClearLanguageChangedFlag()) {
			UiUtils.showSuccessToast(this, getString(R.string.select_language_changed));
		}

		if (savedInstanceState != null) {
			
			// After recreation, the reference to the restored fragment is taken back from the
			// FragmentManager.
			mContentFragment[0] = getSupportFragmentManager().findFragmentById(R.id.frame_content);
		}

		// Update user properties sent to firebase after initialization
		getAnalyticsResolver().updateFirebaseUserProperties();

		initData();
		initViews();
		confViews();

		// The new-user alarm is scheduled only on first launch outside the new customer flow. This
		// class never clears "is_first_launch".
		if(getCacheResolver().getBoolean("is_first_launch", true)
				&& !NewCustomerFlowUtils.isNewCustomerFlow(getCacheResolver())) {

			LocalAlarmsUtils.scheduleAlarm(this, LocalAlarm.NewUserEncouragement.INSTANCE);
		}

		// handleStartingIntent must run first: it stores the deep link action that handleStart
		// checks, and a pending deep link suppresses both login redirects.
		handleStartingIntent(getIntent());
		handleStart(getIntent()); // Process intent extras if available

		AppUpdateUtils.checkUpdate(this, AppUpdateUtils.Type.Flexible.INSTANCE);
	}

	@Override
	protected boolean onApplyWindowInsetTop(int top) {
		// Stored so a fragment created later can get the inset through onFragmentCreated.
		insetTop = top;
		if(mContentFragment.length >= 1 && mContentFragment[0] != null
			&& mContentFragment[0] instanceof BaseFragment) {
			return ((BaseFragment) mContentFragment[0]).onApplyWindowInsetTop(top);
		}
		// With no BaseFragment shown, the inset counts as handled.
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onNewIntent(Intent intent) {

		super.onNewIntent(intent);

		// The Branch path is used only when a content fragment exists and the flag is set.
		// Otherwise the intent is treated like a starting intent.
		if(mContentFragment[0] != null && getCacheResolver().getBoolean("handle_branch_deep_link", false)) {

			// Non-home content is popped first so the link can be handed to HomeFragment.
			if(mContentFragment[0].getClass() != HomeFragment.class) {

				popFragment();
			}

			// Afterwards getIntent() returns this intent, including for the "my_quamera" lookup in
			// onHomeScreenInfoRequested.
			setIntent(intent);
			BranchUtils.subscribeForDeepLink(this, null, false, branchUniversalObject -> {

				// The callback runs later, so the fragment type and the flag are checked again.
				if(mContentFragment[0].getClass() == HomeFragment.class && getCacheResolver().getBoolean("handle_branch_deep_link", false)) {

					Pair<String, List<String>> deepLinkActionAndParams = DeepLinkUtils.handleBranchDeepLink(this, branchUniversalObject, DeepLinkUtils.EntrySource.BRANCH_IO_MAIN);

					if (deepLinkActionAndParams != null) {

						((HomeFragment)mContentFragment[0]).handleBranchDeepLinkActionAndParams(deepLinkActionAndParams);
					}
				}
				// The Kotlin callback must return Unit.
				return Unit.INSTANCE;
			});
		}
		else if (intent != null) {

			handleStartingIntent(intent);
			handleStart(intent);
		}
	}

	private void initData() {

		Customer cc = getCacheResolver().getLoggedInAccount();
		if (cc != null) {
			
			AccountUtils.setGender(cc.getGender(), getCacheResolver(), getAnalyticsResolver());
		}

		mMenuVisible = true;
	}

	private void initViews() {

		View main = LayoutInflater.from(this).inflate(R.layout.frame_layout, null);
		setContentView(main);

		tabBarView = findViewById(R.id.tabBarView);
		mWhite = findViewById(R.id.white);
	}
	
	private void confViews() {

		tabBarView.setTabBarListener(tab -> {
			switch (tab) {
				case HOME:
					reportMainScreenActionEvent("my_quamera_clicked");
					onHomeScreenInfoRequested(false);
					break;
				case EXPLORE:
					reportMainScreenActionEvent("explore_clicked");
					navigateTo(new ExploreViewModel.EntryDataObject.Basic(null, null, null, null, false, false, null, "explore_clicked"));
					break;
				case APPOINTMENTS:
					reportMainScreenActionEvent("appointments_clicked");
					navigateTo(new AppointmentsViewModel.EntryDataObject());
					break;
				case PROFILE:
					reportMainScreenActionEvent("profile_clicked");
					if (!StringJavaUtils.isNullOrEmpty(getCacheResolver().getAccessToken())) {
						navigateTo(new UserProfileViewModel.EntryDataObject(UserProfileViewModel.AdditionalRedirect.NONE));
					} else {
						LoginUtils.navigateToLoginWelcomeFragment(this, AnalyticsConstants.RegistrationPath.ProfileTab.INSTANCE);
					}
					break;
			}
		});
	}

	//----------------------------------------------------
	// handle starting intent

	@SuppressWarnings("unchecked")
	private void handleStartingIntent(Intent intent) {
		// Only notification intents are handled, and only once per Intent object. Passing the same
		// intent again takes the else branch, which clears push_task_id.
		if (intent.hasExtra("DATA_NOTIFICATION") && mPushMessageIntent != intent) {

			mPushMessageIntent = intent;

			// The first matching extra wins, so the order of these checks decides which action is
			// used when an intent carries several.
			if (intent.hasExtra("show_business")) {
				
				getCacheResolver().setDeepLinkAction("show_business");
				
				ArrayList<String> deepLinkParams = new ArrayList<>();
				deepLinkParams.add(intent.getStringExtra("show_business"));
				getCacheResolver().setDeepLinkParams(deepLinkParams);
			}
			else if (intent.hasExtra("push_show_business")) {
				
				getCacheResolver().setDeepLinkAction("push_show_business");
				
				ArrayList<String> deepLinkParams = new ArrayList<>();
				deepLinkParams.add(intent.getStringExtra("push_show_business"));
				
				getCacheResolver().setDeepLinkParams(deepLinkParams);
			}
			else if (intent.hasExtra("show-booking")) {
				
				getCacheResolver().setDeepLinkAction("show-booking");
				
				ArrayList<String> deepLinkParams = new ArrayList<>();
				deepLinkParams.add(intent.getStringExtra("show-booking"));
				// The second param is always the literal "single".
				deepLinkParams.add("single");
				
				getCacheResolver().setDeepLinkParams(deepLinkParams);
			}
			else if (intent.hasExtra("add_review")) {
				
				getCacheResolver().setDeepLinkAction("add_review");
				
				ArrayList<String> deepLinkParams = new ArrayList<>();
				// Optional values are appended only when non-empty, so their positions shift. With
				// no subbooking_id, experiment_variant becomes the second param.
				deepLinkParams.add(intent.getStringExtra("add_review"));
				
				if(!StringJavaUtils.isNullOrEmpty(intent.getStringExtra("subbooking_id"))) {

					deepLinkParams.add(intent.getStringExtra("subbooking_id"));
				}
				
				if(!StringJavaUtils.isNullOrEmpty(intent.getStringExtra("experiment_variant"))) {
					
					deepLinkParams.add(intent.getStringExtra("experiment_variant"));
				}
				
				if(!StringJavaUtils.isNullOrEmpty(intent.getStringExtra("Review_Source"))) {
					
					deepLinkParams.add(intent.getStringExtra("Review_Source"));
				}
				
				getCacheResolver().setDeepLinkParams(deepLinkParams);
			}
			else if (intent.hasExtra("transaction.call_for_payment")) {

				getAnalyticsResolver().reportPBAPushOpened(intent.getStringExtra("transaction.call_for_payment"));

				getCacheResolver().setDeepLinkAction("transaction.call_for_payment");

				ArrayList<String> deepLinkParams = new ArrayList<>();
				deepLinkParams.add(intent.getStringExtra("transaction.call_for_payment"));

				getCacheResolver().setDeepLinkParams(deepLinkParams);
			}
			else if (intent.hasExtra("add_payment_method") && QuameraApplication.getCacheResolver().getConfig(false).getPosPayByApp()) {
				
				getCacheResolver().setDeepLinkAction("add_payment_method");
				getCacheResolver().setDeepLinkParams(null);
			}
			else if (intent.hasExtra("privacy_agreements_customer") && QuameraApplication.getCacheResolver().getConfig(false).getGdpr()) {

				getCacheResolver().setDeepLinkAction("privacy_agreements_customer");
				getCacheResolver().setDeepLinkParams(null);
			}
			else if (intent.hasExtra("show_businesses")) {
				
				getCacheResolver().setDeepLinkAction("show_businesses");
				
				String businessIds = intent.getStringExtra("show_businesses");
				// String.split drops trailing empty strings, so "12,34," gives ["12", "34"].
				ArrayList<String> deepLinkParams = new ArrayList<>(Arrays.asList(businessIds.split(",")));
				getCacheResolver().setDeepLinkParams(deepLinkParams);
			}
			else if (intent.hasExtra("show_businesses_network")) {

				getCacheResolver().setDeepLinkAction("show_businesses_network");

				ArrayList<String> deepLinkParams = new ArrayList<>();
				deepLinkParams.add(intent.getStringExtra("show_businesses_network"));

				getCacheResolver().setDeepLinkParams(deepLinkParams);
			}
			else if (intent.hasExtra("referral")) {
				
				getCacheResolver().setDeepLinkAction("referral");
				getCacheResolver().setDeepLinkParams(null);
			}
			else if (intent.hasExtra("search")) {

				getCacheResolver().setDeepLinkAction("search");
				getCacheResolver().setDeepLinkParams(intent.getStringArrayListExtra("search"));
			}
			else if (intent.hasExtra("open_pop_up_notification")) {
				try {
					// A non-numeric value throws NumberFormatException. It is swallowed, so no
					// pop-up id is stored and no deep link action is set.
					Integer popUpNotificationId =  Integer.valueOf(intent.getStringExtra("open_pop_up_notification"));
					popUpNotificationId.intValue();
					getCacheResolver().setPopUpNotificationIdFromPush(popUpNotificationId);
				} catch (Exception e){
				}
			}
			else if (intent.hasExtra("search_treatment")) {

				getCacheResolver().setDeepLinkAction("search_treatment");
				getCacheResolver().setDeepLinkParams(intent.getStringArrayListExtra("search_treatment"));
			}
			else if (intent.hasExtra("card_management")) {

				getCacheResolver().setDeepLinkAction("card_management");

				ArrayList<String> deepLinkParams = new ArrayList<>();
				deepLinkParams.add(intent.getStringExtra("card_management"));
				
				getCacheResolver().setDeepLinkParams(deepLinkParams);
			}
			else if (intent.hasExtra("push_no_show_confirmation")) {

				getCacheResolver().setDeepLinkAction("push_no_show_confirmation");

				ArrayList<String> deepLinkParams = new ArrayList<>();
				deepLinkParams.add(intent.getStringExtra("push_no_show_confirmation"));

				getCacheResolver().setDeepLinkParams(deepLinkParams);
			}
			else if (intent.hasExtra("show-appointment-detail-for-quamera-pay")) {

				getCacheResolver().setDeepLinkAction("show-appointment-detail-for-quamera-pay");

				ArrayList<String> deepLinkParams = new ArrayList<>();
				deepLinkParams.add(intent.getStringExtra("show-appointment-detail-for-quamera-pay"));

				getCacheResolver().setDeepLinkParams(deepLinkParams);
			}
			else if (intent.hasExtra("quamera_gift_card_configuration")) {

				getCacheResolver().setDeepLinkAction("quamera_gift_card_configuration");

				ArrayList<String> deepLinkParams = new ArrayList<>();
				deepLinkParams.add(intent.getStringExtra("quamera_gift_card_configuration"));

				getCacheResolver().setDeepLinkParams(deepLinkParams);
			}
			else if (intent.hasExtra("quamera_gift_card_wallet")) {

				getCacheResolver().setDeepLinkAction("quamera_gift_card_wallet");

				ArrayList<String> deepLinkParams = new ArrayList<>();
				deepLinkParams.add(intent.getStringExtra("quamera_gift_card_wallet"));

				getCacheResolver().setDeepLinkParams(deepLinkParams);
			}
			else if (intent.hasExtra("UNKNOWN_NOTIFICATION_TYPE")) {
				// An unsupported notification type only triggers a flexible update check and sets
				// no deep link.
				AppUpdateUtils.checkUpdate(this, AppUpdateUtils.Type.FlexibleAfterNotSupportedAction.INSTANCE);
			}

			String taskId = intent.getStringExtra("task_id");
			// Always overwritten, even with null, so a task id from an earlier push never carries
			// over.
			getCacheResolver().commitString("push_task_id", taskId);

			if (!StringJavaUtils.isNullOrEmpty(taskId)) {
				requestPushNotificationConfirm(taskId);
			}
			
			String pushType = intent.getStringExtra("task_type");
			
			// Analytics is reported only when both task id and task type are present. The confirm
			// request above needs only the task id.
			if (!StringJavaUtils.isNullOrEmpty(taskId) && !StringJavaUtils.isNullOrEmpty(pushType)) {
				
				getAnalyticsResolver().reportCustomerNotificationAction("clicked", pushType, taskId);
			}
		}
		else {

			getCacheResolver().commitString("push_task_id", null);
		}
	}

	private void requestPushNotificationConfirm(String taskId) {
		PushNotificationRequest request = getRequestEndpoint(PushNotificationRequest.class);

		// No listener is passed, so the result of the confirmation is ignored.
		QuameraApplication.getConnectionHandlerAsync().addRequest(
			request.postConfirm(new PushNotificationConfirmParams(taskId)), null);
	}

	//----------------------------------------------------

	//----------------------------------------------------
	// handle start method
	
	private void handleStart(Intent intent) {

		boolean isFirstRun = false;
		BaseEntryDataObject entryDataObject = null;

		if(intent != null) {
			isFirstRun = intent.getBooleanExtra("from_splash", false);

			entryDataObject = (BaseEntryDataObject) intent.getSerializableExtra("entry_data_object");
		}

		Customer cached = getCacheResolver().getLoggedInAccount();
		if(entryDataObject != null) {

			moveToFragment(NavigationUtils.getFragmentFromEntryDataObject(entryDataObject),
					((NavigationUtils.FragmentStartParams)entryDataObject.getStartParams()).getTab());

		}
		// Account data or phone number missing, fetch account details
		else if ((cached != null && StringJavaUtils.isNullOrEmpty(cached.getCellPhone()))
				||(getCacheResolver().getAccessToken() != null && cached == null)) {
					
			requestAccountDetails(); // Will validate data on response
		}
		else {
			
			// Short-circuit: if the login-on-start flag applies, the encourager is not evaluated
			// and its timestamp is not refreshed.
			if (checkShouldSwitchToLoginTab() || checkLoginEncouragerConditions()) {
				
				LoginUtils.navigateToLoginWelcomeFragment(this, AnalyticsConstants.RegistrationPath.ProfileTab.INSTANCE);
			}
			else {

				onHomeScreenInfoRequested(isFirstRun);
			}
		}
	}

	/**
	 * The flag is one-shot. It is cleared whenever it is read as true, even when a login or a
	 * pending deep link makes this return false.
	 */
	private boolean checkShouldSwitchToLoginTab() {
		boolean shouldShowLoginFragment = getCacheResolver().getBoolean("show_login_on_start", false);

		if (shouldShowLoginFragment) {
			// reset flag
			getCacheResolver().commitBoolean("show_login_on_start", false);
		}

		return shouldShowLoginFragment && !getCacheResolver().isLoggedIn() && getCacheResolver().getDeepLinkAction() == null;
	}

	private boolean checkLoginEncouragerConditions() {
		if (!getCacheResolver().isLoggedIn() && !getCacheResolver().getBoolean("is_first_launch", true)
				&& getCacheResolver().getDeepLinkAction() == null) {
			// Shown at most once per interval; if the last date can't be read, it is shown
			boolean shouldExperimentBeVisible = true;
			try {
				Date lastExperimentEntryDate = getCacheResolver().getSerializedObject("switch_to_profile_experiment_last_date", Date.class);
				Date now = Calendar.getInstance().getTime();
				// With the 24-hour interval, a last date 23 hours back gives false and one 24 or
				// more hours back gives true.
				shouldExperimentBeVisible = DateUtils.hoursBetween(lastExperimentEntryDate, now) >= SWITCH_TO_PROFILE_EXPERIMENT_HOURS_BETWEEN;
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (shouldExperimentBeVisible) {
				// The timestamp is renewed only when the screen is shown, so the interval is
				// measured from the last showing.
				getCacheResolver().commitSerializedObject("switch_to_profile_experiment_last_date", Calendar.getInstance().getTime());
			}

			return shouldExperimentBeVisible;
		}

		return false;
	}

	@Override
	protected void onResume() {
		
		super.onResume();
	}

	//----------------------------------------------------
	// handle on activity result

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

		Log.d(TAG, StringUtils.formatSafe("onActivityResult(): requestCode[%d], resultCode[%d]", requestCode, resultCode));
		
		// Pass handling of activity result to active fragment
		
	    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_content);
	    
	    if (fragment != null) {
	    	
	    	fragment.onActivityResult(requestCode, resultCode, data);
	    }
	}
	
	//----------------------------------------------------
	// handle on save instance state

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		
		Log.d(TAG, "onSaveInstanceState()");
	}


	//----------------------------------------------------
	// API calls
	
	private void requestAccountDetails() {

		showProgressDialog();

		AccountRequest request = getRequestEndpoint(AccountRequest.class);

		QuameraApplication.getConnectionHandlerAsync().addRequest(
			request.getAccountDetails(),
			mAccountDetailsRequestResultListener);
	}

	/**
	 * The result is delivered off the UI thread, so handling is posted to it. A null response only
	 * hides the dialog and navigates nowhere.
	 */
	private final RequestResultListener mAccountDetailsRequestResultListener = response -> runOnUiThread(() -> {
		hideProgressDialog();

		if (response != null) {
			if(response.hasException()) {
				UiUtils.showToastFromException(MainActivityOld.this, response);

				// Validate if at least phone number is set, if not, do not allow user to progress
				validateCustomerData(getCacheResolver().getLoggedInAccount());
			}
			else {
				Customer customer = ((AccountResponse) response).getCustomer();

				AccountUtils.setLoggedInAccount(customer, getCacheResolver(),
						getAnalyticsResolver(), getExternalToolsResolver());

				// Validate if at least phone number is set, if not, do not allow user to progress
				if(validateCustomerData(customer)) {
					onHomeScreenInfoRequested(false);
				}
			}
		}
	});

	//----------------------------------------------------
	// handle ui callback

	private void onHomeScreenInfoRequested(boolean isFirstRun) {
		
		// First run hides the tab bar and the white view and marks the menu hidden, so a later
		// onMenuShowRequested fades them in.
		if (isFirstRun) {

			tabBarView.setVisibility(View.GONE);
			mWhite.setVisibility(View.GONE);

			mMenuVisible = false;
		}
		else {
			
			onMenuShowRequested();
		}
		
		tabBarView.selectTab(TabBarView.Tab.HOME);

		// May be null when the intent has no "my_quamera" extra.
		MyQuameraResponse myQuameraFromIntent = (MyQuameraResponse) SerializableUtils.getIntentSerializable(getIntent(), "my_quamera");
		Fragment homeFragment = HomeFragment.newInstance(isFirstRun, myQuameraFromIntent);
		FragmentUtils.swapContentHorizontally(this, mContentFragment, homeFragment);
	}

	public void onClose(Fragment fragment) {
		
		ViewUtils.hideSoftKeyboard(this);

		popFragment();
		
		Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame_content);
		if (f != null) {
			
			// The fragment now on top gets RESULT_CANCELED with the closed fragment's target
			// request code.
			f.onActivityResult(fragment.getTargetRequestCode(), BaseActivity.RESULT_CANCELED, null);
		}
	}

	public void onMenuShowRequested() {

		// Guarded by mMenuVisible, so repeated calls do not restart the fade.
		if (!mMenuVisible) {

			mMenuVisible = true;

			tabBarView.clearAnimation();
			mWhite.setVisibility(View.VISIBLE);
			tabBarView.setVisibility(View.VISIBLE);

			Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			tabBarView.startAnimation(anim);
		}
	}

	/**
	 * Same as onMenuShowRequested(), but the given animation runs on both the tab bar and the
	 * white view.
	 */
	public void onMenuShowRequested(int animResId) {
		
		if(!mMenuVisible) {
			
			mMenuVisible = true;		
			
			tabBarView.clearAnimation();
			
			Animation anim = AnimationUtils.loadAnimation(this, animResId);
			
			anim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {}
			});
			
			tabBarView.startAnimation(anim);
			mWhite.startAnimation(anim);
			mWhite.setVisibility(View.VISIBLE);
			tabBarView.setVisibility(View.VISIBLE);
		}
	}

	public void onMenuTabSelectRequested(TabBarView.Tab tab) {
		
		tabBarView.selectTab(tab);
	}

	/**
	 * Fragments call this to get the last known top inset again. It does nothing before the first
	 * inset arrives.
	 */
	public void onFragmentCreated() {
		if(insetTop != null) {
			onApplyWindowInsetTop(insetTop);
		}
	}

	@Override
	public void onBackPressedAction() {
		// A BaseFragment fully owns back handling. popFragment runs only for other fragment types.
		if (mContentFragment[0] !=null && mContentFragment[0] instanceof BaseFragment){
			
			BaseFragment baseFragment = (BaseFragment) mContentFragment[0];
			
			baseFragment.onBackRequested();

			return;
		}

		popFragment();
	}

	/**
	 * More than one back stack entry means a plain pop. A single entry, or none, means finish at
	 * home, or go back to home from any other screen.
	 */
	private void popFragment() {
		
		FragmentManager fm = getSupportFragmentManager();
		int entries = fm.getBackStackEntryCount();
		
		Fragment f = fm.findFragmentById(R.id.frame_content);
		
		Log.d(TAG, StringUtils.formatSafe("popFragment(): entries[%d]", entries));

		if (entries > 1) {
			
			try {
				
				// popBackStackImmediate throws IllegalStateException once state is saved. The
				// exception is only logged, and mContentFragment keeps its old value.
				fm.popBackStackImmediate();
				mContentFragment[0] = fm.findFragmentById(R.id.frame_content);
			}
			catch (IllegalStateException e) {
				
				e.printStackTrace();
			}
		}
		else if(f == null || f instanceof HomeFragment) {
			
			setResult(BaseActivity.RESULT_CANCELED);

			// Resets explain_search_mode before the activity finishes.
			getCacheResolver().commitBoolean("explain_search_mode", false);
			
			finish();
		}
		else {

			onHomeScreenInfoRequested(false);

		}
	}

	/**
	 * Selects the tab, makes sure the menu is visible, then swaps in the fragment.
	 */
	public void moveToFragment(Fragment fragment, TabBarView.Tab tab) {

		tabBarView.selectTab(tab);
		onMenuShowRequested();
		FragmentUtils.swapContentHorizontally(this, mContentFragment, fragment);
	}

	/**
	 * Returns true only for a non-null customer with a non-empty cell phone. Otherwise it
	 * navigates away and returns false.
	 */
	private boolean validateCustomerData(Customer customer) {
		
		if(customer == null) {

			LogoutUtils.logout(this, new LogoutUtils.Type.BadData("account_details_error"));

			return false;
		}
		else if(StringJavaUtils.isNullOrEmpty(customer.getCellPhone())) {

			navigateTo(new ChangePhoneNumberViewModel.EntryDataObject(
				new BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(false),
				customer, ChangePhoneNumberViewModel.BackPolicy.ONLY_BY_LOGOUT, null));

			return false;
		}
		else {

			return true;
		}
	}

	private void reportMainScreenActionEvent(String action) {

		Fragment currentFragment = getCurrentFragment();

		String currentScreen = null;
		if (currentFragment != null) {

			if (currentFragment instanceof HomeFragment) {

				currentScreen = "my_quamera";
			} else if (currentFragment instanceof ExploreFragment) {

				currentScreen = "explore";
			} else if (currentFragment instanceof AppointmentsFragment) {

				currentScreen = "customer_appointments";
			} else {

				// Any fragment other than these three is reported as the profile screen. With no
				// fragment, the screen is reported as null.
				currentScreen = "customer_profile";
			}
		}

		getAnalyticsResolver().reportCustomerMainScreenAction(action, currentScreen, null, null,null, null);
	}

	private Fragment getCurrentFragment() {

		return getSupportFragmentManager().findFragmentById(R.id.frame_content);
	}
}
