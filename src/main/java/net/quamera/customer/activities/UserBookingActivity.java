/*
 * Shows one customer appointment: it loads the appointment from the server, fills a RecyclerView
 * with its rows and sets up action buttons from the appointment's available actions. When a secret
 * is passed, the appointment is claimed with that secret before it is loaded. Each request's
 * listener returns to the UI thread, stores the response in fields and calls updateBooking, which
 * refreshes the title, the buttons and the adapter's row list in that order. Cancel, change and
 * accept go through confirmation screens or modals whose results come back through
 * onActivityResult; the confirmCancel and confirmChange flags tell the confirmation result apart.
 * Payment and transaction results reload the appointment and set bookingChanged, so back
 * navigation finishes with RESULT_OK; the header view receives the activity's lifecycle callbacks.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import au.b_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.data.BookingEventParams;
import net.quamera.customer.databinding.ActivityUserBookingBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.appointment.AppointmentClaimRequest;
import net.quamera.customer.lib.connection.request.cust.appointment.AppointmentDetailsRequest;
import net.quamera.customer.lib.connection.request.cust.appointment.PerformActionOnAppointmentRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse;
import net.quamera.customer.lib.connection.response.experiment.ExperimentVariant;
import net.quamera.customer.lib.data.BookingStatus;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.SubbookingDetails;
import net.quamera.customer.lib.data.business.AppointmentType;
import net.quamera.customer.lib.data.business.addons.AddOn;
import net.quamera.customer.lib.data.cust.AppointmentClaimParams;
import net.quamera.customer.lib.data.cust.BookAgainParams;
import net.quamera.customer.lib.data.cust.CustomerInfo;
import net.quamera.customer.lib.data.cust.ServiceQuestion;
import net.quamera.customer.lib.data.cust.appointment.AppointmentAction;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.cust.appointment.PerformActionOnAppointmentParams;
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment;
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType;
import net.quamera.customer.lib.data.cust.review.BusinessSimplified;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.appointment.AppointmentCancelConfirmationViewModel;
import net.quamera.customer.mvvm.appointment.AppointmentCancellationWarningViewModel;
import net.quamera.customer.mvvm.appointment.AppointmentDiscountDetailsViewModel;
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver;
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver;
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver;
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver;
import net.quamera.customer.mvvm.booking.BookingNavigatorViewModel;
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel;
import net.quamera.customer.mvvm.bookingpayment.BookingPaymentViewModel;
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel;
import net.quamera.customer.mvvm.payments.TransactionNavigatorViewModel;
import net.quamera.customer.mvvm.payments.TransactionPaymentViewModel;
import net.quamera.customer.utils.QuameraPayUtils;
import net.quamera.customer.utils.ContextUtils;
import net.quamera.customer.utils.GoogleCalUtils;
import net.quamera.customer.utils.GooglePlayUtils;
import net.quamera.customer.utils.LocalizationHelper;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.QualarooUtils;
import net.quamera.customer.utils.SmartlookUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.VisibilityUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.analytics.AnalyticsConstants;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.utils.extensions.DataBindingUtils;
import net.quamera.customer.utils.extensions.IntentUtils;
import net.quamera.customer.utils.featuremanagement.EppoUtils;
import net.quamera.customer.utils.featuremanagement.Experiments;
import net.quamera.customer.utils.featuremanagement.FeatureFlags;
import net.quamera.customer.utils.mvvm.RealCachedValuesResolver;
import net.quamera.customer.utils.mvvm.RealLocalizationHelperResolver;
import net.quamera.customer.utils.mvvm.RealResourcesResolver;
import net.quamera.customer.utils.mvvm.RealUtilsResolver;
import net.quamera.customer.views.AppointmentAddOnView;
import net.quamera.customer.views.AppointmentDiscountView;
import net.quamera.customer.views.BookingTotalAndNotesView;
import net.quamera.customer.views.ComboInAppointmentHeaderView;
import net.quamera.customer.views.ServiceQuestionItemView;
import net.quamera.customer.views.ServiceView;
import net.quamera.customer.views.UserBookingFooterView;
import net.quamera.customer.views.UserBookingHeaderView;
import net.quamera.customer.views.header.TextHeaderView;

/**
 * Reads its intent extras once in initData. A positive appointment_uid selects the current
 * endpoint, while booking_id together with the multibooking flag selects the legacy one, so a
 * caller must supply at least one of the two ids.
 */
public class UserBookingActivity extends BaseActivity {

    /**
     * Null until the first successful load; the click handlers, cancelBooking, changeBooking,
     * acceptBooking and tryToStartPayment return early while it is null.
     */
    private AppointmentDetails appointmentDetails;
    /**
     * Stored from each load response and only passed into the analytics parameters built by
     * reportEvent and reportCancelAppointmentEvent.
     */
    private AppointmentPayment appointmentPayment;
    /**
     * Copied from appointmentDetails in updateBooking, so it stays null until the first load;
     * confButtonsLayout returns early while it is null.
     */
    private Business business;
    private CustomerInfo customerInfo;

    /**
     * Holds only the questions with a non-empty answer, in server order; QuestionViewHolder rows
     * index into this list, so its size must match the number of question rows.
     */
    private ArrayList<ServiceQuestion> serviceQuestions;

    /**
     * A non-empty value makes onCreate claim the appointment before loading it.
     */
    private String secret;

    private ServicesAdapter servicesAdapter;

    /**
     * Zero when the extra is absent, which sends requestAppointment to the legacy endpoint keyed
     * by bookingId.
     */
    private int appointmentUid;

    private int bookingId;
    /**
     * Read only when appointmentUid is not positive; it picks MULTI or SINGLE for the legacy
     * request.
     */
    private boolean multiBooking;
    /**
     * One-shot requests from the intent to open the cancel or reschedule confirmation as soon as
     * the appointment loads; updateBooking clears each once it has acted on it.
     */
    private boolean cancelBooking;
    private boolean rescheduleBooking;

    /**
     * Set when the appointment was reloaded after an outside change, so onBackPressedAction
     * returns RESULT_OK and the caller can refresh.
     */
    private boolean bookingChanged;

