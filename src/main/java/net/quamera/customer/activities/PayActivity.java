/*
 * Base activity that loads the user's stored payment methods, picks a default card from them and
 * runs the Google Pay and card-replacement flows, reporting each outcome to subclasses through
 * abstract hooks. requestPaymentMethods sends the list request, and mOnPaymentMethodsResponse (on
 * the UI thread) stores the default card, may start a one-time Google Pay readiness check,
 * recomputes shouldAskForCardZipCode and calls onPaymentMethodsResponseSuccess. A returned new
 * card, or a hint dialog result while a zip code is required, deletes the current card; the delete
 * response either reloads the list or opens the new-card screen, depending on
 * shouldAskForCardZipCode. initiateGooglePayTransaction hands a payment request to the wallet, and
 * onActivityResult stores the token and calls onGooglePayTokenObtained; both flows need the
 * PaymentsClient created in onCreate.
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.logic.navigation.StaticRequestCodes;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.pos.PaymentMethodsResponse;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails;
import net.quamera.customer.lib.data.cust.pos.PaymentProvider;
import net.quamera.customer.lib.utils.DoubleUtils;
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel;
import net.quamera.customer.mvvm.payments.NewCreditCardViewModel;
import net.quamera.customer.utils.GooglePayUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.PosUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.shared.navigation.Navigation;

/**
 * Activity with payments methods functionality
 */
public abstract class PayActivity extends BaseActivity {

	private static final String TAG = PayActivity.class.getSimpleName();

	/**
	 * When true, the first successful list response starts the readiness check, so it must be set
	 * before requestPaymentMethods.
	 */
	private boolean checkGooglePayAvailability;
	/**
	 * Set once the new-card screen reports success and never reset in this class.
	 */
	private boolean paymentMethodUpdated;

	/**
	 * Recomputed on each successful list response and cleared when a new card is entered; it
	 * decides whether a finished delete opens the new-card screen or reloads the list.
	 */
	protected boolean shouldAskForCardZipCode = false;

	/** GOOGLE PAY */

	private PaymentsClient paymentsClient;
	/**
	 * Set inside the readiness callback, so list responses that arrive after the callback has run
	 * skip the check.
	 */
	private boolean googlePayAvailableChecked;
	private boolean googlePayAvailable;
	private String googlePayToken;
	/**
	 * Default card from the last list response; null before the first load, and left unchanged
	 * when a response carries no list.
	 */
	private PaymentMethodDetails paymentMethod;

	/**
	 * Both flags are set before the hook runs, so onGooglePayAvailabilityChecked can read
	 * isGooglePayAvailable.
	 */
	private void checkGooglePayAvailability() {
		GooglePayUtils.isReadyToPay(paymentsClient, (available) -> {
			googlePayAvailable = available;
			googlePayAvailableChecked = true;

			onGooglePayAvailabilityChecked();
		});
	}

	/** METHOD CALLED AFTER CHECK IF GOOGLE PAY IS AVAILABLE ON DEVICE */
	protected abstract void onGooglePayAvailabilityChecked();

	/** METHODS CALLED AFTER REQUEST TO LIST PAYMENT METHODS */
	protected abstract void onPaymentMethodsResponseSuccess();
	protected abstract void onPaymentMethodsResponseException(BaseResponse response);

	/** METHOD CALLED AFTER GETTING TOKEN */
	protected abstract void onGooglePayTokenObtained();

	/** METHOD CALLED AFTER DELETE PAYMENT METHOD */
	protected abstract void onPaymentMethodDeletedForAvs();

	/** GETTERS */

	public PaymentMethodDetails getPaymentMethod() {
		return paymentMethod;
	}

	public boolean isPaymentMethodUpdated() {
		return paymentMethodUpdated;
	}

	public boolean isGooglePayAvailable() {
		return googlePayAvailable;
	}

	public String getGooglePayToken() {
		return googlePayToken;
	}

