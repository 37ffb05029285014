/*
 * Submits the booking built on earlier screens as a create or edit appointment request, then shows
 * a status screen for the outcome: confirmed, awaiting confirmation, or payment failed. The
 * request is sent only on a fresh start of onCreate. Its listener runs on the UI thread, stores
 * the returned details and sets the card-failure and success flags that confStatusAfterAnimation
 * reads to pick the image, colour and texts. When the server returns 3-D Secure data or a partner
 * payment, the listener opens that flow, and onActivityResult rewrites the status from its result.
 * After success, the confirm button either fetches payment methods to pick an introduction screen
 * or restarts the app; both wait while the survey flag is set.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.data.BookingEventParams;
import net.quamera.customer.data.BookingNavigationParams;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.RequestType;
import net.quamera.customer.lib.connection.request.cust.CreateAppointmentRequest;
import net.quamera.customer.lib.connection.request.cust.EditAppointmentRequest;
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.AppointmentResponse;
import net.quamera.customer.lib.connection.response.cust.pos.PaymentMethodsResponse;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.BookingStatus;
import net.quamera.customer.lib.data.Error;
import net.quamera.customer.lib.data.cust.AppointmentMeta;
import net.quamera.customer.lib.data.cust.AppointmentParams;
import net.quamera.customer.lib.data.cust.ThreeDsData;
import net.quamera.customer.lib.utils.DateFormatUtils;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.payments.IntroduceMobilePaymentViewModel;
import net.quamera.customer.utils.AddOnsUtils;
import net.quamera.customer.utils.DateUtils;
import net.quamera.customer.utils.FacebookEventsHelper;
import net.quamera.customer.utils.GoogleCalUtils;
import net.quamera.customer.utils.IntroduceMobilePaymentsUtils;
import net.quamera.customer.utils.LocalizationHelper;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.Payment3dsUtils;
import net.quamera.customer.utils.QualarooUtils;
import net.quamera.customer.utils.SmartlookUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.utils.extensions.IntentUtils;
import net.quamera.customer.utils.mvvm.RealCachedValuesResolver;

/**
 * After booking is finalized you get this screen. Your booking status of your appointment is
 * shown here.
 */
public class BookingConfirmActivityOld extends StatusActivity {

	/**
	 * Extra "params" from the launching intent. It supplies the business, the original
	 * appointment, the request builder, the prepayment flag and the event properties.
	 */
	private BookingNavigationParams bookingNavigationParams;
	private BookingEventParams bookingEventParams;
	/**
	 * Request body builder. isConfirmWithPayment checks its payment methods, and
	 * confStatusForMomentPay reads the start time of its first subbooking.
	 */
	private AppointmentParams.Builder mAppointmentParamsBuilder;
	/**
	 * Stays 0 unless initData finds business details. It is only used as the business id of a
	 * create request.
	 */
	private int mBusinessId = 0;
	/**
	 * mCardFailed selects the red failure screen and the retry routes. mIsPrepayment selects
	 * prepayment texts over card or deposit texts.
	 */
	private boolean mCardFailed, mIsPrepayment;
	/**
	 * A non-null mOriginalAppointmentDetails means the booking is an edit. mAppointmentDetails
	 * holds the server's reply and is saved across recreation.
	 */
	private AppointmentDetails mAppointmentDetails, mOriginalAppointmentDetails;
	private HashMap<String, Object> mEventProperties;
	/**
	 * Set when a restart is requested while the survey flag is set, so onResume can try the
	 * restart again.
	 */
	private boolean restartPending = false;
	/**
	 * Non-null once the payment methods reply has chosen an introduction variant. onResume
	 * navigates while it stays set.
	 */
	private IntroduceMobilePaymentViewModel.ScreenVariant screenVariant = null;
	/**
	 * Code of the first error in the last failed booking request, passed on to analytics.
	 */
	private String errorCode = null;
	private String mErrorDescription;

