/*
 * Handles what follows an account (login or sign-up) request. The account listener stores the
 * token and customer, then handleAccount routes the user to add a phone number, review privacy
 * settings, or push a locally kept gender to the server. finishAccount then runs follow-up
 * requests one at a time, first uploading locally saved bookmarks and then claiming a pending
 * appointment. Each request's result calls finishAccount again, until none is left and the
 * Listener gets the customer. getAccountRequestResultListener and setData fill the shared state
 * the callbacks read, so they must be called before the response arrives. All result handling runs
 * on the activity's UI thread.
 */
package net.quamera.customer.utils;

import androidx.annotation.NonNull;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.fcm.FcmRegistrationManager;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.request.cust.AddBulkBookmarksRequest;
import net.quamera.customer.lib.connection.request.cust.ClaimAppointmentRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.data.LoginMethod;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.AppointmentClaimParams;
import net.quamera.customer.lib.data.cust.BulkBookmark;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.Gender;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;

public class LoginHelper {

	private final BaseActivity baseActivity;
	private final Listener listener;

	/**
	 * Set by getAccountRequestResultListener and read only when a response arrives, so a second
	 * call before then changes how the first response is handled.
	 */
	private LoginMethod loginMethod;
	/**
	 * Filled by setData. fixedPhone is passed to the phone-number screen, and googleIdToken also
	 * enables the sms_code branch below.
	 */
	private String fixedPhone;
	private String facebookId;
	private String accountName;
	private boolean commitAutofillAfter;
	private boolean accountUpdate;
	private Customer customer;
	private String googleIdToken;

	/**
	 * Read once when the helper is created; if it is null, handleAccount skips the GDPR privacy
	 * step.
	 */
	private final Config mConfig = QuameraApplication.getConfig();

	public LoginHelper(@NonNull BaseActivity baseActivity, @NonNull Listener listener) {
		this.baseActivity = baseActivity;
		this.listener = listener;
	}