    /**
     * Both maps are keyed by adapter position, matching the indexes of viewTypes built in
     * notifyAppointmentChanged; onBindViewHolder reads them by position.
     */
    private final HashMap<Integer, SubbookingDetails> subbookingsMap = new HashMap<>();
    private final HashMap<Integer, AddOn> addonsMap = new HashMap<>();

    /**
     * Makes the view_opened event fire once per activity instance, even though the appointment is
     * reloaded after payments and new intents.
     */
    private boolean openReported;
    /**
     * Only one of these is expected to be true while a confirm dialog is open; onActivityResult
     * resets both after the dialog returns.
     */
    private boolean confirmCancel;
    private boolean confirmChange;

    private ActivityUserBookingBinding binding;
    private UserBookingHeaderView userBookingHeaderView;

    private AnalyticsConstants.BookingSource bookingSource;

    /**
     * Fetched on the first cancel tap for a changeable appointment and then reused, so every later
     * cancel modal on this screen gets the same variant.
     */
    private ExperimentVariant cancelAppointmentModalExperimentVariant;

    /**
     * Bound to this activity and handed to the row views so they can resolve resources, cached
     * values, localized formats and utilities.
     */
    private final ResourcesResolver resourcesResolver = new RealResourcesResolver(this);
    private final CachedValuesResolver cachedValuesResolver = new RealCachedValuesResolver(this);
    private final LocalizationHelperResolver localizationHelperResolver = new RealLocalizationHelperResolver(this);
    private final UtilsResolver utilsResolver = new RealUtilsResolver(this);