	/**
	 * Set if checking if GooglePay is available should be performed.
	 */
	public void setShouldCheckGooglePayAvailability(boolean shouldCheckGooglePayAvailability) {
		this.checkGooglePayAvailability = shouldCheckGooglePayAvailability;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created here because the readiness check and initiateGooglePayTransaction both use it,
		// so neither may run before onCreate.
		paymentsClient = GooglePayUtils.getPaymentsClient(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == NavigationUtils.ActivityStartParams.NEW_CREDIT_CARD.requestCode) {
			// A result without data is only recorded and ignored; resultCode is not consulted, and
			// success is judged by the exit object.
			if (data == null) {
				FirebaseCrashlytics.getInstance().recordException(new Exception("NewCreditCardViewModel.ExitDataObject is null"));
				return;
			}

			final NewCreditCardViewModel.ExitDataObject exitDataObject =
					(NewCreditCardViewModel.ExitDataObject) data.getSerializableExtra("exit_data_object");

			// With an existing card, the old one is deleted first; the delete response then sees
			// shouldAskForCardZipCode false and reloads the list. Without a card, the list is
			// reloaded directly.
			if (exitDataObject.isResultOk()) {
				paymentMethodUpdated = true;
				// Cleared before deleting so the delete response reloads instead of reopening the
				// new-card screen.
				shouldAskForCardZipCode = false;
				if (paymentMethod != null) {
					requestDeletePaymentMethod();
				} else {
					requestPaymentMethods();
				}
			}
		} else if (requestCode == StaticRequestCodes.GOOGLE_PAY_REQUEST_CODE) {
			switch (resultCode) {
				case Activity.RESULT_CANCELED: // do nothing
					break;

				case Activity.RESULT_OK:
					// Only RESULT_OK yields a token; an error is just logged, and cancellation or
					// any other code changes nothing.
					PaymentData paymentData = PaymentData.getFromIntent(data);
					googlePayToken = GooglePayUtils.getToken(paymentData);
					onGooglePayTokenObtained();
					break;

				case AutoResolveHelper.RESULT_ERROR:
					Status status = AutoResolveHelper.getStatusFromIntent(data);
					Log.d(TAG, "error: " + status);
					break;
			}
		} else if (requestCode == ((Navigation.NavigationItem) Navigation.getNavigationData(
				new HintDialogViewModel.EntryDataObject())).getRequestCode()) {
			// The hint dialog is started through the shared navigation map, so its result comes
			// back under that map's request code. This runs regardless of resultCode. When zip code verification is required, the
			// current card is deleted so a new one, with a zip code, can be entered.
			if (shouldAskForCardZipCode) {
				requestDeletePaymentMethod();
			}
		}
	}

	/** API REQUESTS */

	public void requestPaymentMethods() {
		showProgressDialog();
		final PaymentMethodsRequest paymentMethodsRequest = getRequestEndpoint(PaymentMethodsRequest.class);
		// Only the first 20 methods are fetched, so the default card is searched within that page.
		int page = 1;
		int pageSize = 20;
		QuameraApplication.getConnectionHandlerAsync().addRequest(paymentMethodsRequest.get(page, pageSize),
				mOnPaymentMethodsResponse);
	}

	private void requestDeletePaymentMethod() {
		// Without a current card this does nothing and shows no progress dialog.
		if (paymentMethod != null) {
			showProgressDialog();
			final PaymentMethodsRequest paymentMethodRequest = getRequestEndpoint(PaymentMethodsRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(
					paymentMethodRequest.delete(paymentMethod.getPaymentMethodId()), onDeletePaymentMethodResponse);
		}

	}

	private RequestResultListener mOnPaymentMethodsResponse = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse result) {
			// Fields and dialogs are touched only on the UI thread; a null result just hides the
			// dialog, and no hook is called.
			runOnUiThread(() -> {
				hideProgressDialog();
				if (result != null) {
					if (result.hasException()) {
						onPaymentMethodsResponseException(result);
					} else {
						final PaymentMethodsResponse paymentMethodsResponse = (PaymentMethodsResponse) result;

						if (paymentMethodsResponse.getPaymentMethods() != null) {
							paymentMethod = PosUtils.getDefaultCardForProviderFromPaymentMethodsDetails(
									paymentMethodsResponse.getPaymentMethods(), PaymentProvider.ADYEN);
						}

						if (checkGooglePayAvailability && !googlePayAvailableChecked) {
							checkGooglePayAvailability();
						}

						// Computed after paymentMethod is updated, so it reflects the fresh
						// default card, or null when there is none.
						shouldAskForCardZipCode = PosUtils.shouldAskForCardZipCode(paymentMethod, QuameraApplication.getConfig());

						onPaymentMethodsResponseSuccess();
					}
				}
			});
		}
	};

	/**
	 * On the reload path the dialog stays open, because requestPaymentMethods shows it again and
	 * the list response hides it.
	 */
	private RequestResultListener onDeletePaymentMethodResponse = (baseResponse) -> {
		runOnUiThread(() -> {
			if (baseResponse != null) {
				if (baseResponse.hasException()) {
					hideProgressDialog();
					UiUtils.showToastFromException(this, baseResponse);
				} else {
					if (shouldAskForCardZipCode) {
						hideProgressDialog();
						// Cleared before the hook so the subclass sees no card while the
						// replacement screen opens.
						this.paymentMethod = null;
						onPaymentMethodDeletedForAvs();
						navigateTo(new NewCreditCardViewModel.EntryDataObject(null, false, null));
					} else {
						requestPaymentMethods();
					}
				}
			} else {
				hideProgressDialog();
			}
		});
	};

	/** GOOGLE PAY */

	public void initiateGooglePayTransaction(Double price, BusinessDetails businessDetails) {
		// A price that is not above zero, or a null request, starts nothing; the result returns
		// through onActivityResult under GOOGLE_PAY_REQUEST_CODE.
		if (DoubleUtils.isMoreThanZero(price)) {
			// The request goes through the app's payment gateway and needs the cached config;
			// without it there is no request.
			PaymentDataRequest request = GooglePayUtils.createPaymentDataRequest(price, getCacheResolver());
			if (request != null) {
				AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request), this, StaticRequestCodes.GOOGLE_PAY_REQUEST_CODE);
			}
		}
	}
}