	/**
	 * Handles three cases: a null response (reported as no internet), a response with an exception
	 * (routed by error field or code, else a toast), and a success that stores the account.
	 */
	private final RequestResultListener mAccountRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			baseActivity.runOnUiThread(() -> {
				if (response != null) {
					if (response.hasException()) {
						baseActivity.hideProgressDialog();
						// Uses the exception message when there is one, else the HTTP status as
						// text, e.g. a 404 with no message gives "404".
						String errorMessage = response.getException() != null && response.getException().getMessage() != null ?
								response.getException().getMessage() : Integer.toString(response.getHttpStatusCode());
						if (!accountUpdate) {
							RealAnalyticsResolver.getInstance().reportLogin("login_failed", errorMessage);
						}
						boolean handledException = false;
						if (response.getException() instanceof RequestConnectionException) {
							RequestConnectionException authException = (RequestConnectionException) response.getException();
							// Only the first matching error is acted on. Within each error, the
							// field checks come before the code checks, and an error matching
							// nothing falls through to the generic toast.
							for (net.quamera.customer.lib.data.Error error : authException.getErrors()) {
								if ("facebook.email".equals(error.getField())) {
									listener.openRegistration(accountName, facebookId);
									handledException = true;
									break;
								} else if ("sms_code".equals(error.getField()) && googleIdToken != null) {
									RealAnalyticsResolver.getInstance().reportCustomerRegistrationStarted(getLoginMethodAsAnalyticsValue(true), null);
									// A blank Customer is passed with isValid false, since no
									// account was returned to fill it.
									listener.openRegistrationChangePhoneNumber(new Customer(), fixedPhone, googleIdToken, false);
									handledException = true;
									break;
								} else if ("google_is_not_connected_with_profile".equals(error.getCode())) {
									listener.openAccountNotConnectedErrorDialog(LoginMethod.GOOGLE);
									handledException = true;
									break;
								} else if ("facebook_is_not_connected_with_profile".equals(error.getCode())) {
									listener.openAccountNotConnectedErrorDialog(LoginMethod.FACEBOOK);
									handledException = true;
									break;
								}
							}
						}
						if (!handledException) {
							UiUtils.showToastFromException(baseActivity, response);
						}
					} else {
						// Assumes any successful response delivered here is an AccountResponse.
						final AccountResponse accountResponse = (AccountResponse) response;
						final String accessToken = accountResponse.getAccessToken();
						final Customer customer = accountResponse.getCustomer();
						String creationToken = accountResponse.getCreationToken();

						// A 201 status is taken as a newly created account, so the sign-up method
						// is saved, and Facebook sign-ups also report the customer's email.
						if (response.getHttpStatusCode() == 201) {
							String method = getLoginMethodAsAnalyticsValue(true);
							QuameraApplication.getAppPreferences().setString("user_registration_method", method);
							if (LoginMethod.FACEBOOK.equals(loginMethod)) {
								String email = (customer != null) ? customer.getEmail() : null;
								RealAnalyticsResolver.getInstance().reportCustomerRegistrationStarted(method, email);
							}
						}

						// An empty or missing token leaves the previously stored token in place.
						if (!StringUtils.isNullOrEmpty(accessToken)) {
							QuameraApplication.setAccessToken(accessToken);
						}

						// Stored even when null; in that case only the progress dialog is closed
						// below and the Listener is never called.
						QuameraApplication.setLoggedInAccount(customer);

						if (!StringUtils.isNullOrEmpty(creationToken)) {
							QuameraApplication.getAppPreferences().commitString("creation_token", creationToken);
						}

						// The invited business id is reset to 0 after every successful account
						// response.
						QuameraApplication.getAppPreferences().commitInt("invited_by_business_id", 0);
						QuameraApplication.getAppPreferences().setLoginMethod(loginMethod);

						if (!accountUpdate) {
							RealAnalyticsResolver.getInstance().reportLogin("user_logged", getLoginMethodAsAnalyticsValue(false));
						}

						if (customer != null) {
							handleAccount(customer);
						} else {
							baseActivity.hideProgressDialog();
						}
					}
				} else {
					baseActivity.hideProgressDialog();
					if (!accountUpdate) {
						RealAnalyticsResolver.getInstance().reportLogin("login_failed", "No_Internet".toLowerCase());
					}
				}
			});
		}
	};

	/**
	 * Result of the gender update sent by requestCustomerUpdate. On an exception the flow stops
	 * after a toast. On success the returned customer replaces the stored one and the flow
	 * continues to finishAccount.
	 */
	private final RequestResultListener mUserUpdateRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(BaseResponse response) {
			baseActivity.runOnUiThread(() -> {
				baseActivity.hideProgressDialog();

				if (response != null) {
					if (response.hasException()) {
						UiUtils.showToastFromException(baseActivity, response);
					} else {
						final AccountResponse accountResponse = (AccountResponse) response;
						String accessToken = accountResponse.getAccessToken();
						if (!StringUtils.isNullOrEmpty(accessToken)) {
							QuameraApplication.setAccessToken(accessToken);
						}

						// Without a customer in the response nothing further runs, so the flow
						// ends with the dialog hidden.
						if (accountResponse.getCustomer() != null) {
							customer = accountResponse.getCustomer();
							QuameraApplication.setLoggedInAccount(customer);
							QuameraApplication.setGender(customer.getGender());
							registerPushNotificationAndFinishAccount();
						}
					}
				}
			});

		}
	};

	/**
	 * Any non-null result, error or not, clears both local bookmark lists. This makes
	 * checkIfShouldAddBookmarks false, so finishAccount moves on to the claim step.
	 */
	private final RequestResultListener mAddBulkLikesRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(BaseResponse response) {
			baseActivity.runOnUiThread(() -> {
				baseActivity.hideProgressDialog();

				if (response != null) {
					QuameraApplication.clearBookmarkedBusinesses();
					QuameraApplication.clearBookmarkedStaffers();
					finishAccount();
				}
			});
		}
	};

	/**
	 * True when either list is non-null and non-empty.
	 */
	private boolean checkIfShouldAddBookmarks() {
		return (QuameraApplication.getBookmarkedBusinesses() != null && !QuameraApplication.getBookmarkedBusinesses().isEmpty())
				|| (QuameraApplication.getBookmarkedStaffers() != null && !QuameraApplication.getBookmarkedStaffers().isEmpty());
	}

	/**
	 * Same as the three-argument form with accountUpdate false, so login analytics are reported.
	 */
	public RequestResultListener getAccountRequestResultListener(LoginMethod loginMethod, boolean commitAutofillAfter) {
		return getAccountRequestResultListener(loginMethod, commitAutofillAfter, false);
	}

	/**
	 * Always returns the same listener instance, whose behavior depends on the values stored here.
	 */
	public RequestResultListener getAccountRequestResultListener(LoginMethod loginMethod, boolean commitAutofillAfter, boolean accountUpdate) {
		this.loginMethod = loginMethod;
		this.commitAutofillAfter = commitAutofillAfter;
		this.accountUpdate = accountUpdate;
		return mAccountRequestResultListener;
	}

	/**
	 * The checks run in a fixed order: missing phone, then GDPR first run, then gender. For
	 * example, a customer with no cell phone who is also on a GDPR first run only gets the phone
	 * screen. The first two branches end the flow here and hand control to the Listener.
	 */
	protected void handleAccount(@NonNull Customer customer) {
		IterableUtils.registerUserForIterablePush(customer.getEmail());

		this.customer = customer;

		if (StringUtils.isNullOrEmpty(customer.getCellPhone())) {
			baseActivity.hideProgressDialog();
			listener.openRegistrationChangePhoneNumber(customer, fixedPhone, null, true);
		} else if (mConfig != null && mConfig.getGdpr() && customer.isGDPRFirstRun()) {
			baseActivity.hideProgressDialog();
			listener.openPrivacySettings();
		} else {
			// If a local gender exists and the server has none, it is sent to the server.
			// Otherwise the server's gender, even null, overwrites the local one.
			if (QuameraApplication.getGender() != null && customer.getGender() == null) {
				requestCustomerUpdate(QuameraApplication.getGender());
			} else {
				QuameraApplication.setGender(customer.getGender());
				registerPushNotificationAndFinishAccount();
			}
		}
	}

	/**
	 * Facebook, Google and phone map to fixed names. Anything else, including a null method, is
	 * "email/classic" for sign-up and "email" for login.
	 */
	private String getLoginMethodAsAnalyticsValue(boolean signUp) {
		if (LoginMethod.FACEBOOK.equals(loginMethod)) {
			return "facebook";
		} else if (LoginMethod.GOOGLE.equals(loginMethod)) {
			return "google";
		} else if (LoginMethod.PHONE.equals(loginMethod)) {
			return "phone";
		} else {
			if (signUp) {
				return "email/classic";
			} else {
				return "email";
			}
		}
	}

	/**
	 * Push registration runs asynchronously, and finishAccount does not wait for its result.
	 */
	private void registerPushNotificationAndFinishAccount() {
		registerPushNotificationsIfNeeded();
		finishAccount();
	}

	/**
	 * Priority: upload bookmarks, then claim the pending appointment, then finish. A claim needs a
	 * non-empty secret and a uid above 0; after a claim the uid is stored as -1, so this check
	 * fails and finishing proceeds.
	 */
	private void finishAccount() {
		String secret = QuameraApplication.getAppPreferences().getString("matching_secret");
		int uid = QuameraApplication.getAppPreferences().getInt("matching_appointment_uid");
		if (checkIfShouldAddBookmarks()) {
			requestAddBulkLikes();
		} else if (!StringUtils.isNullOrEmpty(secret) && uid > 0) {
			requestClaimAppointment(uid, secret);
		} else {
			baseActivity.hideProgressDialog();
			// customer is set only by handleAccount or the update listener; if it is still null,
			// success is not reported.
			if (customer != null) {
				listener.onAccountSuccess(customer);
			}
			if (commitAutofillAfter) {
				AutofillUtils.commit(baseActivity);
			}
		}
	}

	/**
	 * Sends a Customer carrying only the gender, so that field alone is updated.
	 */
	private void requestCustomerUpdate(Gender gender) {
		baseActivity.showProgressDialog();
		AccountRequest accountRequest = QuameraApplication.getRetrofit().b(AccountRequest.class);
		Customer customer = new Customer();
		customer.setGender(gender);
		QuameraApplication.getConnectionHandlerAsync().addRequest(accountRequest.putUpdateAccount(customer), mUserUpdateRequestResultListener);
	}

	private void registerPushNotificationsIfNeeded() {
		// FCM
		FcmRegistrationManager.registerIfNeeded(success -> baseActivity.runOnUiThread(() -> {
			if (!success) {
				UiUtils.showErrorToast(baseActivity, R.string.gcm_register_error);
			}
		}));
	}

	/**
	 * Both saved lists go in one request, and its listener clears them before calling
	 * finishAccount.
	 */
	private void requestAddBulkLikes() {
		BulkBookmark.Builder addBulkLikesBody = new BulkBookmark.Builder();
		addBulkLikesBody.businesses(QuameraApplication.getBookmarkedBusinesses());
		addBulkLikesBody.resources(QuameraApplication.getBookmarkedStaffers());

		final AddBulkBookmarksRequest requestApi = QuameraApplication.getRetrofit().b(AddBulkBookmarksRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(requestApi.post(addBulkLikesBody.build()), mAddBulkLikesRequestResultListener);
	}

	/**
	 * Any non-null response, even one carrying an error, clears the stored uid and secret, so the
	 * claim is not retried, and then continues finishing. A null response only hides the dialog
	 * and leaves both values stored.
	 */
	private void requestClaimAppointment(int uid, String secret) {
		baseActivity.showProgressDialog();

		final ClaimAppointmentRequest requestApi = QuameraApplication.getRetrofit().b(ClaimAppointmentRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				requestApi.post(uid, new AppointmentClaimParams(secret)),
				response -> baseActivity.runOnUiThread(() -> {
					if (response != null) {
						QuameraApplication.getAppPreferences().commitInt("matching_appointment_uid", -1);
						QuameraApplication.getAppPreferences().commitString("matching_secret", null);
						finishAccount();
					} else {
						baseActivity.hideProgressDialog();
					}
				})
		);
	}

	/**
	 * Must be called before the account response arrives for the registration and phone-number
	 * callbacks to receive these values.
	 */
	public void setData(String facebookId, String accountName, String fixedPhone, String googleIdToken) {
		this.facebookId = facebookId;
		this.accountName = accountName;
		this.fixedPhone = fixedPhone;
		this.googleIdToken = googleIdToken;
	}

	/**
	 * Every callback is invoked from the UI thread inside the response handlers above.
	 */
	public interface Listener {
		void openRegistration(String accountName, String facebookId);

		void openRegistrationChangePhoneNumber(@NonNull Customer customer, String fixedPhone, String googleIdToken, boolean isValid);

		void openPrivacySettings();

		void onAccountSuccess(@NonNull Customer customer);

		void openAccountNotConnectedErrorDialog(LoginMethod loginMethod);
	}
}
