/*
 * Shows one point-of-sale transaction, loaded by the id in the intent, either as a finished
 * receipt list or as a pay screen while payment is due (call for payment, call for deposit, or a
 * retryable payment). onCreate calls requestTransaction, and its listener may load the saved cards
 * and check Google Pay readiness before updateViewState picks which adapter fills the screen.
 * While the pay screen is up, a Handler asks for the last receipt every REFRESH_TIME milliseconds,
 * and notifyStatusChange opens a status screen once the receipt succeeds, is cancelled or fails
 * anew. Paying or cancelling first sets checkStatusAndPay or checkStatusAndCancel and fetches the
 * last receipt, so the action goes ahead only if the receipt has not changed; otherwise the
 * transaction is reloaded. The transaction, card and flags are shared by UI handlers and request
 * callbacks, and some of those callbacks switch to the main thread with runOnUiThread.
 */
package net.quamera.customer.activities;

import static net.quamera.customer.lib.utils.StringUtils.getNotNull;
import static net.quamera.customer.lib.utils.StringUtils.isNullOrEmpty;
import static net.quamera.customer.utils.LocalizationHelper.formatShortTimeWithShortDate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.utils.CircleModalIconParams;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.activities.base.BaseExitDataObject;
import net.quamera.customer.constants.FeatureFlags;
import net.quamera.customer.data.BookingEventParams;
import net.quamera.customer.databinding.ActivityPosTransactionReceiptBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest;
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.TransactionResponse;
import net.quamera.customer.lib.connection.response.cust.pos.CancelBasketPaymentResponse;
import net.quamera.customer.lib.connection.response.cust.pos.PaymentMethodsResponse;
import net.quamera.customer.lib.connection.response.cust.pos.PosTransactionLastReceiptResponse;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.config.Currency;
import net.quamera.customer.lib.data.cust.Email;
import net.quamera.customer.lib.data.cust.pos.MakeBasketPaymentParams;
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails;
import net.quamera.customer.lib.data.cust.pos.PaymentProvider;
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod;
import net.quamera.customer.lib.data.cust.pos.PosPaymentRow;
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip;
import net.quamera.customer.lib.data.cust.pos.PosTransaction;
import net.quamera.customer.lib.data.cust.pos.PosTransactionAction;
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams;
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt;
import net.quamera.customer.lib.data.cust.pos.PosTransactionRow;
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType;
import net.quamera.customer.lib.data.cust.pos.PosTransactionSummary;
import net.quamera.customer.lib.data.cust.pos.PosTransactionSummaryType;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel;
import net.quamera.customer.mvvm.payments.TransactionPaymentStatusViewModel;
import net.quamera.customer.mvvm.stripe.StripeAddCardViewModel;
import net.quamera.customer.utils.AvsUtils;
import net.quamera.customer.utils.GooglePayUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.PosUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.utils.extensions.IntentUtils;
import net.quamera.customer.utils.mvvm.RealExternalToolsResolver;
import net.quamera.customer.views.BookingDepositFooterItemDecoration;
import net.quamera.customer.views.PosTipsAndPaymentMethodSelectorView;
import net.quamera.customer.views.PosTotalAndStatusView;
import net.quamera.customer.views.PosTransactionReceiptHeaderView;
import net.quamera.customer.views.PosTransactionReceiptItemView;
import net.quamera.customer.views.PosTransactionReceiptPaymentRowView;
import net.quamera.customer.views.PosTransactionSummaryView;
import net.quamera.customer.views.header.TextHeaderView;

public class PosTransactionReceiptActivity extends BaseActivity {

    /**
     * Tag used only when logging the Google Pay error result.
     */
    private final String TAG = PosTransactionReceiptActivity.class.getSimpleName();
    /**
     * Id of a receipt that was already FAILED when the transaction first loaded, set once in
     * scheduleTimerIfNeeded. notifyStatusChange skips the status screen for that same receipt, so
     * polling does not show an old failure as new; it stays 0 when the first receipt did not fail.
     */
    private int firstFailedReceiptId;
    /**
     * Read from the "event_params" extra and used for analytics, the payment type passed to card
     * screens, and the payment-link checks; it is dereferenced without a null check.
     */
    private BookingEventParams bookingEventParams;
    /**
     * Makes reportPBAFinishPayment fire at most once per activity, even though payment methods are
     * reloaded after card changes.
     */
    private boolean eventReported;
    private HashMap<String, Object> eventProperties;
    private PosTransactionReceiptAdapter receiptAdapter;
    private CallForPaymentAdapter callForPaymentAdapter;
    /**
     * Created in initData during onCreate, so it posts to the main thread's looper; it drives the
     * status polling loop.
     */
    private Handler handler;
    private boolean shouldHandlerBeRunning;
    /**
     * The config's default currency, used to format split payment amounts and payment rows; it
     * stays null when the config is null.
     */
    private Currency currency;
    /**
     * Client that shows the Google Pay sheet and that is asked whether Google Pay is ready.
     */
    private PaymentsClient paymentsClient;
    /**
     * True only when the transaction response has a merchant account and its external partners
     * allow Google Pay; it decides whether the readiness check runs.
     */
    private boolean checkGooglePayAvailability;
    /**
     * Passed to the pay footer to show or hide the Google Pay option; it is forced false when no
     * readiness check was wanted.
     */
    private boolean googlePayAvailable;
    /**
     * Pending intent for the next last-receipt response: when it is set and the receipt id is
     * unchanged, the payment screen is opened. checkStatusAndCancel does the same for cancelling;
     * both are cleared by polling and by any status screen.
     */
    public boolean checkStatusAndPay;
    public boolean checkStatusAndCancel;
    /**
     * Lets the body of scheduleTimerIfNeeded run only once, after the first load that reaches it.
     */
    private boolean transactionInitiallyLoaded;
    /**
     * Latest status of the first receipt, updated both by transaction loads and by each polled
     * last receipt.
     */
    private PosTransactionStatusType mCurrentStatus;
    /**
     * Once true, no further status screen is opened by notifyStatusChange; nothing in this class
     * sets it back to false.
     */
    private boolean transactionStatusShowed;
    /**
     * Status of the first receipt on the first load only. close() compares it with mCurrentStatus
     * to tell the caller whether the status changed.
     */
    private PosTransactionStatusType initialStatus;
    private ActivityPosTransactionReceiptBinding binding;
    /**
     * Token taken from the Google Pay result and sent as an external "google_pay" payment method.
     */
    private String googlePayToken;
    /**
     * Chooses which payment data the last-receipt listener builds: the saved card when true, the
     * Google Pay token when false.
     */
    private boolean payByCard;
    /**
     * Polling interval in milliseconds, so one receipt check every 5 seconds.
     */
    private final int REFRESH_TIME = 5000;
    /**
     * Label and formatted amount pairs for the non pay-by-app rows of a split payment, rebuilt on
     * each view update and shown by CallForPaymentAdapter.
     */
    private ArrayList<Pair<String, String>> callForPaymentPaymentRows = new ArrayList<>();
    /**
     * The transaction's summaries, with the TIP summary dropped unless the payment can be retried.
     */
    private ArrayList<PosTransactionSummary> callForPaymentSummaries = new ArrayList<>();
    private String transactionMerchantAccount;
    /**
     * Default card for the current provider, picked from the payment methods response; it may be
     * null when there is none or after it is cleared for zip code entry.
     */
    private PaymentMethodDetails paymentMethod;
    /**
     * True when the default card needs a zip code; the card is then deleted and the user is sent
     * to add a new one.
     */
    private boolean shouldAskForCardZipCode = false;
    /**
     * Taken from the transaction's forced-provider flag; it picks the provider for the default
     * card, the Google Pay gateway and the add-card screen.
     */
    private boolean isStripe = false;
    /**
     * Set once a new card is saved, and reported back in the result intent so the caller learns of
     * it even if the status did not change.
     */
    private boolean cardAdded;
    /**
     * Transaction id from the "data_transaction_id" extra, or -1 when the extra is missing.
     */
    private int transactionId;
    private PosTransaction transaction;
    /**
     * Appointment id from the intent; the booking screen is opened after a deposit only when it is
     * above 0, and initData's -1 default fails that check.
     */
    private int prepaymentAppointmentIdToShow = 0;
    /**
     * Set while a Google Pay sheet is being requested, so that further Google Pay clicks are
     * ignored until the result arrives or no request could be built.
     */
    private boolean blockGooglePayFlag;
    /**
     * Makes the Google Pay readiness check run only once; later payment method reloads keep the
     * first answer.
     */
    private boolean googlePayAvailableChecked;

