/*
 * Pays a POS transaction or a basket payment as soon as the screen opens, then shows a success or
 * failure status screen built on StatusActivity. onCreate sends one of two payment requests,
 * chosen by the intent extras and a feature flag. Either response listener stores any 3DS data
 * (the transaction listener also stores the transaction and its first receipt) and calls
 * startTransactionFlow. That flow hands off to 3DS, polls the last receipt every 3 seconds under a
 * 10-second cap, or sets the inherited success flag at once. When the result is shown,
 * confStatusAfterAnimation cancels any pending poll and picks the screen from lastReceipt, and the
 * confirm button routes onward or finishes with a result code.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.constants.FeatureFlags;
import net.quamera.customer.data.BookingEventParams;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.TransactionResponse;
import net.quamera.customer.lib.connection.response.cust.pos.MakeBasketPaymentResponse;
import net.quamera.customer.lib.connection.response.cust.pos.PosTransactionLastReceiptResponse;
import net.quamera.customer.lib.data.cust.ThreeDsData;
import net.quamera.customer.lib.data.cust.pos.MakeBasketPaymentParams;
import net.quamera.customer.lib.data.cust.pos.PosTransaction;
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams;
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt;
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceiptNoteType;
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusCode;
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType;
import net.quamera.customer.mvvm.payments.IntroduceMobilePaymentViewModel;
import net.quamera.customer.mvvm.pos.PaymentsViewModel;
import net.quamera.customer.utils.QuameraHandler;
import net.quamera.customer.utils.IntroduceMobilePaymentsUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.Payment3dsUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.utils.mvvm.RealCachedValuesResolver;
import net.quamera.customer.utils.mvvm.RealExternalToolsResolver;

/**
 * Entry data for this activity
 * <ul>
 *     <li>
 *         "pos_transaction_id": Int,
 *         "pos_transaction_action_params": PosTransactionActionParams,
 *         "event_properties": Map&lt;String, Object&gt;,
 *         "booking_event_params": BookingEventParams
 *     </li>
 *     <li>
 *         "make_basket_payment_params": MakeBasketPaymentParams,
 *         "basket_payment_id": String
 *     </li>
 * </ul>
 *
 */
public class PosTransactionReceiptPayActivity extends StatusActivity {