    /**
     * Handles each appointment load. A failed response shows an error toast and closes the screen,
     * because there is nothing to display. A successful one stores the details and payment,
     * rebuilds the answered-question list and refreshes the whole screen. A null response only
     * hides the progress dialog.
     */
    private RequestResultListener onAppointmentRequestResult = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(UserBookingActivity.this, response);
                NavigationUtilsOld.cancel(UserBookingActivity.this);
            } else {
                AppointmentResponse appointmentResponse = (AppointmentResponse) response;
                appointmentDetails = appointmentResponse.getAppointmentDetails();
                appointmentPayment = appointmentResponse.getAppointmentPayment();
                // When the server sends no question list, serviceQuestions keeps its previous
                // contents: the empty list from initData, or the questions from an earlier load.
                if (appointmentDetails.getServiceQuestions() != null) {
                    serviceQuestions = new ArrayList<>();
                    // Keeps only answered questions. For example, three questions where the second
                    // has an empty answer leave two entries, which become two question rows.
                    for (int i = 0; i < appointmentDetails.getServiceQuestions().size(); i++) { // show only answered questions
                        if (!StringUtils.isNullOrEmpty(appointmentDetails.getServiceQuestions().get(i).getAnswer())) {
                            serviceQuestions.add(appointmentDetails.getServiceQuestions().get(i));
                        }
                    }
                }
                // updateBooking must run after serviceQuestions is rebuilt, because it triggers
                // notifyAppointmentChanged, which counts that list to add question rows.
                updateBooking();
                if (!openReported) {
                    reportEvent("view_opened");
                    openReported = true;
                }
            }
        }
    });

    /**
     * On success this closes the screen with RESULT_OK and then starts the cancellation survey
     * with the uid of the appointment that was just cancelled; on failure the screen stays open
     * with an error toast.
     */
    private RequestResultListener onCancelBookingRequestResult = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(UserBookingActivity.this, response);
            } else {
                UiUtils.showSuccessToast(UserBookingActivity.this, getString(R.string.bookings_appointment_canceled));
                NavigationUtilsOld.finishWithResult(UserBookingActivity.this, RESULT_OK, null);

                QualarooUtils.showCustomerCancelAppointmentSurvey(appointmentDetails.getAppointmentUid());
            }
        }
    });

    /**
     * Handles the ACCEPT action the same way: on success it shows a saved toast and finishes with
     * RESULT_OK, and on error it shows a toast and stays open.
     */
    private RequestResultListener onAcceptBookingRequestResult = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(UserBookingActivity.this, response);
            } else {
                UiUtils.showSuccessToast(UserBookingActivity.this, getString(R.string.changes_saved));
                NavigationUtilsOld.finishWithResult(UserBookingActivity.this, RESULT_OK, null);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initData creates the adapter that confViews attaches to the
        // RecyclerView, and the request is sent only after the views exist, because the result
        // handlers write to them.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_user_booking);
        setContentView(binding.getRoot());

        initData();
        confViews();

        // The claim step runs only when a secret was passed; it calls requestAppointment itself
        // once the claim answers.
        if (!StringUtils.isNullOrEmpty(secret)) {
            requestClaimAppointment();
        } else {
            requestAppointment();
        }
    }

    /**
     * Reloads with the ids already held in fields, since only onCreate reads the extras. Marking
     * bookingChanged makes back navigation report RESULT_OK.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bookingChanged = true;
        requestAppointment();
    }

    private void initData() {

        // Missing extras fall back to 0 and false, so an intent with no ids leads to a legacy
        // request for booking 0.
        appointmentUid = getIntent().getIntExtra("appointment_uid", 0);
        bookingId = getIntent().getIntExtra("booking_id", 0);
        multiBooking = getIntent().getBooleanExtra("multibooking", false);
        cancelBooking = getIntent().getBooleanExtra("data_cancel", false);
        rescheduleBooking = getIntent().getBooleanExtra("data_reschedule", false);

        secret = getIntent().getStringExtra("secret");
        // Null when the extra is absent; getBookingSource then derives a source from the
        // appointment status.
        bookingSource = (AnalyticsConstants.BookingSource) getIntent().getSerializableExtra("booking_source");

        // Starts empty so the adapter and the load handler never see a null list before the first
        // response.
        serviceQuestions = new ArrayList<>();
        servicesAdapter = new ServicesAdapter();
    }

    private void confViews() {

        // The listeners below are attached before any data arrives; each one that needs
        // appointment data either guards against null itself or belongs to a button shown only
        // after a load.
        binding.recycler.setLayoutManager(new WideLinearLayoutManager(this));
        binding.recycler.setAdapter(servicesAdapter);

        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        binding.change.setOnClickListener(view -> {
            reportEvent("booking_change_clicked");
            showInfoChangeBooking();
        });
        binding.cancel.setOnClickListener(view -> {
            reportEvent("cancel_appointment_clicked");
            showInfoCancelBooking();
        });
        binding.accept.setOnClickListener(view -> acceptBooking());
        binding.payToConfirm.setOnClickListener(view -> tryToStartPayment());
        // The id and source depend on how the screen was opened. With appointmentUid 0 and
        // bookingId 77, the payment flow gets id 77 and source "Push"; with appointmentUid 12 it
        // gets 12 and "appointment_details".
        binding.quameraPay.setOnClickListener(view -> {
            if (appointmentDetails == null) {
                return;
            }

            reportEvent("pay_now_clicked");
            int id = appointmentUid == 0 ? bookingId : appointmentUid;
            String source = appointmentUid == 0 ? "Push" : "appointment_details";
            QuameraPayUtils.requestAppointmentPayAndHandle(this, id, source);
        });
        binding.acceptLarge.setOnClickListener(view -> acceptBooking());
        // Reads business when clicked; the button is shown only by confButtonsLayout, which
        // returns early while business is null.
        binding.reviewButton.setOnClickListener(view ->
                NavigationUtilsOld.Review.startActivityForNew(
                        this,
                        BusinessSimplified.createFromBusinessDetails(business),
                        business.getId(),
                        null,
                        "Booking_Details".toLowerCase(Locale.ROOT),
                        null
                )
        );
        binding.bookAgain.setOnClickListener(view -> onBookAgainClicked());
        // A single header view is created here and returned for every header row by
        // onCreateViewHolder. Its onCreate receives no saved state, and the activity's lifecycle
        // methods at the end of the class are forwarded to it.
        userBookingHeaderView = new UserBookingHeaderView(this);
        userBookingHeaderView.onCreate(null);
    }

    /**
     * Picks the endpoint. A positive appointmentUid uses get(uid); otherwise the legacy call uses
     * bookingId with MULTI or SINGLE. For example, uid 0, bookingId 512 and multibooking true give
     * getLegacy(MULTI, 512). The result always goes to onAppointmentRequestResult.
     */
    private void requestAppointment() {
        showProgressDialog();

        AppointmentDetailsRequest request = QuameraApplication.getRetrofit().b(AppointmentDetailsRequest.class);
        b_2<AppointmentResponse> call = null;
        if (appointmentUid > 0) {
            call = request.get(appointmentUid);
        } else {
            if (multiBooking) {
                call = request.getLegacy(AppointmentType.MULTI, bookingId);
            } else {
                call = request.getLegacy(AppointmentType.SINGLE, bookingId);
            }
        }

        QuameraApplication.getConnectionHandlerAsync().addRequest(call, onAppointmentRequestResult);
    }

    /**
     * Posts the secret for appointmentUid. Any non-null reply, including one that carries an
     * exception, goes on to requestAppointment, so a failed claim surfaces through the load
     * handler.
     */
    private void requestClaimAppointment() {
        showProgressDialog();

        AppointmentClaimRequest request = QuameraApplication.getRetrofit().b(AppointmentClaimRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(appointmentUid, new AppointmentClaimParams(secret)), response -> runOnUiThread(() -> {
            if (response != null) {
                requestAppointment();
            }
        }));
    }

    /**
     * Refreshes the whole screen from appointmentDetails and is called after every successful
     * load. The auto-open step, the button layout and the adapter rebuild all depend on the fields
     * set earlier in this method.
     */
    private void updateBooking() {
        if (appointmentDetails == null) {
            return;
        }

        Calendar nowCal = Calendar.getInstance();
        Calendar bookedCal = Calendar.getInstance();
        bookedCal.setTime(appointmentDetails.getBookedFromAsDate());

        // An appointment in the current year or later gets a title without the year. One from an
        // earlier year, such as last December viewed in January, gets the medium date, which
        // includes the year.
        if (bookedCal.get(Calendar.YEAR) >= nowCal.get(Calendar.YEAR)) {
            binding.header.setTitle(LocalizationHelper.formatShortTimeAndShortDateWithWeekdayWithoutYear(appointmentDetails.getBookedFromAsDate(), this));
        } else {
            binding.header.setTitle(LocalizationHelper.formatShortTimeAndMediumDate(appointmentDetails.getBookedFromAsDate(), this));
        }

        BookingStatus status = appointmentDetails.getStatus();
        // The reminder image is set only for these three statuses; the header's right-click
        // handler adds a calendar reminder for the appointment.
        if (BookingStatus.ACCEPTED.equals(status) || BookingStatus.WAITING_CONFIRMATION.equals(status) || BookingStatus.PROPOSED.equals(status)) {
            binding.header.setRightImage(R.drawable.reminder_large);
        }

        business = appointmentDetails.getBusiness();
        customerInfo = appointmentDetails.getCustomerInfo();

        // Cancel takes precedence when both flags are set. Each flag is cleared only after it has
        // acted, so a flag whose action is not yet available stays set and is tried again on the
        // next load.
        if (cancelBooking && appointmentDetails.getAvailableActions().getCancel()) {
            showInfoCancelBooking();
            cancelBooking = false;
        } else if (rescheduleBooking && isAppointmentChangeable()) {
            showInfoChangeBooking();
            rescheduleBooking = false;
        }

        // Runs after business and customerInfo are assigned, because confButtonsLayout returns
        // early while business is null.
        confButtonsLayout();

        servicesAdapter.notifyAppointmentChanged();
    }

    /**
     * Chooses the cancel prompt. A payment message takes precedence in this order: prepayment
     * transaction, automatic deposit release, any deposit info. With no message, a changeable
     * appointment opens the cancel-confirmation modal with the experiment variant; otherwise
     * variant A of the warning experiment opens the warning modal, and anything else falls back to
     * the plain confirm dialog.
     */
    private void showInfoCancelBooking() {
        String message = null;

        if (appointmentDetails.getPaymentInfo() != null) {
            if (appointmentDetails.getPaymentInfo().getTransactionInfo() != null
                    && PosTransactionStatusType.PREPAYMENT.equals(appointmentDetails.getPaymentInfo().getTransactionInfo().getTransactionStatusType())) {
                message = getString(R.string.bookings_confirm_cancel_with_prepayment);
            } else if (appointmentDetails.getPaymentInfo().getAutoReleaseDepositOnCancel()) {
                message = getString(R.string.bookings_confirm_cancel_with_deposit_release_content);
            } else if (appointmentDetails.getPaymentInfo().getDepositInfo() != null) {
                message = getString(R.string.bookings_confirm_cancel_with_deposit_chargeable_content);
            }
        }

        if (StringUtils.isNullOrEmpty(message)) {
            iq.a_2 modalDataObject = null;
            if (appointmentDetails.isChangeable()) {
                if (cancelAppointmentModalExperimentVariant == null) {
                    cancelAppointmentModalExperimentVariant = EppoUtils.getAssignmentForExperiment(Experiments.EXPERIMENT_CANCEL_APPOINTMENT_MODAL);
                }
                modalDataObject = AppointmentCancelConfirmationViewModel.EntryDataObject.create(
                        getBookingSource(),
                        appointmentDetails,
                        cancelAppointmentModalExperimentVariant
                );
            } else if (EppoUtils.getAssignmentForExperiment(Experiments.EXPERIMENT_CANCELLATION_WARNING) == ExperimentVariant.VARIANT_A) {
                modalDataObject = new AppointmentCancellationWarningViewModel.EntryDataObject(getBookingSource(), appointmentDetails);
            }

            if (modalDataObject != null) {
                navigateTo(modalDataObject);
            } else {
                openInfoCancelBooking(null);
            }
        } else {
            openInfoCancelBooking(message);
        }
    }

    /**
     * Sets confirmCancel before opening the dialog so that onActivityResult's request-code-18
     * branch treats the answer as a cancel and reports cancel_appointment_clicked or
     * cancel_clicked.
     */
    private void openInfoCancelBooking(@Nullable String message) {
        confirmCancel = true;
        reportCancelAppointmentEvent("view_opened");
        NavigationUtilsOld.ConfirmDialog.startActivity(this, true, getString(R.string.are_you_sure), message, getString(R.string.yes_cancel), getString(R.string.oops_no), Integer.valueOf(androidx.core.content.a_2.getColor(this, R.color.red_status)));
    }

    /**
     * Posts the CANCEL action with the appointment's version; the outcome is handled by
     * onCancelBookingRequestResult, which closes the screen on success.
     */
    private void cancelBooking() {
        if (appointmentDetails == null) {
            return;
        }

        showProgressDialog();
        {
            PerformActionOnAppointmentParams params = new PerformActionOnAppointmentParams(AppointmentAction.CANCEL, appointmentDetails.getVersion());

            PerformActionOnAppointmentRequest request = QuameraApplication.getRetrofit().b(PerformActionOnAppointmentRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(appointmentDetails.getAppointmentUid(), params), onCancelBookingRequestResult);
        }
    }

    /**
     * Sets confirmChange so that a RESULT_OK from the dialog leads to changeBooking; here the
     * negative label comes before the positive one.
     */
    private void showInfoChangeBooking() {
        confirmChange = true;
        NavigationUtilsOld.ConfirmDialog.startActivity(this, getString(R.string.are_you_sure), null, getString(R.string.oops_no), getString(R.string.yes));
    }

    /**
     * Opens time-slot selection for the same business and passes the current appointment as the
     * original, so the new slot replaces this booking.
     */
    private void changeBooking() {
        if (appointmentDetails == null) {
            return;
        }

        AnalyticsConstants.BookingSource bookingSource = getBookingSource();

        TimeSlotsViewModel.EntryDataObject dataObject = new TimeSlotsViewModel.EntryDataObject(business.getId(), bookingSource);
        dataObject.setOriginalAppointmentDetails(appointmentDetails);

        navigateTo(dataObject);
    }

    /**
     * Posts the ACCEPT action with the appointment's version; the outcome goes to
     * onAcceptBookingRequestResult, which closes the screen on success.
     */
    private void acceptBooking() {
        if (appointmentDetails == null) {
            return;
        }

        showProgressDialog();
        {
            PerformActionOnAppointmentParams params = new PerformActionOnAppointmentParams(AppointmentAction.ACCEPT, appointmentDetails.getVersion());

            PerformActionOnAppointmentRequest request = QuameraApplication.getRetrofit().b(PerformActionOnAppointmentRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(appointmentDetails.getAppointmentUid(), params), onAcceptBookingRequestResult);
        }
    }

    /**
     * Sets each action button's visibility from the appointment's status and available actions.
     * shoulShow collects whether any button is visible; this method only ever shows the container
     * and never hides it.
     */
    private void confButtonsLayout() {
        if (business == null || appointmentDetails == null) {
            return;
        }

        boolean shoulShow = false;

        // review button
        if (appointmentDetails.getCanAddReview() && BookingStatus.FINISHED.equals(appointmentDetails.getStatus()) && business.isBookable()) {
            binding.reviewButton.setVisibility(View.VISIBLE);
        } else {
            binding.reviewButton.setVisibility(View.GONE);
        }

        // book again button
        if (appointmentDetails.getStatus() != null && appointmentDetails.getStatus().isBookAgainStatus()) {
            binding.bookAgain.setVisibility(View.VISIBLE);
            shoulShow = true;
        } else {
            binding.bookAgain.setVisibility(View.GONE);
        }

        // cancel button
        if (appointmentDetails.getAvailableActions().getCancel()) {
            binding.cancel.setText(R.string.bookings_cancel);
            binding.cancel.setVisibility(View.VISIBLE);
            shoulShow = true;
        } else {
            binding.cancel.setVisibility(View.GONE);
        }

        // accept button
        if (appointmentDetails.getAvailableActions().getAccept()) {
            // When accept is offered, the cancel button is relabelled as reject, overwriting the
            // text set above; this step must stay after the cancel block.
            binding.cancel.setText(R.string.reject);
            // A large accept button appears only when a reject button and a change button are also
            // shown; otherwise the compact one is used.
            if (appointmentDetails.getAvailableActions().getCancel() && isAppointmentChangeable()) { // reject button is present too
                binding.acceptLarge.setVisibility(View.VISIBLE);
                binding.accept.setVisibility(View.GONE);
            } else {
                binding.accept.setVisibility(View.VISIBLE);
                binding.acceptLarge.setVisibility(View.GONE);
            }
            shoulShow = true;
        } else {
            binding.accept.setVisibility(View.GONE);
            binding.acceptLarge.setVisibility(View.GONE);
        }

        // pay to confirm button
        boolean payToConfirmVisible = (appointmentDetails.getAvailableActions().getPay() && FeatureFlags.FEATURE_PREPAYMENTS_FOR_BUSINESS_APPOINTMENT_ENABLED.isEnabled()
                && appointmentDetails.getStatus() == BookingStatus.AWAITING_PREPAYMENT);

        VisibilityUtils.setVisibility(binding.payToConfirm, payToConfirmVisible);

        // quamera pay button
        VisibilityUtils.setVisibility(binding.quameraPay, isQuameraPayAvailable());

        // Both payment buttons can make the container visible even when no other button did.
        shoulShow = shoulShow || payToConfirmVisible || isQuameraPayAvailable();

        // change button
        if (isAppointmentChangeable()) {
            binding.change.setVisibility(View.VISIBLE);
            shoulShow = true;

            // The disclaimer is only made visible here and is never hidden by this method.
            if (appointmentDetails.getAvailableActions().isChangeTimeOrNote()) {
                binding.nspDisclaimer.setVisibility(View.VISIBLE);
            }
        } else {
            binding.change.setVisibility(View.GONE);
        }

        // setup layout
        if (shoulShow) {
            binding.buttonsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null-safe check that is also called from the auto-reschedule step and the accept layout.
     */
    private boolean isAppointmentChangeable() {
        return appointmentDetails != null && appointmentDetails.isChangeable();
    }

    /**
     * Needs both the appointment flag and the feature flag; appointmentDetails is dereferenced
     * directly, so callers are expected to hold a loaded appointment.
     */
    private boolean isQuameraPayAvailable() {
        return appointmentDetails.isQuameraPayAvailable() && FeatureFlags.FEATURE_QUAMERA_PAY.isEnabled();
    }

    @NonNull
    private AnalyticsConstants.BookingSource getBookingSource() {
        // The intent extra takes precedence; otherwise the source is derived from the status. For
        // example, a CANCELED appointment gives AppointmentDetailsCanceled, an ACCEPTED one gives
        // AppointmentDetailsOther, and with neither an extra nor an appointment the result is
        // Undefined.
        AnalyticsConstants.BookingSource bookingSource = AnalyticsConstants.BookingSource.Undefined.INSTANCE;
        if (this.bookingSource != null) {
            bookingSource = this.bookingSource;
        } else if (appointmentDetails != null) {
            bookingSource = BookingStatus.FINISHED.equals(appointmentDetails.getStatus()) ? AnalyticsConstants.BookingSource.AppointmentDetailsFinished.INSTANCE :
                    BookingStatus.CANCELED.equals(appointmentDetails.getStatus()) ? AnalyticsConstants.BookingSource.AppointmentDetailsCanceled.INSTANCE :
                            AnalyticsConstants.BookingSource.AppointmentDetailsOther.INSTANCE;
        }

        return bookingSource;
    }

    private void tryToStartPayment() {
        if (appointmentDetails == null) {
            return;
        }

        // Dereferences the payment and transaction info; the button is shown only when the pay
        // action applies, and its result returns through the TRANSACTION_NAVIGATOR branch of
        // onActivityResult. The true flag differs from the footer's false.
        TransactionNavigatorViewModel.EntryDataObject entryDataObject = new TransactionNavigatorViewModel.EntryDataObject(
                appointmentDetails.getPaymentInfo().getTransactionInfo().getId(),
                BookingEventParams.create(getBookingSource(), appointmentDetails, null, "appointment_details", true),
                null
        );

        navigateTo(entryDataObject);
    }

    // region reporting
    private void reportEvent(String eventName) {
        // The pay flag is true only for pay_now_clicked. The payment availability object is
        // attached only to view_opened, so other events carry null there.
        RealAnalyticsResolver.getInstance().reportBookingAction(eventName, "appointment_details",
                BookingEventParams.createForAppointmentDetails(
                        getBookingSource(),
                        business == null ? null : business.getId(),
                        appointmentDetails,
                        appointmentPayment,
                        "pay_now_clicked".equals(eventName),
                        "view_opened".equals(eventName) ?
                                new AnalyticsConstants.QuameraPayAppointmentAvailability.Single(isQuameraPayAvailable()) : null
                ),
                null, null, null);
    }

    private void reportCancelAppointmentEvent(String eventName) {
        // Reports under the cancel_appointment screen name with the pay flag false and no
        // availability argument.
        RealAnalyticsResolver.getInstance().reportBookingAction(eventName, "cancel_appointment", BookingEventParams.createForAppointmentDetails(
                getBookingSource(),
                business == null ? null : business.getId(),
                appointmentDetails,
                appointmentPayment,
                false), null, null, null);
    }

    private void onBookAgainClicked() {
        // Recording starts and the event is reported before the route is chosen, so both happen
        // whichever screen opens next.
        SmartlookUtils.startRecording(SmartlookUtils.Type.BOOK_AGAIN);
        reportEvent("book_again_clicked");

        // Allow book again only if there is at least 1 active service
        for (SubbookingDetails subbookingDetails : appointmentDetails.getSubbookings()) {
            if (subbookingDetails.getService() != null && subbookingDetails.getService().isActive()) {
                goToTimeSlotsBookAgain();
                return;
            }
        }

        navigateTo(new BusinessDetailsViewModel.EntryDataObject(business.getId(), getBookingSource(), business));
    }

    private void goToTimeSlotsBookAgain() {
        // Builds time-slot parameters from the current appointment for rebooking and wraps them in
        // the booking navigator's entry object.
        TimeSlotsViewModel.EntryDataObject timeSlotsEntryDataObject = TimeSlotsViewModel.EntryDataObject.createForBookAgain(
                business.getId(),
                BookAgainParams.create(appointmentDetails),
                getBookingSource()
        );

        navigateTo(new BookingNavigatorViewModel.EntryDataObject(timeSlotsEntryDataObject));
    }

    // endregion reporting

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code. Code 18 is the confirm dialog, code 29 reloads on
        // success, code 50 closes this screen whatever the result, and the remaining branches read
        // an exit_data_object from the returned intent.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 18) {
            // A positive answer cancels or changes, depending on which flag was set when the
            // dialog opened; a negative answer is reported only for the cancel dialog.
            if (resultCode == RESULT_OK) {
                if (confirmCancel) {
                    reportCancelAppointmentEvent("cancel_appointment_clicked");
                    cancelBooking();
                } else if (confirmChange) {
                    changeBooking();
                }
            } else {
                if (confirmCancel) {
                    reportCancelAppointmentEvent("cancel_clicked");
                }
            }
            // Both flags are cleared after any result for this code, so a later dialog starts from
            // a clean state.
            confirmCancel = false;
            confirmChange = false;
        } else if (requestCode == 29) {
            if (resultCode == RESULT_OK) {
                requestAppointment();
            }
        } else if (requestCode == 50) {
            NavigationUtilsOld.cancel(this);
        } else if (requestCode == NavigationUtils.ActivityStartParams.TRANSACTION_NAVIGATOR.requestCode) {
            // Only the two transaction-status results reload the appointment and mark it changed;
            // any other result or exit object is ignored.
            iq.b_2 exitDataObject = IntentUtils.getCastedSerializable(data, "exit_data_object");
            if (exitDataObject instanceof TransactionPaymentViewModel.ExitDataObject) {
                TransactionPaymentViewModel.Result result = ((TransactionPaymentViewModel.ExitDataObject) exitDataObject).getResult();
                if (TransactionPaymentViewModel.Result.TRANSACTION_STATUS_CHANGED.equals(result) || TransactionPaymentViewModel.Result.CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED.equals(result)) {
                    bookingChanged = true;
                    requestAppointment();
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.BOOKING_PAYMENT.requestCode) {
            // Only QUAMERA_PAY_PAID reloads; a missing exit object does nothing.
            BookingPaymentViewModel.ExitDataObject exitDataObject = (BookingPaymentViewModel.ExitDataObject) IntentUtils.getCastedSerializable(data, "exit_data_object");
            if (exitDataObject != null && BookingPaymentViewModel.ExitDataObject.Result.QUAMERA_PAY_PAID.equals(exitDataObject.getResult())) {
                bookingChanged = true;
                requestAppointment();
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.APPOINTMENT_CANCEL_CONFIRMATION.requestCode) {
            // The cancel-confirmation modal can end in either a cancel or a switch to
            // rescheduling; a missing exit object does nothing.
            AppointmentCancelConfirmationViewModel.ExitDataObject exitDataObject = (AppointmentCancelConfirmationViewModel.ExitDataObject) IntentUtils.getCastedSerializable(data, "exit_data_object");
            if (exitDataObject != null) {
                if (AppointmentCancelConfirmationViewModel.ExitDataObject.Result.CANCEL_APPOINTMENT.equals(exitDataObject.getResult())) {
                    cancelBooking();
                } else if (AppointmentCancelConfirmationViewModel.ExitDataObject.Result.CHANGE_APPOINTMENT.equals(exitDataObject.getResult())) {
                    changeBooking();
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.CANCELLATION_WARNING.requestCode) {
            AppointmentCancellationWarningViewModel.ExitDataObject exitDataObject = (AppointmentCancellationWarningViewModel.ExitDataObject) IntentUtils.getCastedSerializable(data, "exit_data_object");
            // The warning modal leads to cancellation only when its exit object reports an OK
            // result.
            if (exitDataObject != null && exitDataObject.isResultOk()) {
                cancelBooking();
            }
        }
    }

    @Override
    public void onBackPressedAction() {
        // After any reload caused by an outside change, back returns RESULT_OK so the opener can
        // refresh; otherwise the base back behaviour applies.
        if (bookingChanged) {
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
        } else {
            super.onBackPressedAction();
        }
    }

    // region mOnHeaderStatusListener
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            // The header's left control goes through the same back logic, so bookingChanged is
            // respected there too.
            onBackPressedAction();
        }

        @Override
        public void onRightObjClicked() {
            // Uses the currently loaded appointment; the reminder image is set only for accepted,
            // waiting or proposed statuses.
            GoogleCalUtils.addReminder(UserBookingActivity.this, appointmentDetails);
        }
    };
    // endregion mOnHeaderStatusListener

    // region ServicesAdapter
    private class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.d0_2> {

        /**
         * Each value is a row kind stored in viewTypes; onCreateViewHolder maps every kind to a
         * view, and the combo child reuses the plain subbooking view.
         */
        private final int VIEW_TYPE_HEADER = 0;
        private final int VIEW_TYPE_SUBBOOKING = 1;
        private final int VIEW_TYPE_SUBBOOKING_COMBO_HEADER = 2;
        private final int VIEW_TYPE_SUBBOOKING_COMBO_CHILD = 3;
        private final int VIEW_TYPE_ADD_ON = 4;
        private final int VIEW_TYPE_DISCOUNT = 5;
        private final int VIEW_TYPE_NOTES = 6;
        private final int VIEW_TYPE_SERVICE_QUESTIONS = 7;
        private final int VIEW_TYPE_FOOTER = 8;

        /**
         * Row kinds in display order, rebuilt from scratch by notifyAppointmentChanged; a position
         * in this list is the adapter position.
         */
        private ArrayList<Integer> viewTypes = new ArrayList<>();

        /**
         * Appends the subbooking row and records it at the index just added; lastIndexOf finds
         * that index because the value was appended last. Add-ons with a quantity of zero or less
         * get no row.
         */
        private void handleAddingSubbookingsAndAddons(SubbookingDetails subbooking, int subbookingViewType) {
            viewTypes.add(subbookingViewType);
            subbookingsMap.put(viewTypes.lastIndexOf(subbookingViewType), subbooking);

            if (subbooking.getAddOns() != null && !subbooking.getAddOns().isEmpty()) {
                for (AddOn addOn : subbooking.getAddOns()) {
                    if (addOn.getQuantity() > 0) {
                        viewTypes.add(VIEW_TYPE_ADD_ON);
                        addonsMap.put(viewTypes.lastIndexOf(VIEW_TYPE_ADD_ON), addOn);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Reports no rows until an appointment has loaded, so nothing is bound before the data
            // exists.
            if (appointmentDetails == null) {
                return 0;
            }

            return viewTypes.size();
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as a stable id, which holds only as long as the row list is
            // rebuilt as a whole.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return viewTypes.get(position);
        }

        /**
         * Rebuilds the row list. For example, a plain subbooking with add-ons of quantity 1 and 0,
         * a combo with two children, a discount and two answered questions give HEADER,
         * SUBBOOKING, ADD_ON, COMBO_HEADER, COMBO_CHILD, COMBO_CHILD, DISCOUNT, NOTES, QUESTIONS,
         * QUESTIONS, FOOTER at positions 0 to 10. Subbookings are mapped at 1, 3, 4 and 5 and the
         * add-on at 2.
         */
        public void notifyAppointmentChanged() {
            viewTypes.clear();

            viewTypes.add(VIEW_TYPE_HEADER);

            SubbookingDetails subbooking;
            for (int i = 0; i < appointmentDetails.getSubbookings().size(); i++) {
                subbooking = appointmentDetails.getSubbookings().get(i);

                // A subbooking with combo children gets its own header row, followed by one row
                // per child with that child's add-ons; the parent's own add-ons are not listed.
                if (subbooking.getComboChildren() != null && !subbooking.getComboChildren().isEmpty()) {
                    viewTypes.add(VIEW_TYPE_SUBBOOKING_COMBO_HEADER);
                    subbookingsMap.put(viewTypes.lastIndexOf(VIEW_TYPE_SUBBOOKING_COMBO_HEADER), subbooking);

                    for (SubbookingDetails child : subbooking.getComboChildren()) {
                        handleAddingSubbookingsAndAddons(child, VIEW_TYPE_SUBBOOKING_COMBO_CHILD);
                    }
                } else {
                    handleAddingSubbookingsAndAddons(subbooking, VIEW_TYPE_SUBBOOKING);
                }
            }

            if (appointmentDetails.hasDiscount()) {
                viewTypes.add(VIEW_TYPE_DISCOUNT);
            }

            viewTypes.add(VIEW_TYPE_NOTES);

            // One row per answered question; the binder recovers each question's index from its
            // offset to the first question row.
            if (serviceQuestions != null) {
                for (int i = 0; i < serviceQuestions.size(); i++) {
                    viewTypes.add(VIEW_TYPE_SERVICE_QUESTIONS);
                }
            }

            viewTypes.add(VIEW_TYPE_FOOTER);

            // A full refresh is used because positions and both maps may all shift between loads.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.d0_2 holder, int position) {
            // Dispatches on the holder class created in onCreateViewHolder; each branch reads the
            // row's data by position or directly from appointmentDetails.
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).view.assign(appointmentDetails, utilsResolver);
            } else if (holder instanceof SubbookingViewHolder) {
                ServiceView view = ((SubbookingViewHolder) holder).view;

                // A position with no mapped subbooking leaves the recycled view as it was.
                SubbookingDetails subbookingDetails = subbookingsMap.get(position);
                if (subbookingDetails != null) {
                    view.assign(ServiceView.Params.create(
                            appointmentDetails,
                            subbookingDetails,
                            true,
                            false,
                            true,
                            true,
                            resourcesResolver,
                            cachedValuesResolver,
                            localizationHelperResolver,
                            utilsResolver));
                }
            } else if (holder instanceof ComboHeaderViewHolder) {
                ComboInAppointmentHeaderView view = ((ComboHeaderViewHolder) holder).view;

                SubbookingDetails subbookingDetails = subbookingsMap.get(position);
                if (subbookingDetails != null) {
                    view.assign(ComboInAppointmentHeaderView.Params.create(appointmentDetails, subbookingDetails, localizationHelperResolver, resourcesResolver));
                }
            } else if (holder instanceof AddOnViewHolder) {
                AppointmentAddOnView view = ((AddOnViewHolder) holder).view;

                AddOn addon = addonsMap.get(position);
                if (addon != null) {
                    // An add-on row is first in its group unless the row just above it is also an
                    // add-on. In the example layout, position 2 follows a subbooking, so it is
                    // first.
                    boolean isFirst = true;
                    if (position != 0) {
                        isFirst = viewTypes.get(position - 1) != VIEW_TYPE_ADD_ON;
                    }
                    view.assign(addon, isFirst);
                }
            } else if (holder instanceof DiscountViewHolder) {
                AppointmentDiscountView view = ((DiscountViewHolder) holder).view;
                view.assign(appointmentDetails);
            } else if (holder instanceof NotesViewHolder) {
                BookingTotalAndNotesView view = ((NotesViewHolder) holder).view;
                view.assign(appointmentDetails);
            } else if (holder instanceof QuestionViewHolder) {
                // Question rows are contiguous, so the index is the position minus the first
                // question row's position. For example, the first question at 8 and this row at 9
                // give index 1.
                ServiceQuestion question = serviceQuestions.get(position - viewTypes.indexOf(VIEW_TYPE_SERVICE_QUESTIONS));
                ServiceQuestionItemView view = ((QuestionViewHolder) holder).view;
                // The question view is shown read-only: it is not focusable and shows the question
                // with its given answer.
                view.setFocusable(false);
                view.assign(question.getQuestion(), question.getAnswer());
                view.setViewInEditAnswersMode();
            } else if (holder instanceof FooterViewHolder) {
                UserBookingFooterView view = ((FooterViewHolder) holder).view;
                view.assign(appointmentDetails);
            }
        }

        @NonNull
        @Override
        public RecyclerView.d0_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every header holder wraps the single view created in confViews, and its listener is
            // reset each time; the business, map and review actions do nothing while business is
            // null.
            if (viewType == VIEW_TYPE_HEADER) {
                userBookingHeaderView.setListener(new UserBookingHeaderView.Listener() {
                    @Override
                    public void onBusinessClicked() {
                        if (business != null) {
                            navigateTo(new BusinessDetailsViewModel.EntryDataObject(business.getId(), getBookingSource(), business));
                        }
                    }

                    @Override
                    public void onMapClicked(View view) {
                        if (business != null) {
                            navigateTo(new BusinessMapActivity.EntryDataObject(business), Collections.singletonList(view));
                        }
                    }

                    @Override
                    public void onMapPlaceholderClicked() {
                        // The map placeholder opens the store page for the Play services package.
                        GooglePlayUtils.openAppPage(UserBookingActivity.this, "com.google.android.gms");
                    }

                    @Override
                    public void onReviewClicked(int reviewId) {
                        if (business != null) {
                            NavigationUtilsOld.Review.startActivityForEdit(UserBookingActivity.this, business, business.getId(), reviewId, null);
                        }
                    }
                });
                return new HeaderViewHolder(userBookingHeaderView);
            } else if (viewType == VIEW_TYPE_SUBBOOKING_COMBO_HEADER) {
                return new ComboHeaderViewHolder(new ComboInAppointmentHeaderView(UserBookingActivity.this));
            } else if (viewType == VIEW_TYPE_SUBBOOKING || viewType == VIEW_TYPE_SUBBOOKING_COMBO_CHILD) {
                return new SubbookingViewHolder(new ServiceView(UserBookingActivity.this));
            } else if (viewType == VIEW_TYPE_DISCOUNT) {
                AppointmentDiscountView view = new AppointmentDiscountView(UserBookingActivity.this);
                // Reads appointmentDetails when tapped, so the details screen shows the latest
                // loaded appointment.
                view.setOnClickListener(v -> navigateTo(new AppointmentDiscountDetailsViewModel.EntryDataObject(appointmentDetails)));
                return new DiscountViewHolder(view);
            } else if (viewType == VIEW_TYPE_NOTES) {
                BookingTotalAndNotesView view = new BookingTotalAndNotesView(UserBookingActivity.this);
                view.setTravelingPolicyClickListener(() -> {
                    // The policy text opens only when the appointment has traveling data with a
                    // non-empty policy; otherwise the tap does nothing.
                    if (appointmentDetails != null && appointmentDetails.getTraveling() != null && !StringUtils.isNullOrEmpty(appointmentDetails.getTraveling().getPolicy())) {
                        NavigationUtilsOld.ShowText.startActivity(UserBookingActivity.this, getString(R.string.traveling_fee_and_policy), appointmentDetails.getTraveling().getPolicy(), true, true);
                    }
                });
                return new NotesViewHolder(view);
            } else if (viewType == VIEW_TYPE_SERVICE_QUESTIONS) {
                ServiceQuestionItemView view = new ServiceQuestionItemView(UserBookingActivity.this);
                view.includeDivider(false);
                // Horizontal padding uses the 24dp offset on both sides, with a top-line
                // background in place of the view's own divider.
                view.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_24dp), 0, getResources().getDimensionPixelSize(R.dimen.offset_24dp), 0);
                ContextUtils.setBackgroundResource(view, R.drawable.top_line_background_with_margins);
                return new QuestionViewHolder(view);
            } else if (viewType == VIEW_TYPE_ADD_ON) {
                return new AddOnViewHolder(new AppointmentAddOnView(UserBookingActivity.this));
            } else {    // VIEW_TYPE_FOOTER
                UserBookingFooterView view = new UserBookingFooterView(UserBookingActivity.this);
                // The footer starts the transaction flow for the tapped transaction with the flag
                // false, unlike pay-to-confirm, which passes true; the result returns through the
                // same TRANSACTION_NAVIGATOR branch.
                view.setListener((transactionId, statusType) ->
                        navigateTo(new TransactionNavigatorViewModel.EntryDataObject(transactionId,
                                BookingEventParams.create(getBookingSource(), appointmentDetails, null, "appointment_details", false),
                                null))
                );
                return new FooterViewHolder(view);
            }
        }

        // region ViewHolder
        private class HeaderViewHolder extends RecyclerView.d0_2 {

            /**
             * Each holder keeps its typed view so onBindViewHolder can call assign without casting
             * itemView.
             */
            private UserBookingHeaderView view;

            public HeaderViewHolder(@NonNull UserBookingHeaderView view) {
                super(view);
                this.view = view;
            }
        }

        private class ComboHeaderViewHolder extends RecyclerView.d0_2 {

            private ComboInAppointmentHeaderView view;

            public ComboHeaderViewHolder(@NonNull ComboInAppointmentHeaderView view) {
                super(view);
                this.view = view;
            }
        }

        private class SubbookingViewHolder extends RecyclerView.d0_2 {

            private ServiceView view;

            public SubbookingViewHolder(@NonNull ServiceView view) {
                super(view);
                this.view = view;
            }
        }

        private class DiscountViewHolder extends RecyclerView.d0_2 {

            private AppointmentDiscountView view;

            public DiscountViewHolder(@NonNull AppointmentDiscountView view) {
                super(view);
                this.view = view;
            }
        }

        private class NotesViewHolder extends RecyclerView.d0_2 {

            private BookingTotalAndNotesView view;

            public NotesViewHolder(@NonNull BookingTotalAndNotesView view) {
                super(view);
                this.view = view;
            }
        }

        private class QuestionViewHolder extends RecyclerView.d0_2 {

            private ServiceQuestionItemView view;

            public QuestionViewHolder(@NonNull ServiceQuestionItemView view) {
                super(view);
                this.view = view;
            }
        }

        private class AddOnViewHolder extends RecyclerView.d0_2 {

            private AppointmentAddOnView view;

            public AddOnViewHolder(@NonNull AppointmentAddOnView view) {
                super(view);
                this.view = view;
            }
        }

        private class FooterViewHolder extends RecyclerView.d0_2 {

            private UserBookingFooterView view;

            public FooterViewHolder(@NonNull UserBookingFooterView view) {
                super(view);
                this.view = view;
            }
        }
        // endregion ViewHolder
    }
    // endregion ServicesAdapter

    @Override
    public void onResume() {
        // Resume, pause, low-memory, save and destroy are all forwarded to the header view created
        // in confViews; each call is guarded in case the view does not exist yet.
        super.onResume();
        if (userBookingHeaderView != null) {
            userBookingHeaderView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (userBookingHeaderView != null) {
            userBookingHeaderView.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (userBookingHeaderView != null) {
            userBookingHeaderView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The header writes its own state into the activity's bundle, although its onCreate was
        // called with no saved state.
        if (userBookingHeaderView != null) {
            userBookingHeaderView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        // The header is destroyed before the activity's own onDestroy runs.
        if (userBookingHeaderView != null) {
            userBookingHeaderView.onDestroy();
        }
        super.onDestroy();
    }
}