	public static final String IS_DURING_MOMENT_PAY_KEY = "isDuringMomentPayTransaction";
	public static final String APPOINTMENT_DETAILS_KEY = "appointmentDetails";
	/**
	 * True once a partner payment page has been opened. It is persisted, it switches rendering to
	 * confStatusForMomentPay, and it makes retry reopen momentPaymentUrlWithReturnUrl.
	 */
	private boolean isDuringMomentPayTransaction;
	private String momentPaymentUrlWithReturnUrl;

	/**
	 * Holds what navigateTo3ds returned. While true, retry reopens 3-D Secure with threeDsData;
	 * request 96 with result 102 clears it.
	 */
	private boolean threeDsError;
	private ThreeDsData threeDsData;

	@Override
	protected void initData() {
		// Either extra may be absent. When "params" is missing, the builder and the other fields
		// stay null.
		bookingNavigationParams = (BookingNavigationParams) IntentUtils.getCastedSerializable(getIntent(), "params");
		bookingEventParams = (BookingEventParams) IntentUtils.getCastedSerializable(getIntent(), "booking_event_params");
		if (bookingNavigationParams != null) {
			if (bookingNavigationParams.getBusinessDetails() != null) {
				// Without business details, mBusinessId keeps its default of 0.
				mBusinessId = bookingNavigationParams.getBusinessDetails().getId();
			}
			mOriginalAppointmentDetails = bookingNavigationParams.getOriginalAppointmentDetails();
			mAppointmentParamsBuilder = bookingNavigationParams.getAppointmentParamsBuilder();
			mIsPrepayment = bookingNavigationParams.hasPrepayment();
			mEventProperties = bookingNavigationParams.getEventProperties();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restores the partner payment flag and the server reply. This is needed because
		// saveAppointment is skipped below when state is restored.
		if (savedInstanceState != null) {
			isDuringMomentPayTransaction = savedInstanceState.getBoolean(IS_DURING_MOMENT_PAY_KEY, false);
			if(savedInstanceState.containsKey(APPOINTMENT_DETAILS_KEY))
				mAppointmentDetails = (AppointmentDetails) savedInstanceState.getSerializable(APPOINTMENT_DETAILS_KEY);
		}

		// Without any payment method the text says the booking is being checked. With one, it says
		// payment verified for prepayments and card verifying otherwise.
		if (!isConfirmWithPayment()) {
			setProgressText(R.string.booking_confirm_check);
		} else {
			if (mIsPrepayment) {
				setProgressText(R.string.pos_transaction_payment_verified);
			} else {
				setProgressText(R.string.pos_card_verifying);
			}
		}
		reportBookingActionEventIfNeeded("view_opened");
		// Only a fresh start sends the request, so recreating the activity (for example on
		// rotation) does not submit the booking a second time.
		if (savedInstanceState == null) {
			saveAppointment();
		}
	}

	@Override
	protected void confStatusAfterAnimation() {
		// Partner payments have their own rendering, because their booking date comes from the
		// builder rather than from a server reply.
		if (isDuringMomentPayTransaction) {
			confStatusForMomentPay();
		} else {
			if (mCardFailed) {
				setImage(R.drawable.card_failed);
				setBackgroundColor(R.color.red_status);
				if (mIsPrepayment) {
					setTitle(R.string.pos_transaction_payment_failed);
					setDescription(R.string.pos_transaction_payment_failed2_hint);
				} else {
					setTitle(R.string.booking_confirm_card_failed);
					setDescription(R.string.booking_confirm_card_failed_text);
				}
				// A description taken from the server's payment_method error replaces the default
				// failure text.
				if (!StringUtils.isNullOrEmpty(mErrorDescription)) {
					setDescription(mErrorDescription);
				}
				setConfirmText(R.string.retry);
				handleEditCardButton();
				RealAnalyticsResolver.getInstance().reportPaymentFailed(mEventProperties);
			} else if (BookingStatus.ACCEPTED.equals(mAppointmentDetails.getStatus())) {
				setImage(R.drawable.appointment_confirmed);
				setBackgroundColor(R.color.green_status);
				// Title is the success text, a newline, then the start time as a medium date with
				// a short time. Paid bookings get a first line for prepayment completed or deposit
				// success.
				String title = getString(R.string.booking_confirm_success) + "\n" + LocalizationHelper.formatMediumDateWithShortTime(mAppointmentDetails.getBookedFromAsDate(), this);
				if (!isConfirmWithPayment()) {
					setTitle(title);
				} else {
					if (mIsPrepayment) {
						setTitle(getString(R.string.pos_transaction_payment_completed) + "\n" + title);
					} else {
						setTitle(getString(R.string.booking_confirm_success_deposit) + "\n" + title);
					}
				}
				String description = getString(R.string.booking_confirm_success_extra_done);
				Date bookingDate = mAppointmentDetails.getBookedFromAsDate();
				// For a booking 30 hours away, hoursBetween is 30, so the notification sentence is
				// appended. At 10 hours, only the done text is shown.
				long hoursBetween = DateUtils.hoursBetween(Calendar.getInstance().getTime(), bookingDate);
				if (hoursBetween >= 26) {
					description += " " + getString(R.string.booking_confirm_success_extra_notification);
				}
				setDescription(description);
				setAddReminderVisibility(View.VISIBLE);
			} else {
				setImage(R.drawable.appointment_waiting);
				setBackgroundColor(R.color.yellow_status);
				setTitle(R.string.booking_confirm_need_confirmation);
				setDescription(R.string.booking_confirm_success_extra_unconfirmed);
				setAddReminderVisibility(View.INVISIBLE);
			}
			setConfirmText(R.string.ok_got_it);
		}
	}

	/**
	 * Renders the partner payment outcome with the extra button hidden. Success uses the requested
	 * start time of the first subbooking and removes the reminder entirely with GONE.
	 */
	private void confStatusForMomentPay() {
		hideExtraButton();
		if (mCardFailed) {
			setImage(R.drawable.card_failed);
			setBackgroundColor(R.color.red_status);
			setTitle(R.string.pos_transaction_payment_failed);
			setDescription(R.string.pos_transaction_payment_failed2_hint);
			setConfirmText(R.string.retry);
		} else {
			setImage(R.drawable.appointment_confirmed);
			setBackgroundColor(R.color.green_status);
			// Parses the bookedFrom string of subbooking 0, so the builder must hold at least one
			// subbooking.
			Date bookingDate = DateFormatUtils.getStringAsDate(mAppointmentParamsBuilder.getSubbooking(0).getBookedFrom());
			String title = getString(R.string.booking_confirm_success) + "\n" + LocalizationHelper.formatMediumDateWithShortTime(bookingDate, this);
			setTitle(title);
			String description = getString(R.string.booking_confirm_success_extra_done);
			long hoursBetween = DateUtils.hoursBetween(Calendar.getInstance().getTime(), bookingDate);
			if (hoursBetween >= 26) {
				description += " " + getString(R.string.booking_confirm_success_extra_notification);
			}
			setDescription(description);
			setAddReminderVisibility(View.GONE);
			setConfirmText(R.string.ok_got_it);
		}
	}

	private void handleEditCardButton() {
		// The edit-card button is hidden when the appointment payment forces the provider flag,
		// and labelled for card editing otherwise.
		if (bookingNavigationParams.getAppointmentPayment() != null &&
				bookingNavigationParams.getAppointmentPayment().getForceStripePba())
			hideExtraButton();
		else
			setExtraButtonText(R.string.pos_card_edit);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A chosen introduction variant takes priority over a pending restart. Both are retried
		// here because either may have been blocked by the survey flag.
		if (screenVariant != null) {
			navigateToIntroduceMobilePayment();
		} else if (restartPending) {
			restartApp();
		}
	}

	@Override
	protected void onConfirmButtonClicked() {
		// Reports cancel or proceed depending on the inherited back-press flag, along with the
		// current failure state.
		reportBookingActionEventIfNeeded(isAfterBackPress ? "cancel_clicked" : "proceed_clicked");

		// On failure, retry reopens the partner payment page, repeats 3-D Secure when that failed,
		// or otherwise cancels.
		if (mCardFailed) {
			if (isDuringMomentPayTransaction) {
				NavigationUtilsOld.WebView.startActivityForMomentPay(this, momentPaymentUrlWithReturnUrl);
			} else if(threeDsError) {
				Payment3dsUtils.navigateTo3ds(threeDsData, this, forceStripe());
			} else {
				NavigationUtilsOld.cancel(this);
			}
		} else {
			// The booking experience survey is only shown for new bookings, not edits.
			if (mOriginalAppointmentDetails == null) {
				QualarooUtils.showBookingProcessExperienceSurvey(true);
			}
			// Pay-by-app businesses first fetch payment methods. Other businesses restart after
			// 500 ms.
			if (bookingNavigationParams.getBusinessDetails() != null && bookingNavigationParams.getBusinessDetails().getPosPayByAppEnabled()) {
				requestPaymentMethods();
			} else {
				postDelayedAction(500, this::restartApp);
			}
		}
	}

	@Override
	protected void onExtraButtonClicked() {
		// Asks for confirmation before the card is edited.
		NavigationUtilsOld.ConfirmDialog.startActivity(this, getString(R.string.pos_card_edit), getString(R.string.pos_card_edit_are_you_sure), getString(R.string.oops_no), getString(R.string.continue_label));
	}

	@Override
	protected void onAddReminderClicked() {
		GoogleCalUtils.addReminder(this, mAppointmentDetails);
	}

	private boolean isConfirmWithPayment() {
		// True when either a card payment method or an external payment method is set.
		return mAppointmentParamsBuilder.getPaymentMethod() != null || mAppointmentParamsBuilder.getExternalPaymentMethod() != null;
	}

	private void saveAppointment() {
		// Empty add-on choices are removed from the built subbookings before the body is sent.
		AppointmentParams appointmentParams = mAppointmentParamsBuilder.build();
		AddOnsUtils.filterOutEmptyAddonsChoices(appointmentParams.getSubbookings());

		// An existing original appointment is edited with PUT by its uid. Otherwise a new one is
		// created with POST under mBusinessId. Both requests share one listener.
		if (mOriginalAppointmentDetails != null) {
			EditAppointmentRequest editAppointmentRequest = QuameraApplication.getRetrofit(new RequestType.Quamera(true)).create(EditAppointmentRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(editAppointmentRequest.put(mOriginalAppointmentDetails.getAppointmentUid(), appointmentParams), onCreateAppointmentRequestResult);
		} else {
			CreateAppointmentRequest createAppointmentRequest = QuameraApplication.getRetrofit(new RequestType.Quamera(true)).create(CreateAppointmentRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(createAppointmentRequest.post(mBusinessId, appointmentParams), onCreateAppointmentRequestResult);
		}
	}

	/**
	 * Handles the booking reply on the UI thread. It routes each error to a finish result, a toast
	 * or the card failure screen, and routes success to analytics or to a payment flow.
	 */
	private final RequestResultListener onCreateAppointmentRequestResult = response -> runOnUiThread(() -> {
		// Cleared first so a description from an earlier reply is never shown.
		mErrorDescription = null;
		if (response != null) {
			if (response.hasException()) {
				if (response.getException() instanceof RequestConnectionException) {
					RequestConnectionException ex = (RequestConnectionException) response.getException();
					List<Error> errors = ex.getErrors();
					if (errors != null) {
						for (Error err : errors) {
							// An access_token error wins over all other errors: the token is
							// dropped, a session toast is shown and the activity finishes with
							// result 3.
							if ("access_token".equals(err.getField())) {
								if (QuameraApplication.isLoggedIn()) {
									RealAnalyticsResolver.getInstance().reportExpiredSessionToken(QuameraApplication.getAccessToken());
								}
								QuameraApplication.setAccessToken(null);
								UiUtils.showSuccessToast(BookingConfirmActivityOld.this, getString(R.string.session_error));
								NavigationUtilsOld.finishWithResult(BookingConfirmActivityOld.this, 3, null);
								return;
							}
						}
					}

					// Only the first error's code and description are sent to analytics.
					String errorDescription = null;
					if (errors != null && errors.size() > 0) {
						errorCode = errors.get(0).getCode();
						errorDescription = errors.get(0).getDescription();
					}
					// A conflict (409) finishes with result 4. It counts as a lead-time conflict
					// when the first error carries the min_lead_time notice.
					if (HttpURLConnection.HTTP_CONFLICT == response.getHttpStatusCode()) {
						boolean minLeadTime = errors != null && errors.size() > 0 && exceptionContainsNotice(errors.get(0));
						RealAnalyticsResolver.getInstance().reportBookingConflict(minLeadTime, response.getHttpStatusCode(), errorCode, errorDescription);
						UiUtils.showToastFromException(BookingConfirmActivityOld.this, response);
						NavigationUtilsOld.finishWithResult(BookingConfirmActivityOld.this, 4, null);
					} else if (mAppointmentParamsBuilder.getPaymentMethod() != null && HttpURLConnection.HTTP_BAD_REQUEST == response.getHttpStatusCode()) {
						if (errors != null) {
							for (Error err : errors) {
								if ("payment_method".equals(err.getField())) {
									mCardFailed = true;
									mErrorDescription = err.getDescription();
									success = true;
									return;
								}
							}
						}
						RealAnalyticsResolver.getInstance().reportBookingError(mEventProperties, response.getHttpStatusCode(), errorCode, errorDescription);
						UiUtils.showToastFromException(BookingConfirmActivityOld.this, response);
						NavigationUtilsOld.finishWithResult(BookingConfirmActivityOld.this, 2, null);
					} else {
						RealAnalyticsResolver.getInstance().reportBookingError(mEventProperties, response.getHttpStatusCode(), errorCode, errorDescription);
						UiUtils.showToastFromException(BookingConfirmActivityOld.this, response);
						NavigationUtilsOld.finishWithResult(BookingConfirmActivityOld.this, 2, null);
					}
				} else {
					// Exceptions without server errors are reported with no code or description.
					RealAnalyticsResolver.getInstance().reportBookingError(mEventProperties, response.getHttpStatusCode(), null, null);
					UiUtils.showToastFromException(BookingConfirmActivityOld.this, response);
					NavigationUtilsOld.finishWithResult(BookingConfirmActivityOld.this, 2, null);
				}
			} else {
				// Any reply without an exception is treated as an AppointmentResponse.
				AppointmentResponse appointmentResponse = (AppointmentResponse) response;
				mAppointmentDetails = appointmentResponse.getAppointmentDetails();
				// Copies the new uid, and the transaction id when present, into the event
				// parameters used by later reports.
				if(mAppointmentDetails != null && this.bookingEventParams != null) {
					this.bookingEventParams.setAppointmentUid(mAppointmentDetails.getAppointmentUid());
					if(mAppointmentDetails.getPaymentInfo() != null && mAppointmentDetails.getPaymentInfo().getTransactionInfo() != null)
						this.bookingEventParams.setTransactionId(mAppointmentDetails.getPaymentInfo().getTransactionInfo().getId());
				}
				// 3-D Secure data takes precedence when both it and a partner payment are present.
				if (appointmentResponse.getThreeDData() != null || appointmentResponse.getAppointmentPartnerPayment() != null) {
					if (appointmentResponse.getThreeDData() != null) {
						this.threeDsData = appointmentResponse.getThreeDData();
						threeDsError = Payment3dsUtils.navigateTo3ds(this.threeDsData, this, forceStripe());
						// After 500 ms the screen is marked failed and leavable. A successful
						// result in onActivityResult then clears mCardFailed and redraws.
						new Handler().postDelayed(() -> {
							canLeaveOnBack = true;
							success = false;
							mCardFailed = true;
						}, 500);
					} else {
						isDuringMomentPayTransaction = true;
						momentPaymentUrlWithReturnUrl = appointmentResponse.getAppointmentPartnerPayment().getPaymentUrlWithReturnUrl();
						NavigationUtilsOld.WebView.startActivityForMomentPay(this, momentPaymentUrlWithReturnUrl);
						new Handler().postDelayed(() -> {
							canLeaveOnBack = true;
							success = false;
							mCardFailed = true;
						}, 500);
					}
				} else {
					// Plain success: booking analytics are sent, a deposit is reported, recording
					// stops, and success lets the status screen show.
					AppointmentMeta appointmentMeta = mAppointmentDetails.getAppointmentMeta();
					pushAppointmentBookedRelatedEvents(appointmentMeta);
					sendSuccessEvent(appointmentMeta);
					if (mAppointmentDetails.getPaymentInfo() != null && mAppointmentDetails.getPaymentInfo().getDepositId() != null) {
						RealAnalyticsResolver.getInstance().reportBookingCancellationFeeCompleted(mAppointmentDetails);
					}

					SmartlookUtils.stopRecording();

					success = true;
				}
			}
		}
	});

	private boolean exceptionContainsNotice(Error error) {
		// True only when the error's first lead-time notice equals "min_lead_time". A missing or
		// empty list gives false.
		return error.getNotices() != null && error.getNotices().getLeadTimeNotices() != null
				&& error.getNotices().getLeadTimeNotices().size() > 0
				&& "min_lead_time".equals(error.getNotices().getLeadTimeNotices().get(0));
	}

	private void sendSuccessEvent(AppointmentMeta appointmentMeta) {
		if (mOriginalAppointmentDetails == null) {
			// Reported only for new bookings; edits send nothing.
			RealAnalyticsResolver.getInstance().reportCBCreatedForCustomer(mAppointmentDetails, appointmentMeta, mEventProperties);
		}
	}

	private void pushAppointmentBookedRelatedEvents(AppointmentMeta appointmentMeta) {
		// Exactly one event is reported, in priority order: first booking, first cross booking,
		// cross booking, plain booking. Edits and a missing meta report none.
		if (mOriginalAppointmentDetails == null && appointmentMeta != null) {
			if (appointmentMeta.getFirst()) {
				RealAnalyticsResolver.getInstance().reportFirstCustomerBooking(mEventProperties);
				FacebookEventsHelper.report1stAppointmentBooked(this);
			} else if (appointmentMeta.getFirstCross()) {
				FacebookEventsHelper.report1stCrossBooking(this);
			} else if (appointmentMeta.getCross()){
				FacebookEventsHelper.reportCrossBooking(this);
			} else {
				FacebookEventsHelper.reportAppointmentBooked(this);
			}
		}
	}

	private boolean forceStripe() {
		// Same condition that hides the edit-card button, passed to each 3-D Secure navigation.
		return bookingNavigationParams.getAppointmentPayment() != null &&
				bookingNavigationParams.getAppointmentPayment().getForceStripePba();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			// Writes the keys that onCreate reads back; the details are stored only once the
			// server has replied.
			outState.putBoolean(IS_DURING_MOMENT_PAY_KEY, isDuringMomentPayTransaction);
			if(mAppointmentDetails != null)
				outState.putSerializable(APPOINTMENT_DETAILS_KEY, mAppointmentDetails);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
		// Request 18 with RESULT_OK finishes with result 1 after 500 ms.
		if (requestCode == 18 && resultCode == RESULT_OK) {
			new Handler().postDelayed(() -> NavigationUtilsOld.finishWithResult(this, 1, null), 500);
		} else if(requestCode == 96) {
			if(isDuringMomentPayTransaction) {
				mCardFailed = !(resultCode == 101);
				confStatusAfterAnimation();
			} else if(resultCode == 101) {
				mCardFailed = false;
				confStatusAfterAnimation();
			} else if(resultCode == 102) {
				threeDsError = false;
			}
		} else if(requestCode == NavigationUtils.ActivityStartParams.STRIPE_3DS_PAYMENT.requestCode) {
			// The 3-D Secure result is a success only with RESULT_OK; any other result code shows
			// the failure screen.
			mCardFailed = !(resultCode == RESULT_OK);
			confStatusAfterAnimation();
		}
	}

	private void reportBookingActionEventIfNeeded(String action) {
		// The view_opened action sends a null result; other actions send the current failure flag.
		// Nothing is sent without event parameters.
		Boolean result = !action.equals("view_opened") ? Boolean.valueOf(mCardFailed) : null;
		if (bookingEventParams != null)
			RealAnalyticsResolver.getInstance().reportBookingAction(action, "appointment_payment_result", bookingEventParams, result, null, null, true);
	}

	private void requestPaymentMethods() {
		// The progress dialog is hidden on every reply path of onPaymentMethodsResponse.
		showProgressDialog();
		PaymentMethodsRequest paymentMethodsRequest = QuameraApplication.getRetrofit().create(PaymentMethodsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(paymentMethodsRequest.get(1, 1), onPaymentMethodsResponse);
	}

	private final RequestResultListener onPaymentMethodsResponse = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			runOnUiThread(() -> {
				if (response != null) {
					// A failed fetch still restarts the app after the error toast.
					if (response.hasException()) {
						hideProgressDialog();
						UiUtils.showToastFromException(BookingConfirmActivityOld.this, response);
						restartApp();
					} else {
						//introduce mobile payments handling
						PaymentMethodsResponse paymentMethodsResponse = (PaymentMethodsResponse) response;
						// Yields the variant to introduce, or null when none applies.
						screenVariant = IntroduceMobilePaymentsUtils
								.selectProperIntroduceMobilePaymentVariantIfNeeded(
										paymentMethodsResponse,
										new RealCachedValuesResolver(
												BookingConfirmActivityOld.this
										)
								);

						// After 500 ms it either opens the introduction or restarts, then hides
						// the dialog.
						postDelayedAction(500, () -> {
							if (screenVariant != null) {
								navigateToIntroduceMobilePayment();
							} else {
								restartApp();
							}

							hideProgressDialog();
						});
					}
				} else {
					// A null reply only hides the dialog and leaves the screen open.
					hideProgressDialog();
				}
			});
		}
	};

	private void navigateToIntroduceMobilePayment() {
		// While the survey flag is set, nothing happens. screenVariant stays set, so onResume
		// retries.
		if (!QuameraApplication.getFlagFromPreferences("qualaroo_survey_showing")) {
			navigateTo(
					new IntroduceMobilePaymentViewModel.EntryDataObject(
							screenVariant,
							bookingNavigationParams.isNewCustomerInviteFlow()
					)
			);
		}
	}

	/**
	 * Invite-flow customers get a full restart and others a soft restart. While the survey is
	 * showing, the restart is deferred to onResume through restartPending.
	 */
	protected void restartApp() {
		if (!QuameraApplication.getFlagFromPreferences("qualaroo_survey_showing")) {
			if (bookingNavigationParams.isNewCustomerInviteFlow()) {
				NavigationUtilsOld.RequestRestart(BookingConfirmActivityOld.this);
			} else {
				NavigationUtilsOld.RequestSoftRestart(BookingConfirmActivityOld.this);
			}
		} else {
			restartPending = true;
		}
	}
}