    /**
     * Body of the transaction-action request, used whenever the basket payment path is not taken.
     */
    private PosTransactionActionParams params;
    private MakeBasketPaymentParams makeBasketPaymentParams;
    /**
     * Read from the intent, with -1 when the extra is absent; both the action request and every
     * status poll use it.
     */
    private int transactionId;
    private PosTransaction transaction;
    /**
     * When non-null, startTransactionFlow navigates to 3DS instead of polling or finishing.
     */
    private ThreeDsData threeDData;
    /**
     * The 10-second cap and every 3-second poll are posted on this one handler, so a single
     * safeRemoveCallbacksAndMessages call stops both.
     */
    private final QuameraHandler transactionStatusHandler = new QuameraHandler();
    /**
     * Delay in milliseconds between one poll's response and the next poll.
     */
    private final int CHECK_TRANSACTION_STATUS_REFRESH_TIME = 3000;
    /**
     * Milliseconds after polling starts at which success is set whatever the status; with 3000 ms
     * waits, at most three polls run before it fires, fewer if responses are slow.
     */
    private final int CHECK_TRANSACTION_STATUS_TIMEOUT = 10000;
    /**
     * Latest receipt, taken from the transaction's first receipt or from a poll; null means none
     * was obtained, which the failure screen shows with a try-again button.
     */
    private PosTransactionReceipt lastReceipt;
    private HashMap<String, Object> eventProperties;
    /**
     * Analytics booking events are sent only when these params mark a payment link.
     */
    private BookingEventParams eventParams;
    /**
     * Selects the basket payment request, together with makeBasketPaymentParams and the enabled
     * feature flag.
     */
    private String basketPaymentId;
    /**
     * An error shows a toast and cancels the screen on the UI thread; otherwise the transaction,
     * its 3DS data and its first receipt are stored before the flow continues. A null response
     * does nothing and leaves the progress screen showing.
     */
    private RequestResultListener mTransactionActionResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response != null) {
                if (response.hasException()) {
                    runOnUiThread(() -> {
                        UiUtils.showToastFromException(PosTransactionReceiptPayActivity.this, response);
                        NavigationUtilsOld.cancel(PosTransactionReceiptPayActivity.this);
                    });
                } else {
                    TransactionResponse recepitResponse = (TransactionResponse) response;
                    transaction = recepitResponse.getPosTransaction();
                    if (transaction != null) {
                        threeDData = recepitResponse.getPosTransaction().getThreeDData();
                        if (transaction.getReceipts().get(0) != null) {
                            lastReceipt = transaction.getReceipts().get(0);
                        }
                    }
                    startTransactionFlow();
                }
            }
        }
    };

    /**
     * Basket counterpart: only 3DS data is stored, so transaction and lastReceipt keep their
     * earlier values; with no 3DS data and lastReceipt still null, startTransactionFlow sets
     * success at once.
     */
    private final RequestResultListener makeBasketPaymentRequestListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response != null) {
                if (response.hasException()) {
                    runOnUiThread(() -> {
                        UiUtils.showToastFromException(PosTransactionReceiptPayActivity.this, response);
                        NavigationUtilsOld.cancel(PosTransactionReceiptPayActivity.this);
                    });
                } else {
                    MakeBasketPaymentResponse recepitResponse = (MakeBasketPaymentResponse) response;
                    if (recepitResponse.getBasketPayment() != null) {
                        threeDData = recepitResponse.getBasketPayment().getActionRequiredDetails();
                    }
                    startTransactionFlow();
                }
            }
        }
    };

    /**
     * Fetches the last receipt for transactionId and handles the reply on the UI thread. An error
     * clears the cap and any poll, then cancels; a still-pending status schedules another poll;
     * any other status sets success and ends the wait.
     */
    private void checkTransactionStatus() {
        PosTransactionRequest posTransactionRequest = QuameraApplication.getRetrofit()
                .create(PosTransactionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                posTransactionRequest.getLastReceipt(transactionId),
                response -> runOnUiThread(() -> {
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(PosTransactionReceiptPayActivity.this, response);
                            transactionStatusHandler.safeRemoveCallbacksAndMessages();
                            NavigationUtilsOld.cancel(PosTransactionReceiptPayActivity.this);
                        } else {
                            lastReceipt = ((PosTransactionLastReceiptResponse) response).getReceipt();
                            if (isLastReceiptInStatusForPayment()) {
                                waitAndRefreshTransactionStatus();
                            } else {
                                success = true;
                            }
                        }
                    }
                })
        );
    }

    /**
     * The statuses listed here keep polling going; a null receipt counts as not pending, so the
     * flow ends instead of polling.
     */
    private boolean isLastReceiptInStatusForPayment() {
        return lastReceipt != null && (
                PosTransactionStatusType.CALL_FOR_PAYMENT.equals(lastReceipt.getStatusType())
                        || PosTransactionStatusType.PREPAYMENT.equals(lastReceipt.getStatusType())
                        || PosTransactionStatusType.CALL_FOR_DEPOSIT.equals(lastReceipt.getStatusType())
                        || PosTransactionStatusType.AUTHORIZED.equals(lastReceipt.getStatusType())
                        || PosTransactionStatusType.CALL_FOR_3DS.equals(lastReceipt.getStatusType())
        );
    }

    /**
     * Reports the appointment payment result event only for payment-link bookings; isSuccess stays
     * null for the view_opened event or when there is no receipt.
     */
    private void reportBookingActionEventIfNeeded(String name) {
        Boolean isSuccess = null;
        if (lastReceipt != null && !name.equals("view_opened")) {
            isSuccess = PosTransactionStatusType.FAILED.equals(lastReceipt.getStatusType());
        }
        if (eventParams.isPaymentLink()) {
            RealAnalyticsResolver.getInstance().reportBookingAction(name,
                    "appointment_payment_result", eventParams, isSuccess, null, null, true);
        }
    }

    /**
     * Sends the basket payment only when both basket extras are present and
     * REFACTOR_MAKE_PAYMENT_REQUEST is on; otherwise it sends the transaction action with
     * transactionId and params. Each request has its own listener.
     */
    private void requestPay() {
        PosTransactionRequest posTransactionRequest = QuameraApplication.getRetrofit()
                .create(PosTransactionRequest.class);
        if (null != basketPaymentId &&
                null != makeBasketPaymentParams &&
                FeatureFlags.REFACTOR_MAKE_PAYMENT_REQUEST.isEnabled()) {
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    posTransactionRequest.makeBasketPayment(
                            basketPaymentId,
                            makeBasketPaymentParams
                    ),
                    makeBasketPaymentRequestListener
            );
        } else {
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    posTransactionRequest.postTransactionAction(transactionId, params),
                    mTransactionActionResultListener
            );
        }
    }

    /**
     * Arms the 10-second cap first, then the first poll 3 seconds out. For example, if every poll
     * returns PREPAYMENT, the cap sets success at 10 s.
     */
    private void startCheckingTransactionStatus() {
        transactionStatusHandler.postDelayedAction(CHECK_TRANSACTION_STATUS_TIMEOUT,
                () -> success = true);
        waitAndRefreshTransactionStatus();
    }

    /**
     * Goes to the booking screen when the transaction has an appointment uid, otherwise to the
     * payment history tab with CLEAR_TOP; in both cases this screen then finishes with RESULT_OK.
     */
    private void startProperNewActivity() {
        if (transaction.getAppointmentUid() != null) {
            NavigationUtilsOld.UserBooking.startActivity(PosTransactionReceiptPayActivity.this,
                    "Business_Details", transaction.getAppointmentUid(), true);
        } else {
            PaymentsViewModel.EntryDataObject entryDataObject =
                    new PaymentsViewModel.EntryDataObject(
                            false,
                            PaymentsViewModel.PaymentsTab.PAYMENT_HISTORY
                    );
            entryDataObject.setExtraIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            navigateTo(entryDataObject);
        }
        NavigationUtilsOld.finishWithResult(PosTransactionReceiptPayActivity.this,
                RESULT_OK, null);
    }

    /**
     * 3DS data takes priority; otherwise a pending receipt starts polling, and any other state,
     * including no receipt, ends the wait by setting success.
     */
    private void startTransactionFlow() {
        if (threeDData != null) {
            Payment3dsUtils.navigateTo3ds(threeDData, this, transaction != null && transaction.isForceStripePba());
        } else {
            if (isLastReceiptInStatusForPayment()) {
                startCheckingTransactionStatus();
            } else {
                success = true;
            }
        }
    }

    /**
     * Each poll is scheduled only after the previous response has been handled, so polls never
     * overlap.
     */
    private void waitAndRefreshTransactionStatus() {
        transactionStatusHandler.postDelayedAction(
                CHECK_TRANSACTION_STATUS_REFRESH_TIME,
                this::checkTransactionStatus
        );
    }

    @Override
    protected void confStatusAfterAnimation() {
        // Cancels the cap and any scheduled poll so neither runs after the result is shown.
        transactionStatusHandler.safeRemoveCallbacksAndMessages();
        // Success means SUCCESS, or PREPAYMENT with code AWAITING_PREPAYMENT_SUCCESS; a receipt
        // still in PREPAYMENT with any other code when the 10-second cap fires gets the failure
        // screen.
        if (lastReceipt != null &&
                (PosTransactionStatusType.SUCCESS.equals(lastReceipt.getStatusType())
                            || (PosTransactionStatusType.PREPAYMENT.equals(lastReceipt.getStatusType())
                            && PosTransactionStatusCode.AWAITING_PREPAYMENT_SUCCESS.equals(lastReceipt.getStatusCode())))
        ) {
            setImage(R.drawable.card_success);
            setBackgroundColor(R.color.green_status);
            setTitle(R.string.pos_transaction_payment_completed);
            setConfirmText(R.string.ok_got_it);
            // Prepayment successes are shown as completed but not reported as PBA success.
            if (!PosTransactionStatusType.PREPAYMENT.equals(lastReceipt.getStatusType())) {
                RealAnalyticsResolver.getInstance().reportPBASuccess(eventProperties);
            }
        } else {
            setImage(R.drawable.card_failed);
            setBackgroundColor(R.color.red_status);
            setTitle(R.string.pos_transaction_payment_failed);
            setConfirmText(R.string.pos_transaction_exit_online_payment);

            // A reject-reason note supplies the failure text; otherwise the generic hint is used.
            if (lastReceipt != null && lastReceipt.getNote() != null && PosTransactionReceiptNoteType.REJECT_REASON.equals(lastReceipt.getNote().getType())) {
                setDescription(lastReceipt.getNote().getMessage());
            } else {
                if (lastReceipt == null) {
                    // The try-again extra button appears only when no receipt was obtained;
                    // onExtraButtonClicked then finishes with RESULT_FIRST_USER.
                    setExtraButtonText(R.string.try_again);
                }
                setDescription(R.string.pos_transaction_payment_failed_hint);
            }

            // Failure analytics are skipped when there is no receipt or payment type, and for
            // prepayment payments.
            if (lastReceipt != null && lastReceipt.getPaymentType() != null && !"prepayment".equals(lastReceipt.getPaymentType().getCode())) {
                RealAnalyticsResolver.getInstance().reportPBAFailed(eventProperties);
            }
        }
    }

    @Override
    protected void initData() {
        transactionId = getIntent().getIntExtra("pos_transaction_id", -1);
        params = (PosTransactionActionParams) getIntent().getSerializableExtra("pos_transaction_action_params");
        eventProperties = (HashMap<String, Object>) getIntent().getSerializableExtra("event_properties");
        eventParams = (BookingEventParams) getIntent().getSerializableExtra("booking_event_params");
        basketPaymentId = getIntent().getStringExtra("basket_payment_id");
        makeBasketPaymentParams = (MakeBasketPaymentParams) getIntent().getSerializableExtra("make_basket_payment_params");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both 3DS return codes, whatever the result code, reset the screen to an in-progress
        // state that back can't leave and start polling again, so the outcome comes from the
        // server's receipt.
        if (requestCode == 96 || requestCode == NavigationUtils.ActivityStartParams.STRIPE_3DS_PAYMENT.requestCode) {
            success = false;
            canLeaveOnBack = false;
            setImage(0);
            hideButtons();
            setBackgroundColor(R.color.white);
            setTitle("");
            setDescription("");
            confViews();
            setProgressText(R.string.processing);
            startCheckingTransactionStatus();
        } else if (requestCode == NavigationUtils.ActivityStartParams.INTRODUCE_MOBILE_PAYMENTS.requestCode) {
            // Returning from the mobile payments introduction continues to the usual post-payment
            // route.
            startProperNewActivity();
        }
    }

    @Override
    protected void onConfirmButtonClicked() {
        // isAfterBackPress decides which click event is reported.
        reportBookingActionEventIfNeeded(isAfterBackPress ? "cancel_clicked" : "proceed_clicked");

        // Only SUCCESS continues onward; any other state, including a PREPAYMENT shown as
        // completed, finishes with result code 2.
        if (lastReceipt != null && PosTransactionStatusType.SUCCESS.equals(lastReceipt.getStatusType())) {
            // pay_by_app payments may first show the introduction screen; onActivityResult routes
            // its return through startProperNewActivity.
            if ("pay_by_app".equals(lastReceipt.getPaymentType().getCode())
                && IntroduceMobilePaymentsUtils.shouldShowIntroduceMobilePaymentAfterCheckoutScreen(new RealCachedValuesResolver(this), new RealExternalToolsResolver(this))) {
                navigateTo(new IntroduceMobilePaymentViewModel.EntryDataObject(IntroduceMobilePaymentViewModel.ScreenVariant.CHECKOUT_WITHOUT_AUTO_PAY, false,false));
            } else {
                startProperNewActivity();
            }
        } else {
            NavigationUtilsOld.finishWithResult(PosTransactionReceiptPayActivity.this, 2, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setProgressText(R.string.pos_transaction_payment_verified);
        // The payment request goes out as soon as the screen is created, and its listener drives
        // the rest of the flow.
        requestPay();
        reportBookingActionEventIfNeeded("view_opened");
    }

    @Override
    protected void onExtraButtonClicked() {
        // Reached through the try-again button, which this class gives text only in the no-receipt
        // failure case.
        NavigationUtilsOld.finishWithResult(this, RESULT_FIRST_USER, null);
    }
}