    /**
     * Result of emailing the receipt: it hides the progress and shows an error or success toast. A
     * null response only hides the progress.
     */
    private RequestResultListener mSendTransactionReceiptResultListener = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(this, response);
            } else {
                UiUtils.showSuccessToast(this, R.string.pos_transaction_receipt_sent);
            }
        }
    });

    /**
     * Shared by tip changes, cancel actions and the reload after a basket cancel. On an error it
     * restarts polling, because cancel paths stop the handler before they call here.
     */
    private RequestResultListener mTransactionActionResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(BaseResponse response) {
            runOnUiThread(() -> {
                hideProgressDialog();
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(PosTransactionReceiptActivity.this, response);
                        clearHandlerQueueAndPost();
                    } else {
                        TransactionResponse transactionResponse = (TransactionResponse) response;
                        transaction = transactionResponse.getPosTransaction();
                        // The view is rebuilt before the status check, so the list matches the new
                        // data even when a status screen opens on top of it.
                        updateViewState();
                        notifyStatusChange(transaction.getReceipts().get(0));
                    }
                }
            });
        }
    };

    /**
     * Handles every full transaction load, the first one and reloads alike, and stores the
     * transaction and provider data that later steps read.
     */
    private RequestResultListener mGetTransactionResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(BaseResponse response) {
            runOnUiThread(() -> {
                if (response != null) {
                    if (response.hasException()) {
                        hideProgressDialog();
                        UiUtils.showToastFromException(PosTransactionReceiptActivity.this, response);
                    } else {
                        TransactionResponse transactionResponse = (TransactionResponse) response;
                        transaction = transactionResponse.getPosTransaction();
                        // Must follow the assignment above, since the event checks the loaded
                        // transaction's status.
                        reportBookingActionEventIfNeeded("view_opened");
                        isStripe = transaction != null && transaction.isForceStripePba();
                        transactionMerchantAccount = transactionResponse.getTransactionMerchantAccount();
                        checkGooglePayAvailability = !StringUtils.isNullOrEmpty(transactionMerchantAccount) && transactionResponse.getExternalPartners() != null && transactionResponse.getExternalPartners().isGooglePay();
                        mCurrentStatus = transaction.getReceipts().get(0).getStatusType();
                        // Only the first load sets initialStatus; reloads leave it alone so
                        // close() can compare against the status the screen opened with.
                        if (initialStatus == null) {
                            initialStatus = transaction.getReceipts().get(0).getStatusType();
                        }

                        // When a payment can be made or retried, the saved cards are loaded first
                        // and the progress stays visible; the payment methods listener then
                        // updates the view and starts polling. Otherwise both happen here.
                        if (transaction != null && transaction.getActions() != null && (transaction.getActions().getRetryPayment() || transaction.getActions().getMakePayment())) {
                            requestPaymentMethods();
                        } else {
                            hideProgressDialog();
                            updateViewState();
                            scheduleTimerIfNeeded();
                        }
                    }
                } else {
                    hideProgressDialog();
                }
            });
        }
    };

    /**
     * Picks the default card for the provider and checks whether it needs a zip code. It then
     * either checks Google Pay readiness or updates the view, reports the finish-payment event
     * once and starts polling on the first pass.
     */
    private RequestResultListener mOnPaymentMethodsResponse = new RequestResultListener() {
        @Override
        public void onRequestResultReady(BaseResponse response) {
            runOnUiThread(() -> {
                hideProgressDialog();
                if (response == null) {
                    return;
                }
                if (response.hasException()) {
                    UiUtils.showToastFromException(PosTransactionReceiptActivity.this, response);
                } else {
                    // True only when a default card exists and needs no zip code. For example, a
                    // card that needs a zip code leaves this false and opens the hint dialog
                    // instead.
                    boolean hasDefaultPaymentMethod = false;
                    PaymentMethodsResponse paymentMethodsResponse = (PaymentMethodsResponse) response;
                    if (paymentMethodsResponse.getPaymentMethods() != null && paymentMethodsResponse.getPaymentMethods().size() > 0) {
                        PaymentProvider paymentProvider = isStripe ? PaymentProvider.STRIPE : PaymentProvider.ADYEN;
                        paymentMethod = PosUtils.getDefaultCardForProviderFromPaymentMethodsDetails(paymentMethodsResponse.getPaymentMethods(), paymentProvider);
                        shouldAskForCardZipCode = PosUtils.shouldAskForCardZipCode(paymentMethod, QuameraApplication.getConfig());
                        if (!shouldAskForCardZipCode) {
                            hasDefaultPaymentMethod = true;
                        } else {
                            // The hint dialog's result comes back to onActivityResult, which
                            // deletes this card so a new one with a zip code can be entered.
                            navigateTo(new HintDialogViewModel.EntryDataObject(
                                    getString(AvsUtils.getAvsHintTitleId(QuameraApplication.getApiCountry())),
                                    getString(AvsUtils.getAvsHintDescriptionId(QuameraApplication.getApiCountry())),
                                    null));
                        }
                    }
                    // The first time Google Pay is wanted, the view update moves into the
                    // readiness callback, which also hides the progress.
                    if (checkGooglePayAvailability && !googlePayAvailableChecked) {
                        checkGooglePayAvailabilityAndConfViews();
                    } else {
                        // When readiness was never checked, Google Pay is treated as unavailable;
                        // an earlier answer is kept on later reloads.
                        if (!googlePayAvailableChecked) {
                            googlePayAvailable = false;
                        }
                        updateViewState();
                    }

                    if (!eventReported) {
                        eventReported = true;
                        // Payment-link flows skip this event; their actions are reported through
                        // reportBookingActionEventIfNeeded instead.
                        if (!bookingEventParams.isPaymentLink()) {
                            RealAnalyticsResolver.getInstance().reportPBAFinishPayment(transaction, hasDefaultPaymentMethod, bookingEventParams.getPaymentSource(), currency);
                        }
                    }
                    // Starts polling only after the first load; later payment method reloads do
                    // nothing here.
                    scheduleTimerIfNeeded();
                }
            });
        }
    };

    /**
     * Runs after a card is deleted, either because it needs a zip code or because a new card was
     * added. A zip code case clears the card and opens card entry; otherwise the cards are
     * reloaded so the new default is picked.
     */
    private RequestResultListener mOnDeletePaymentMethodResponse = response -> runOnUiThread(() -> {
        if (response == null) {
            hideProgressDialog();
            return;
        }
        if (response.hasException()) {
            hideProgressDialog();
            UiUtils.showToastFromException(PosTransactionReceiptActivity.this, response);
        } else {
            if (shouldAskForCardZipCode) {
                hideProgressDialog();
                paymentMethod = null;
                if (callForPaymentAdapter != null) {
                    callForPaymentAdapter.notifyDataSetChanged();
                }
                navigateToNewCardScreen();
            } else {
                requestPaymentMethods();
            }}});

    /**
     * The only listener that does not start with runOnUiThread: the status check and flag reads
     * run on the callback's thread, under the activity lock that checkStatusAndPay,
     * safeCancellationCheck and notifyStatusChange also take.
     */
    private RequestResultListener mGetTransactionLastReceiptResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(BaseResponse response) {
            if (response != null) {
                if (response.hasException()) {
                    runOnUiThread(() -> {
                        hideProgressDialog();
                        UiUtils.showToastFromException(PosTransactionReceiptActivity.this, response);
                    });
                } else {
                    PosTransactionLastReceiptResponse receiptResponse = (PosTransactionLastReceiptResponse) response;
                    synchronized (PosTransactionReceiptActivity.this) {
                        // The status is checked first, so a success or cancel clears the pay and
                        // cancel flags before the branches below read them.
                        notifyStatusChange(receiptResponse.getReceipt());
                        // A last receipt whose id differs from the first receipt held here means
                        // the transaction has moved on, so it is reloaded instead of paid or
                        // cancelled. For example, a held receipt 10 and a fetched receipt 11
                        // trigger a reload.
                        if (receiptResponse.getReceipt().getId() != transaction.getReceipts().get(0).getId()) {
                            runOnUiThread(() -> requestTransaction(transaction.getId(), true));
                        } else if (checkStatusAndPay) {
                            checkStatusAndPay = false;
                            runOnUiThread(() -> {
                                hideProgressDialog();
                                PosTransactionActionParams actionParams = new PosTransactionActionParams(
                                        canTransactionBeRetried() ? PosTransactionAction.RETRY_PAYMENT : PosTransactionAction.MAKE_PAYMENT,
                                        null, null, transaction.getRowId());
                                String basketPaymentId = transaction.getBasketPaymentIdForPBARow();
                                MakeBasketPaymentParams basketPaymentParams = null;
                                // The card path reads paymentMethod, so it expects a default card
                                // to have been loaded; the Google Pay path sends the token from
                                // the sheet instead.
                                if (payByCard) {
                                    actionParams.setPaymentMethod(paymentMethod.getPaymentMethodId());
                                    basketPaymentParams = new MakeBasketPaymentParams(paymentMethod.getTokenizedPmId());
                                } else {
                                    PosExternalPaymentMethod externalPaymentMethod = new PosExternalPaymentMethod("google_pay", googlePayToken);
                                    actionParams.setExternalPaymentMethod(externalPaymentMethod);
                                    basketPaymentParams = new MakeBasketPaymentParams(externalPaymentMethod);
                                }
                                // Records the pay method and card presence in the event params
                                // before either payment screen takes them.
                                prepareEventParams();
                                // The feature flag picks the newer payment status screen, whose
                                // result is handled under TRANSACTION_PAYMENT_STATUS, over the
                                // older activity.
                                if (FeatureFlags.FEATURE_PREPAYMENTS_FOR_BUSINESS_APPOINTMENT_CAN_RETRY_TRANSACTION.isEnabled(true)) {
                                    navigateTo(new TransactionPaymentStatusViewModel.EntryDataObject(
                                            transaction.getId(), actionParams, eventProperties, prepaymentAppointmentIdToShow, basketPaymentId, basketPaymentParams));
                                } else {
                                    NavigationUtilsOld.PosTransactionReceiptPay.startActivity(
                                            PosTransactionReceiptActivity.this, transaction.getId(), actionParams, eventProperties, bookingEventParams, basketPaymentId, basketPaymentParams);
                                }
                            });
                        } else if (checkStatusAndCancel) {
                            checkStatusAndCancel = false;
                            String basketPaymentId = transaction.getBasketPaymentIdForPBARow();
                            // A basket payment is cancelled through its own endpoint. Otherwise a
                            // CANCEL_PAYMENT action is posted, with the card id when there is one,
                            // and its listener hides the progress.
                            if (!isNullOrEmpty(basketPaymentId)) {
                                requestBasketPaymentCancel(basketPaymentId);
                            } else {
                                PosTransactionActionParams pos = new PosTransactionActionParams(PosTransactionAction.CANCEL_PAYMENT, null, null, transaction.getRowId());
                                if (paymentMethod != null) {
                                    pos.setPaymentMethod(paymentMethod.getPaymentMethodId());
                                }
                                requestTransactionAction(false, pos);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * The adapters are created here but attached only in confAdapterAfterGettingTransaction,
     * because their view types read the loaded transaction.
     */
    private void confViews() {
        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);
        binding.callForPaymentRecycler.setLayoutManager(new WideLinearLayoutManager(this));
        binding.receiptRecycler.setLayoutManager(new WideLinearLayoutManager(this));
        receiptAdapter = new PosTransactionReceiptAdapter();
        callForPaymentAdapter = new CallForPaymentAdapter();
    }

    /**
     * The header's left icon closes the screen the same way the back button does; the right icon
     * does nothing.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            close();
        }

        @Override
        public void onRightObjClicked() {}
    };

    /**
     * The title and left icon show whether this is a pay screen or a plain receipt; the list is
     * then rebuilt for that mode.
     */
    private void updateViewState() {
        if (isPaymentTransaction()) {
            binding.header.setText(R.string.pos_transactions_item_complete_payment);
            binding.header.setLeftImage(R.drawable.x_black);
        } else {
            binding.header.setText(R.string.payment_details);
            binding.header.setLeftImage(R.drawable.arrow_left_black);
        }
        confAdapterAfterGettingTransaction();
    }

    /**
     * Fills the pay list or the receipt list from the current transaction and shows only that
     * list. It reads the first receipt, so it needs a loaded transaction with at least one
     * receipt.
     */
    private void confAdapterAfterGettingTransaction() {
        if (isPaymentTransaction()) {
            // Only split payments list their other payment rows. For example, a locked "Cash" row
            // of 12.5 becomes the pair "Cash • <short date>" and the currency text of -12.5, since
            // amounts are negated for display.
            if ("split".equals(transaction.getReceipts().get(0).getPaymentType().getCode())) {
                callForPaymentPaymentRows.clear();
                for (PosPaymentRow paymentRow : transaction.getPaymentRows()) {
                    if (!"pay_by_app".equals(paymentRow.getPaymentType())) {
                        String paymentRowPosInfo = paymentRow.getLabel();

                        if (paymentRow.isLocked()) {
                            String date = formatShortTimeWithShortDate(paymentRow.getCreatedAsDate(), this);
                            paymentRowPosInfo = paymentRowPosInfo + " " + "\u2022" + " " + date; // format: {Label} • {createdDate}
                        }
                        Pair<String, String> paymentRowPair = new Pair<>(paymentRowPosInfo, currency.parseDouble(-paymentRow.getAmount(), false));
                        callForPaymentPaymentRows.add(paymentRowPair);
                    }
                }
            }
            callForPaymentSummaries.clear();
            for (PosTransactionSummary summary : transaction.getSummaries()) {
                // A TIP summary is shown only when the payment can be retried; otherwise it is
                // skipped.
                if (PosTransactionSummaryType.TIP.equals(summary.getType()) && !canTransactionBeRetried()) {
                    continue;
                }
                callForPaymentSummaries.add(summary);
            }
            binding.callForPaymentLayout.setVisibility(View.VISIBLE);
            binding.receiptRecycler.setVisibility(View.GONE);
            // The pay adapter is attached on the first pass, as a fresh instance; later passes
            // only rebuild its view types, which also notifies the list.
            if (binding.callForPaymentRecycler.getAdapter() != null) {
                callForPaymentAdapter.confViewTypes();
            } else {
                callForPaymentAdapter = new CallForPaymentAdapter();
                binding.callForPaymentRecycler.setAdapter(callForPaymentAdapter);
                callForPaymentAdapter.confViewTypes();
            }
        } else {
            binding.receiptRecycler.setVisibility(View.VISIBLE);
            binding.callForPaymentLayout.setVisibility(View.GONE);
            // The item decoration is added only when the adapter is first attached, so repeated
            // updates do not stack decorations.
            if (binding.receiptRecycler.getAdapter() != null) {
                receiptAdapter.confViewTypes();
            } else {
                binding.receiptRecycler.addItemDecoration(new BookingDepositFooterItemDecoration());
                binding.receiptRecycler.setAdapter(receiptAdapter);
                receiptAdapter.confViewTypes();
            }
        }
    }

    /**
     * Data is read before the views are set up, because confViews builds adapters that later read
     * fields set here.
     */
    private void init() {
        initData();
        confViews();
    }

    /**
     * Missing extras give -1 for both ids. The handler and the "running" flag are set up before
     * the first request goes out.
     */
    private void initData() {
        transactionId = getIntent().getIntExtra("data_transaction_id", -1);
        bookingEventParams = (BookingEventParams) getIntent().getSerializableExtra("event_params");
        prepaymentAppointmentIdToShow = getIntent().getIntExtra("prepayment_appointment_id_to_show", -1);
        Config config = QuameraApplication.getConfig();
        if (config != null) {
            currency = config.getDefaultCurrency();
        }
        paymentsClient = GooglePayUtils.getPaymentsClient(this);
        handler = new Handler();
        shouldHandlerBeRunning = true;
    }

    /**
     * Pay-screen mode: call for payment, call for deposit, or a retryable payment. It is false
     * before the transaction loads.
     */
    private boolean isPaymentTransaction() {
        return isCallForPaymentTransaction() || isCallForDepositTransaction() || canTransactionBeRetried();
    }

    /**
     * False while no transaction or actions are loaded.
     */
    private boolean canTransactionBeRetried() {
        return transaction != null && transaction.getActions() != null && transaction.getActions().getRetryPayment();
    }

    /**
     * True when either footer line has text; the note view then shows the text and its divider.
     */
    private boolean doesTransactionContainCustomBusinessMessage() {
        return transaction != null && (!isNullOrEmpty(transaction.getFooterLine1()) || !isNullOrEmpty(transaction.getFooterLine2()));
    }

    /**
     * Opens the status screen at most once, guarded by transactionStatusShowed, and clears the
     * pending pay and cancel. SUCCESS and CANCELED also stop polling; a new FAILED receipt does
     * not. For example, with first failed receipt 10, a failed receipt 10 is ignored and a failed
     * receipt 11 is shown.
     */
    private synchronized void notifyStatusChange(PosTransactionReceipt posTransactionReceipt) {
        mCurrentStatus = posTransactionReceipt.getStatusType();
        if (!transactionStatusShowed && PosTransactionStatusType.SUCCESS.equals(mCurrentStatus)) {
            transactionStatusShowed = true;
            checkStatusAndPay = false;
            checkStatusAndCancel = false;
            runOnUiThread(() -> {
                NavigationUtilsOld.PosTransactionStatus.startActivity(PosTransactionReceiptActivity.this, mCurrentStatus);
            });
            handler.removeCallbacksAndMessages(null);
        } else if (!transactionStatusShowed && PosTransactionStatusType.CANCELED.equals(mCurrentStatus)) {
            transactionStatusShowed = true;
            checkStatusAndPay = false;
            checkStatusAndCancel = false;
            runOnUiThread(() -> {
                NavigationUtilsOld.PosTransactionStatus.startActivity(PosTransactionReceiptActivity.this, mCurrentStatus);
            });
            handler.removeCallbacksAndMessages(null);
        } else if (!transactionStatusShowed && PosTransactionStatusType.FAILED.equals(mCurrentStatus) && firstFailedReceiptId != posTransactionReceipt.getId()) {
            transactionStatusShowed = true;
            checkStatusAndPay = false;
            checkStatusAndCancel = false;
            runOnUiThread(() -> {
                NavigationUtilsOld.PosTransactionStatus.startActivity(PosTransactionReceiptActivity.this, mCurrentStatus);
            });
        }
    }

    /**
     * Both status checks read the first receipt, so they need a non-empty receipt list once a
     * transaction is loaded.
     */
    private boolean isCallForPaymentTransaction() {
        return transaction != null && PosTransactionStatusType.CALL_FOR_PAYMENT.equals(transaction.getReceipts().get(0).getStatusType());
    }

    private boolean isCallForDepositTransaction() {
        return transaction != null && PosTransactionStatusType.CALL_FOR_DEPOSIT.equals(transaction.getReceipts().get(0).getStatusType());
    }

    /**
     * Any exception while building or queuing the request only hides the progress; the response
     * goes to mTransactionActionResultListener.
     */
    private void requestTransactionAction(boolean showProgress, PosTransactionActionParams params) {
        try {
            if (showProgress) {
                showProgressDialog();
            }
            PosTransactionRequest request = QuameraApplication.getRetrofit().create(PosTransactionRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.postTransactionAction(transaction.getId(), params), mTransactionActionResultListener);
        } catch (Exception ignored) {
            hideProgressDialog();
        }
    }

    /**
     * Loads a transaction by the given id, which can differ from transactionId when a retry
     * returns a new one. Each load goes through mGetTransactionResultListener.
     */
    private void requestTransaction(int transactionId, boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }
        PosTransactionRequest request = QuameraApplication.getRetrofit().create(PosTransactionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.getPosTransaction(transactionId), mGetTransactionResultListener);
    }

    /**
     * The progress is hidden by mOnDeletePaymentMethodResponse, either directly or after the
     * follow-up cards request.
     */
    private void requestDeletePaymentMethod(int paymentMethodId) {
        showProgressDialog();
        PaymentMethodsRequest request = QuameraApplication.getRetrofit().create(PaymentMethodsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(paymentMethodId), mOnDeletePaymentMethodResponse);
    }

    /**
     * Asks for the saved cards with the fixed arguments 1 and 20, and picks the default card from
     * that answer only.
     */
    private void requestPaymentMethods() {
        showProgressDialog();
        PaymentMethodsRequest request = QuameraApplication.getRetrofit().create(PaymentMethodsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(1, 20), mOnPaymentMethodsResponse);
    }

    /**
     * The binding is inflated before init() because confViews uses it; the first load then shows
     * the progress.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_pos_transaction_receipt, null, false);
        setContentView(binding.getRoot());
        init();
        requestTransaction(transactionId, true);
    }

    /**
     * Removing every callback stops the polling loop so that it does not outlive the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Polling stops while the screen is in the background and restarts in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * On the first resume the transaction is not yet loaded, so nothing is posted;
     * scheduleTimerIfNeeded starts polling after the load.
     */
    @Override
    public void onResume() {
        super.onResume();
        clearHandlerQueueAndPost();
    }

    /**
     * On the first call after a load, it records an already-failed receipt so its old failure is
     * not shown again. It then starts polling when the screen is in pay mode.
     */
    private void scheduleTimerIfNeeded() {
        if (!transactionInitiallyLoaded) {
            if (PosTransactionStatusType.FAILED.equals(transaction.getReceipts().get(0).getStatusType())) {
                firstFailedReceiptId = transaction.getReceipts().get(0).getId();
            }
            if (isPaymentTransaction()) {
                clearHandlerQueueAndPost();
            }
            transactionInitiallyLoaded = true;
        }
    }

    /**
     * All pending callbacks are removed before one check is posted REFRESH_TIME later, so repeated
     * calls never run two polling loops at once.
     */
    private void clearHandlerQueueAndPost() {
        if (handler != null && isPaymentTransaction()) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> safeCancellationCheck(), REFRESH_TIME);
        }
    }

    /**
     * A call for payment asks for confirmation to cancel, and a call for deposit asks whether to
     * leave without paying. Otherwise the screen finishes, with RESULT_OK only when the status
     * changed or a card was added.
     */
    private void close() {
        if (isCallForPaymentTransaction()) {
            int cancelButtonColor = ContextCompat.getColor(this, R.color.red_status);
            NavigationUtilsOld.ConfirmDialog.startActivity(this, true, getString(
                    R.string.cancel_mobile_payment_question), null, getString(R.string.yes_cancel), getString(R.string.oops_no), cancelButtonColor);
        } else if (isCallForDepositTransaction()) {
            // The first button only returns Unit and does no further work here; the second one
            // cancels the screen through cancelPrepaymentSecondButtonClicked.
            navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                    new CircleModalIconParams(
                            new CircleModalIconParams.Icon.Drawable(R.drawable.control_help_large),
                            CircleModalIconParams.Type.Info
                    ),
                    getString(R.string.payment_link_leave_without_payment),
                    null,
                    getString(R.string.payment_link_leave_without_payment_dsc),
                    new ConfirmDialogViewModel.ButtonData(
                            getString(R.string.payment_link_pay_now),
                            () -> Unit.INSTANCE),
                    new ConfirmDialogViewModel.ButtonData(
                            getString(R.string.payment_link_leave_and_pay_later),
                            new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                            this::cancelPrepaymentSecondButtonClicked)
            ));
        } else {
            reportBookingActionEventIfNeeded("cancel_clicked");
            // Both statuses must be known; for example, an initial CALL_FOR_PAYMENT that is now
            // SUCCESS counts as changed.
            boolean statusChanged = this.initialStatus != null && this.mCurrentStatus != null && !this.initialStatus.equals(mCurrentStatus);
            if (statusChanged || cardAdded) {
                closeWithOkStatus(statusChanged);
            } else {
                NavigationUtilsOld.cancel(this);
            }
        }
    }

    /**
     * Returns Unit so it can be passed as the Kotlin button action.
     */
    private Unit cancelPrepaymentSecondButtonClicked() {
        NavigationUtilsOld.cancel(this);
        return Unit.INSTANCE;
    }

    /**
     * The caller reads "data_status_changed" and "data_card_added" from the result intent.
     */
    private void closeWithOkStatus(boolean statusChanged) {
        Intent data = new Intent();
        data.putExtra("data_status_changed", statusChanged);
        data.putExtra("data_card_added", cardAdded);
        NavigationUtilsOld.finishWithResult(this, RESULT_OK, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a new card is saved, the old default card is deleted first so that the new card
        // becomes the one picked. With no old card, the cards are reloaded directly.
        if (requestCode == NavigationUtils.ActivityStartParams.NEW_CREDIT_CARD.requestCode ||
                requestCode == NavigationUtils.ActivityStartParams.NEW_CREDIT_CARD_OLD.requestCode) {
            var exitData = (BaseExitDataObject) data.getSerializableExtra("exit_data_object");
            if (exitData.isResultOk()) {
                cardAdded = true;
                if (paymentMethod != null) {
                    requestDeletePaymentMethod(paymentMethod.getPaymentMethodId());
                } else {
                    requestPaymentMethods();
                }
            }
        } else if (requestCode == 71) {
            blockGooglePayFlag = false;
            if (resultCode == RESULT_OK) {
                PaymentData paymentData = PaymentData.getFromIntent(data);
                googlePayToken = GooglePayUtils.getToken(paymentData, isStripe);
                checkStatusAndPay();
            } else if (resultCode == AutoResolveHelper.RESULT_ERROR) {
                Status status = AutoResolveHelper.getStatusFromIntent(data);
                Log.d(TAG, "error: " +  status);
            }
        } else if (requestCode == 85) {
            if (resultCode == RESULT_OK) {
                PosPaymentTip posPaymentTip = (PosPaymentTip) data.getSerializableExtra("selected_tip");
                requestTransactionAction(true, new PosTransactionActionParams(
                        PosTransactionAction.SET_TIP_RATE, null, posPaymentTip, transaction.getRowId()));
            } else {
                callForPaymentAdapter.confViewTypes();
            }
        } else if (requestCode == 46) {
            // result code 2: the transaction was finished on the card input screen
            if (resultCode == 2) {
                transactionStatusShowed = true;
                shouldHandlerBeRunning = false;
                handler.removeCallbacksAndMessages(null);
                // Deposit and retry flows close with a changed status and may open the booking.
                // Other flows fetch the last receipt so notifyStatusChange can show the result.
                if (initialStatus == PosTransactionStatusType.CALL_FOR_DEPOSIT || canTransactionBeRetried()) {
                    closeWithOkStatus(true);
                    if (prepaymentAppointmentIdToShow > 0) {
                        NavigationUtilsOld.UserBooking.startActivityWithSecret(this, prepaymentAppointmentIdToShow, null);
                    }
                } else {
                    getLastReceipt(transactionId);
                }
            } else if (resultCode == RESULT_OK) {
                handler.removeCallbacksAndMessages(null);
                closeWithOkStatus(true);
            } else {
                clearHandlerQueueAndPost();
            }
        } else if (requestCode == 47) {
            // Only refreshes the views; no data is reloaded.
            updateViewState();
        } else if (requestCode == NavigationUtils.ActivityStartParams.TRANSACTION_PAYMENT_STATUS.requestCode) {
            var exitDataObject = (TransactionPaymentStatusViewModel.ExitDataObject) IntentUtils.getCastedSerializable(data, "exit_data_object");
            if (exitDataObject != null) {
                // EndTransactionFlow closes with a changed status. RetryTransaction marks the
                // status as shown, so polling opens no screen, and reloads the transaction id it
                // carries.
                if (exitDataObject.getResult() instanceof TransactionPaymentStatusViewModel.Result.EndTransactionFlow) {
                    handler.removeCallbacksAndMessages(null);
                    closeWithOkStatus(true);
                } else if (exitDataObject.getResult() instanceof TransactionPaymentStatusViewModel.Result.RetryTransaction) {
                    transactionStatusShowed = true;
                    requestTransaction(((TransactionPaymentStatusViewModel.Result.RetryTransaction) exitDataObject.getResult()).getTransactionId(), true);
                }
            } else {
                clearHandlerQueueAndPost();
            }
        } else if (requestCode == 18 && resultCode == RESULT_OK) {
            synchronized (PosTransactionReceiptActivity.this) {
                handler.removeCallbacksAndMessages(null);
                showProgressDialog();
                checkStatusAndPay = false;
                checkStatusAndCancel = true;
                getLastReceipt(transaction.getId());
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.HINT_DIALOG.requestCode && shouldAskForCardZipCode) {
            requestDeletePaymentMethod(paymentMethod.getPaymentMethodId());
        } else if (requestCode == NavigationUtils.ActivityStartParams.STRIPE_ADD_CARD.requestCode && resultCode == RESULT_OK) {
            requestPaymentMethods();
        }
    }

    /**
     * Builds a Google Pay request for the amount due and shows the sheet, whose result returns to
     * onActivityResult with code 71. The Stripe gateway needs a public key in the config; the
     * Adyen one uses the merchant account.
     */
    private void initiateGooglePayTransaction() {
        blockGooglePayFlag = true;
        GooglePayUtils.GooglePayPaymentProvider paymentProvider = null;
        if (isStripe) {
            if (QuameraApplication.getConfig() != null && !StringUtils.isNullOrEmpty(QuameraApplication.getConfig().getStripePublicKey())) {
                paymentProvider = new GooglePayUtils.GooglePayPaymentProvider.Stripe(QuameraApplication.getConfig().getStripePublicKey());
            }
        } else {
            paymentProvider = new GooglePayUtils.GooglePayPaymentProvider.Adyen(transactionMerchantAccount);
        }
        if (paymentProvider != null) {
            Double price;
            // Deposits and retries charge the prepayment row; other calls for payment charge the
            // pay-by-app row.
            if (isCallForDepositTransaction() || canTransactionBeRetried()) {
                price = transaction.getRowForPrepayment().getAmount();
            } else {
                price = transaction.getRowForPayByApp().getAmount();
            }
            PaymentDataRequest paymentDataRequest = GooglePayUtils.createPaymentDataRequest(price, paymentProvider);
            if (paymentDataRequest != null) {
                Task<PaymentData> task = paymentsClient.loadPaymentData(paymentDataRequest);
                AutoResolveHelper.resolveTask(task, this, 71);
            } else {
                blockGooglePayFlag = false;
            }
        }
    }

    /**
     * Polling stops and the pay flag is set under the lock, so a poll cannot clear the flag before
     * the receipt response reads it.
     */
    private void checkStatusAndPay() {
        synchronized (this) {
            handler.removeCallbacksAndMessages(null);
            checkStatusAndCancel = false;
            checkStatusAndPay = true;
            showProgressDialog();
            getLastReceipt(transaction.getId());
        }
    }

    /**
     * Shows no progress itself; the caller decides whether the check is visible.
     */
    private void getLastReceipt(int transactionId) {
        PosTransactionRequest request = QuameraApplication.getRetrofit().create(PosTransactionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.getLastReceipt(transactionId), mGetTransactionLastReceiptResultListener);
    }

    /**
     * Runs on the handler as a plain status poll: it clears any pending pay or cancel, fetches the
     * last receipt and schedules itself again. The loop ends only when the handler's callbacks are
     * removed.
     */
    private void safeCancellationCheck() {
        synchronized (this) {
            checkStatusAndPay = false;
            checkStatusAndCancel = false;
            getLastReceipt(transaction.getId());
            handler.postDelayed(() -> safeCancellationCheck(), REFRESH_TIME);
        }
    }

    private void requestBasketPaymentCancel(String basketPaymentId) {
        PosTransactionRequest request = QuameraApplication.getRetrofit().create(PosTransactionRequest.class);
        // Only a confirmed cancellation reloads the transaction. The reload goes through the
        // action listener so the view and the status screen are updated. Otherwise the progress is
        // hidden and polling resumes.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.cancelBasketPayment(basketPaymentId), response -> runOnUiThread(() -> {
            if (response != null) {
                if (response.hasException()) {
                    hideProgressDialog();
                    UiUtils.showToastFromException(this, response);
                    clearHandlerQueueAndPost();
                } else {
                    CancelBasketPaymentResponse cancelBasketPaymentResponse = (CancelBasketPaymentResponse) response;
                    boolean cancelled = cancelBasketPaymentResponse.getResult();
                    if (cancelled) {
                        // The reload reuses the same request object. The progress stays visible
                        // until mTransactionActionResultListener hides it.
                        QuameraApplication.getConnectionHandlerAsync().addRequest(request.getPosTransaction(transaction.getId()), mTransactionActionResultListener);
                    } else {
                        hideProgressDialog();
                        clearHandlerQueueAndPost();
                    }
                }
            } else {
                hideProgressDialog();
                clearHandlerQueueAndPost();
            }
        }));
    }

    /**
     * Marks the pay method (Google Pay when payByCard is false) and whether a default card exists.
     * This is done before every analytics event and payment screen.
     */
    private void prepareEventParams()  {
        BookingEventParams.setPaymentData(bookingEventParams, !payByCard, this.paymentMethod != null);
    }

    /**
     * Opens card entry with the booking's payment type. Its result is handled in onActivityResult
     * under NEW_CREDIT_CARD or NEW_CREDIT_CARD_OLD.
     */
    private void navigateToNewCardScreen() {
        navigateTo(PosUtils.getNewCreditCardEntryObject(
                new RealExternalToolsResolver(this),
                eventProperties,
                false,
                bookingEventParams.getPaymentType()));
    }

    /**
     * Receipt list built as a flat list of view types, in this order: header, transaction rows,
     * summaries, total and status, the first receipt's payment rows, total paid, business note,
     * footer, email. Bind positions are offsets into that order.
     */
    private class PosTransactionReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<Integer> viewTypes = new ArrayList<>();
        private final int TYPE_HEADER = 0;
        private final int TYPE_TRANSACTION_ROW = 1;
        private final int TYPE_SUMMARY_ROW = 2;
        private final int TYPE_TOTAL_AND_STATUS_ROW = 3;
        private final int TYPE_PAYMENT_ROW = 4;
        private final int TYPE_PAID_ROW = 5;
        private final int TYPE_CUSTOM_BUSINESS_NOTE = 6;
        private final int TYPE_FOOTER = 7;
        private final int TYPE_EMAIL = 8;

        /**
         * For example, 2 transaction rows, 3 summaries and 1 payment row give header 0, rows 1–2,
         * summaries 3–5, total 6, payment 7, then paid 8, note 9, footer 10 and email 11.
         */
        private void confViewTypes() {
            viewTypes.clear();
            viewTypes.add(TYPE_HEADER);
            for (PosTransactionRow transactionRows : transaction.getTransactionRows()) {
                viewTypes.add(TYPE_TRANSACTION_ROW);
            }
            for (PosTransactionSummary summary : transaction.getSummaries()) {
                viewTypes.add(TYPE_SUMMARY_ROW);
            }
            viewTypes.add(TYPE_TOTAL_AND_STATUS_ROW);
            for (PosPaymentRow poRow : transaction.getReceipts().get(0).getPaymentRows()) {
                viewTypes.add(TYPE_PAYMENT_ROW);
            }
            viewTypes.add(TYPE_PAID_ROW);
            viewTypes.add(TYPE_CUSTOM_BUSINESS_NOTE);
            viewTypes.add(TYPE_FOOTER);
            viewTypes.add(TYPE_EMAIL);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return viewTypes == null ? 0 : viewTypes.size();
        }

        @Override
        public int getItemViewType(int position) {
            return viewTypes.get(position);
        }

        /**
         * Only the header, rows, summaries, total and payment rows are bound here. The paid, note,
         * email and footer views are filled when they are created, so they keep the transaction
         * data of that moment.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (transaction != null && holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).mView.assignForReceipt(transaction);
            } else if (holder instanceof TransactionRowViewHolder) {
                ((TransactionRowViewHolder) holder).mView.assignTransactionRow(transaction.getTransactionRows().get(position - 1));
            } else if (holder instanceof SummaryViewHolder) {
                // Skips the header and the transaction rows; for example, with 2 rows, position 3
                // maps to summary 0.
                int summaryPos = position - 1 - transaction.getTransactionRows().size();
                ((SummaryViewHolder) holder).mView.assignData(transaction.getSummaries().get(summaryPos));
            } else if (holder instanceof TotalAndStatusViewHolder && transaction != null) {
                ((TotalAndStatusViewHolder) holder).mItemView.assign(
                        transaction.getTotal(),
                        transaction.getReceipts().get(0).getShortStatus(),
                        transaction.getReceipts().get(0).getShortStatusLabel());
            } else if (holder instanceof PaymentRowViewHolder && transaction != null) {
                // Skips the header, the summaries, the transaction rows and the total row; for
                // example, with 2 rows and 3 summaries, position 7 maps to payment row 0.
                int paymentRowPos = position - 1 - transaction.getSummaries().size() - transaction.getTransactionRows().size() - 1;
                ((PaymentRowViewHolder) holder).mView.assign(currency, transaction.getReceipts().get(0).getPaymentRows().get(paymentRowPos));
            }
        }

        /**
         * Each type gets its own holder class, because binding picks the work by the holder's
         * class. TYPE_FOOTER falls to the default branch.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case TYPE_HEADER :
                    PosTransactionReceiptHeaderView headerView = new PosTransactionReceiptHeaderView(PosTransactionReceiptActivity.this);
                    headerView.assignForReceipt(transaction);
                    return new HeaderViewHolder(headerView);
                case TYPE_TRANSACTION_ROW :
                    PosTransactionReceiptItemView itemView = new PosTransactionReceiptItemView(PosTransactionReceiptActivity.this);
                    return new TransactionRowViewHolder(itemView);
                case TYPE_SUMMARY_ROW :
                    PosTransactionSummaryView summaryView = new PosTransactionSummaryView(PosTransactionReceiptActivity.this);
                    return new SummaryViewHolder(summaryView);
                case TYPE_TOTAL_AND_STATUS_ROW :
                    PosTotalAndStatusView totalAndStatusView = new PosTotalAndStatusView(PosTransactionReceiptActivity.this);
                    return new TotalAndStatusViewHolder(totalAndStatusView);
                case TYPE_PAYMENT_ROW :
                    PosTransactionReceiptPaymentRowView paymentRowView = new PosTransactionReceiptPaymentRowView(PosTransactionReceiptActivity.this);
                    return new PaymentRowViewHolder(paymentRowView);
                case TYPE_PAID_ROW :
                    PosTransactionSummaryView summaryView1 = new PosTransactionSummaryView(PosTransactionReceiptActivity.this);
                    // The total-paid row shows the first receipt's already-paid amount with no
                    // left label.
                    summaryView1.assignData(null, getString(R.string.total_paid), transaction.getReceipts().get(0).getAlreadyPaid());
                    summaryView1.confForPaidView();
                    return new PaidViewHolder(summaryView1);
                case TYPE_CUSTOM_BUSINESS_NOTE :
                    LinearLayout customBusinessNoteView = (LinearLayout) LayoutInflater.from(PosTransactionReceiptActivity.this).inflate(R.layout.view_custom_business_note_receipt, null);
                    if (doesTransactionContainCustomBusinessMessage()) {
                        // The footer lines are joined with a newline only when both have text. For
                        // example, "A" and "B" give "A\nB", and only "B" gives "B".
                        StringBuilder customBusinessNote = new StringBuilder(getNotNull(transaction.getFooterLine1()));
                        if (!StringUtils.isNullOrEmpty(transaction.getFooterLine1()) && !isNullOrEmpty(transaction.getFooterLine2())) {
                            customBusinessNote.append("\n");
                        }
                        if (!StringUtils.isNullOrEmpty(transaction.getFooterLine2())) {
                            customBusinessNote.append(transaction.getFooterLine2());
                        }
                        AppCompatTextView businessNote = customBusinessNoteView.findViewById(R.id.businessNote);
                        businessNote.setText(customBusinessNote);
                        customBusinessNoteView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                    }
                    return new CustomBusinessMessageViewHolder(customBusinessNoteView);
                case TYPE_EMAIL :
                    LinearLayout emailView = (LinearLayout) LayoutInflater.from(PosTransactionReceiptActivity.this).inflate(R.layout.view_send_receipt, null);
                    View send = emailView.findViewById(R.id.send);
                    send.setOnClickListener(view -> {
                        // Sends the receipt to the logged-in account's email; with no account or
                        // email the tap does nothing.
                        if (QuameraApplication.getLoggedInAccount() != null && !StringUtils.isNullOrEmpty(QuameraApplication.getLoggedInAccount().getEmail())) {
                            try {
                                showProgressDialog();
                                PosTransactionRequest request = QuameraApplication.getRetrofit().create(PosTransactionRequest.class);
                                QuameraApplication.getConnectionHandlerAsync().addRequest(request.sendReceipt(transaction.getId(), new Email(QuameraApplication.getLoggedInAccount().getEmail())), mSendTransactionReceiptResultListener);
                            } catch (Exception ignored) {
                                hideProgressDialog();
                            }
                        }
                    });
                    return new EmailViewHolder(emailView);
                default :
                    View footerView = LayoutInflater.from(PosTransactionReceiptActivity.this).inflate(R.layout.view_pos_transaction_receipt_footer, null, false);
                    return new ReceiptFooterViewHolder(footerView);
            }
        }
    }

    /**
     * Pay list, in this order: header, transaction rows, filtered summaries, a divider only when
     * split payment rows exist, those rows, and the tips and payment footer.
     */
    private class CallForPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<Integer> viewTypes = new ArrayList<>();
        private final int TYPE_HEADER = 0;
        private final int TYPE_TRANSACTION_ROW = 1;
        private final int TYPE_SUMMARY_ROW = 2;
        private final int TYPE_DIVIDER = 3;
        private final int TYPE_PAYMENT_ROW = 4;
        private final int TYPE_FOOTER = 5;

        public void confViewTypes() {
            viewTypes.clear();
            viewTypes.add(TYPE_HEADER);
            for (PosTransactionRow transactionRows : transaction.getTransactionRows()) {
                viewTypes.add(TYPE_TRANSACTION_ROW);
            }
            for (PosTransactionSummary summary : callForPaymentSummaries) {
                viewTypes.add(TYPE_SUMMARY_ROW);
            }
            if (!callForPaymentPaymentRows.isEmpty()) {
                viewTypes.add(TYPE_DIVIDER);
            }
            for (Pair<String, String> row : callForPaymentPaymentRows) {
                viewTypes.add(TYPE_PAYMENT_ROW);
            }
            viewTypes.add(TYPE_FOOTER);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return viewTypes.size();
        }

        @Override
        public int getItemViewType(int position) {
            return viewTypes.get(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TransactionRowViewHolder) {
                ((TransactionRowViewHolder) holder).mView.assignTransactionRow(transaction.getTransactionRows().get(position - 1));
            } else if (holder instanceof SummaryViewHolder) {
                int summaryPos = position - 1 - transaction.getTransactionRows().size();
                ((SummaryViewHolder) holder).mView.assignData(callForPaymentSummaries.get(summaryPos));
            } else if (holder instanceof CallForPaymentPaymentRowViewHolder) {
                // Skips the header, rows and summaries, then the divider when there is one. For
                // example, 2 rows and 2 summaries put the divider at 5, so position 6 maps to pair
                // 0.
                int posPos = position - 1 - transaction.getTransactionRows().size() - callForPaymentSummaries.size();
                int tmpIndex = posPos;
                if (viewTypes.contains(TYPE_DIVIDER)) {
                    tmpIndex = posPos - 1;
                }
                Pair<String, String> summary = callForPaymentPaymentRows.get(tmpIndex);
                ((CallForPaymentPaymentRowViewHolder) holder).mView.assignData(null, summary.first, summary.second);
            } else if (holder instanceof CallForPaymentFooterViewHolder) {
                // Deposits and retries show the prepayment total from the first payment row.
                // Otherwise the remaining amount is shown when the receipt has one, or the receipt
                // total when it does not.
                String txt1 = null;
                String posInfo1 = null;
                if (isCallForDepositTransaction() || canTransactionBeRetried()) {
                    txt1 = getString(R.string.pos_transaction_prepayment_total);
                    posInfo1 = transaction.getPaymentRows().get(0).getAmountText();
                } else {
                    if (!StringUtils.isNullOrEmpty(transaction.getReceipts().get(0).getRemaining())) {
                        txt1 = getString(R.string.remaining);
                        posInfo1 = transaction.getReceipts().get(0).getRemaining();
                    } else {
                        txt1 = getString(R.string.total);
                        posInfo1 = transaction.getReceipts().get(0).getTotal();
                    }
                }
                ((CallForPaymentFooterViewHolder) holder).mItemView.assignCallForPaymentFooter(googlePayAvailable,
                        transaction.getTips(), posInfo1, txt1, paymentMethod, transaction.getTip());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // The header is filled only when created and is not bound again, so later updates do
            // not reach it.
            if (viewType == TYPE_HEADER) {
                PosTransactionReceiptHeaderView headerView = new PosTransactionReceiptHeaderView(PosTransactionReceiptActivity.this);
                headerView.assignForCallForPayment(transaction);
                return new HeaderViewHolder(headerView);
            } else if (viewType == TYPE_TRANSACTION_ROW) {
                PosTransactionReceiptItemView itemView = new PosTransactionReceiptItemView(PosTransactionReceiptActivity.this);
                return new TransactionRowViewHolder(itemView);
            } else if (viewType == TYPE_SUMMARY_ROW) {
                PosTransactionSummaryView summaryView = new PosTransactionSummaryView(PosTransactionReceiptActivity.this);
                return new SummaryViewHolder(summaryView);
            } else if (viewType == TYPE_PAYMENT_ROW) {
                PosTransactionSummaryView paymentRowView = new PosTransactionSummaryView(PosTransactionReceiptActivity.this);
                return new CallForPaymentPaymentRowViewHolder(paymentRowView);
            } else if (viewType == TYPE_DIVIDER) {
                View divider = LayoutInflater.from(PosTransactionReceiptActivity.this).inflate(R.layout.view_pos_receipt_divider, null, false);
                return new DividerViewHolder(divider);
            }
            // Any other type, in practice TYPE_FOOTER, becomes the tips and payment selector,
            // wired to the listener below.
            PosTipsAndPaymentMethodSelectorView callForPaymentFooterView = new PosTipsAndPaymentMethodSelectorView(PosTransactionReceiptActivity.this);
            callForPaymentFooterView.setTipsAndPaymentsListener(tipsAndPaymentsListener);
            return new CallForPaymentFooterViewHolder(callForPaymentFooterView);
        }

        /**
         * Footer actions: Google Pay, pay by card, card edits and tip choices, each leading into
         * the flows above.
         */
        PosTipsAndPaymentMethodSelectorView.TipsAndPaymentsListener tipsAndPaymentsListener = new PosTipsAndPaymentMethodSelectorView.TipsAndPaymentsListener() {
            @Override
            public void onGooglePayClicked() {
                // Clicks are ignored while a Google Pay request is pending.
                if (!blockGooglePayFlag) {
                    payByCard = false;
                    initiateGooglePayTransaction();
                    reportBookingActionEventIfNeeded("pay_mobile_payment");
                }
            }

            @Override
            public void onConfirmButtonClicked() {
                // Card payment goes through the same last-receipt check as Google Pay before the
                // payment screen opens.
                payByCard = true;
                checkStatusAndPay();
                reportBookingActionEventIfNeeded("proceed_clicked");
            }

            @Override
            public void onEditCardClicked() {
                reportBookingActionEventIfNeeded("edit_clicked");
                navigateToNewCardScreen();
            }

            @Override
            public void onCustomTipSelected() {
                // Opens custom tip entry with the tips, the current tip, the subtotal and the
                // taxes; the chosen tip returns through onActivityResult.
                NavigationUtilsOld.CustomTipSelection.startActivity(PosTransactionReceiptActivity.this, new ArrayList<>(transaction.getTips()),
                        transaction.getTip(), transaction.getSubtotalFromSummaries(), transaction.getTaxesFromSummaries());
            }

            @Override
            public void onTipSelected(PosPaymentTip tip) {
                // The transaction returned for this tip action replaces the local one and rebuilds
                // the list.
                PosTransactionActionParams params = new PosTransactionActionParams(PosTransactionAction.SET_TIP_RATE, null, tip, transaction.getRowId());
                requestTransactionAction(true, params);

            }

            @Override
            public void onAddCardClicked() {
                // The Stripe flow has its own add-card screen, whose OK result reloads the cards;
                // the other flow uses the general card entry screen.
                if (isStripe) {
                    navigateTo(new StripeAddCardViewModel.EntryDataObject(false, bookingEventParams.getPaymentType()));
                } else {
                    navigateToNewCardScreen();
                }
                reportBookingActionEventIfNeeded("add_payment_card");
            }
        };
    }

    /**
     * Holds the header view so that receipt binding can reassign it.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private PosTransactionReceiptHeaderView mView;

        private HeaderViewHolder(@NonNull PosTransactionReceiptHeaderView view) {
            super(view);
            mView = view;
        }
    }

    private class TransactionRowViewHolder extends RecyclerView.ViewHolder {

        private PosTransactionReceiptItemView mView;

        private TransactionRowViewHolder(@NonNull PosTransactionReceiptItemView view) {
            super(view);
            mView = view;
        }
    }
    private class SummaryViewHolder extends RecyclerView.ViewHolder {

        private PosTransactionSummaryView mView;

        private SummaryViewHolder(@NonNull PosTransactionSummaryView view) {
            super(view);
            mView = view;
        }
    }

    private class PaymentRowViewHolder extends RecyclerView.ViewHolder {

        private PosTransactionReceiptPaymentRowView mView;

        private PaymentRowViewHolder(@NonNull PosTransactionReceiptPaymentRowView view) {
            super(view);
            mView = view;
        }
    }

    private class CallForPaymentPaymentRowViewHolder extends RecyclerView.ViewHolder {

        private PosTransactionSummaryView mView;

        private CallForPaymentPaymentRowViewHolder(@NonNull PosTransactionSummaryView view) {
            super(view);
            mView = view;
        }
    }
    private class PaidViewHolder extends RecyclerView.ViewHolder {

        PosTransactionSummaryView mItemView;

        private PaidViewHolder(@NonNull PosTransactionSummaryView view) {
            super(view);
            mItemView = view;
        }
    }

    /**
     * Holds no field, because the note text is set when the view is created and never bound.
     */
    private class CustomBusinessMessageViewHolder extends RecyclerView.ViewHolder {
        private CustomBusinessMessageViewHolder(@NonNull View view) {
            super(view);
        }
    }

    private class CallForPaymentFooterViewHolder extends RecyclerView.ViewHolder {

        PosTipsAndPaymentMethodSelectorView mItemView;

        private CallForPaymentFooterViewHolder(@NonNull PosTipsAndPaymentMethodSelectorView view) {
            super(view);
            mItemView = view;
        }
    }

    private class EmailViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mItemView;

        private EmailViewHolder(@NonNull LinearLayout view) {
            super(view);
            mItemView = view;
        }
    }

    private class ReceiptFooterViewHolder extends RecyclerView.ViewHolder {

        View mItemView;

        private ReceiptFooterViewHolder(@NonNull View view) {
            super(view);
            mItemView = view;
        }
    }

    private class DividerViewHolder extends RecyclerView.ViewHolder {

        View mItemView;

        private DividerViewHolder(@NonNull View view) {
            super(view);
            mItemView = view;
        }
    }

    private class TotalAndStatusViewHolder extends RecyclerView.ViewHolder {

        PosTotalAndStatusView mItemView;

        private TotalAndStatusViewHolder(@NonNull PosTotalAndStatusView view) {
            super(view);
            mItemView = view;
        }
    }

    /**
     * The answer arrives through a callback that stores it, marks the check as done, hides the
     * progress left from the cards request and rebuilds the views.
     */
    private void checkGooglePayAvailabilityAndConfViews() {
        GooglePayUtils.isReadyToPay(paymentsClient, new GooglePayUtils.PayListener() {
            @Override
            public void result(boolean googlePayPossible) {
                googlePayAvailable = googlePayPossible;
                googlePayAvailableChecked = true;
                hideProgressDialog();
                updateViewState();
            }
        });
    }

    /**
     * Event params are always refreshed, but the event is sent only for payment links that are in
     * a call for deposit.
     */
    private void reportBookingActionEventIfNeeded(String action) {
        prepareEventParams();
        if (bookingEventParams.isPaymentLink() && isCallForDepositTransaction()) {
            RealAnalyticsResolver.getInstance().reportBookingAction(
                    action,
                    "appointment_confirmation",
                    bookingEventParams,
                    null,
                    null,
                    null,
                    true
            );
        }
    }

    /**
     * The binding is null until onCreate inflates it, so early inset calls are ignored; returning
     * true reports the top inset as handled.
     */
    @Override
    protected boolean onApplyWindowInsetTop(int inset) {
        if (binding != null) {
            binding.header.applyWindowInsetTop(inset);
        }
        return true;
    }

}
