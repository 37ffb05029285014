/*
 * Shows a booking summary with a deposit and lets the customer choose a tip and then a card or
 * Google Pay before going on to confirmation. The intent supplies the business, the appointment
 * and its payment data, an optional original appointment and an AppointmentParams.Builder. Each
 * choice made here is written into that builder, and every exit returns it through getCloseData. A
 * tip change sends a dry-run create or edit request, and its response replaces the appointment,
 * the payment and the list rows. The list adapter is attached only after the inherited
 * payment-method request succeeds, and results from started screens are routed through
 * onActivityResult.
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.adapters.SimpleRecyclerAdapter;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.CreateAppointmentRequest;
import net.quamera.customer.lib.connection.request.cust.EditAppointmentRequest;
import net.quamera.customer.lib.connection.request.cust.ServiceTimeSlotsAndResourcesForBookingRequest;
import net.quamera.customer.lib.connection.request.cust.ServiceTimeSlotsAndResourcesForExistingBookingRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.AppointmentResponse;
import net.quamera.customer.lib.connection.response.cust.ServiceTimeSlotsAndResourcesForBookingResponse;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.Error;
import net.quamera.customer.lib.data.Hour;
import net.quamera.customer.lib.data.SubbookingDetails;
import net.quamera.customer.lib.data.cust.AppointmentParams;
import net.quamera.customer.lib.data.cust.AppointmentPayment;
import net.quamera.customer.lib.data.cust.Hours;
import net.quamera.customer.lib.data.cust.TimeSlot;
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod;
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip;
import net.quamera.customer.lib.utils.DoubleUtils;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.AvsUtils;
import net.quamera.customer.utils.BusinessUtils;
import net.quamera.customer.utils.LocalizationHelper;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.views.BookingDepositFooterItemDecoration;
import net.quamera.customer.views.BookingDepositFooterView;
import net.quamera.customer.views.PosTipsAndPaymentMethodSelectorView;
import net.quamera.customer.views.ServiceView;
import net.quamera.customer.views.header.TextHeaderView;

import retrofit2.Call;

public class BookingDepositActivity extends PayActivity {
    private BusinessDetails mBusinessDetails;
    private AppointmentDetails mAppointmentDetails;
    /**
     * When non-null, the flow works on this existing appointment: slot lookups and dry runs use
     * the edit endpoints with its uid and subbooking ids instead of the business id.
     */
    private AppointmentDetails mOriginalAppointmentDetails;
    /**
     * Holds the tip and the card id or external payment chosen here; it is sent in dry runs,
     * handed to confirmation and returned on every close, and it is never replaced after initData,
     * so all of these see the same choices.
     */
    private AppointmentParams.Builder mAppointmentParamsBuilder;
    private HashMap<String, Object> mEventProperties;
    private AppointmentPayment mAppointmentPayment;
    private TextHeaderView mTextHeaderView;
    private RecyclerView mRecyclerView;
    private BookingDepositAdapter mBookingDepositAdapter;
    /**
     * One-shot flag, so the extra scroll after the first successful payment-method load never
     * repeats on later reloads.
     */
    private boolean scrollToBottom = true;

    /**
     * Writes the card id when true, or a Google Pay external method built from the token when
     * false, then opens confirmation; the flag passed there is true only when a payment exists and
     * its prepayment is above zero.
     */
    private void choosePaymentMethodAndGoToConfirm(boolean isPlainCardPayment) {
        if (isPlainCardPayment) {
            mAppointmentParamsBuilder.paymentMethod(getPaymentMethod().getId());
        } else {
            mAppointmentParamsBuilder.externalPaymentMethod(new PosExternalPaymentMethod.Builder("google_pay", getGooglePayToken()).build());
        }

        NavigationUtils.RequestBookingConfirm.startActivity(this,
                mBusinessDetails.getId(),
                mOriginalAppointmentDetails,
                mAppointmentParamsBuilder,
                mAppointmentPayment != null && DoubleUtils.isMoreThanZero(mAppointmentPayment.getPrepayment()),
                mEventProperties);
    }

    /**
     * Needs initData and findViews to have run, since it reads mAppointmentDetails and both views.
     */
    private void confViews() {
        mTextHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);

        mRecyclerView.setLayoutManager(new WideLinearLayoutManager(this));
        mBookingDepositAdapter = new BookingDepositAdapter(this);
        // The adapter is filled but not attached to the RecyclerView here;
        // onPaymentMethodsResponseSuccess attaches it, and that is where the rows first appear.
        mBookingDepositAdapter.setItemsWithAnimation(mAppointmentDetails.getSubbookings());
        mRecyclerView.addItemDecoration(new BookingDepositFooterItemDecoration());
    }

    private void findViews() {
        mTextHeaderView = findViewById(R.id.bookingDepositHeader);
        mRecyclerView = findViewById(R.id.bookingDepositRecyclerView);
    }

    /**
     * Puts the builder into the result intent under appointment_params_builder, so every exit,
     * cancel included, carries the current choices back.
     */
    private Intent getCloseData() {
        Intent intent = new Intent();
        intent.putExtra("appointment_params_builder", mAppointmentParamsBuilder);
        return intent;
    }

    /**
     * Fetches slots again for the first subbooking over a one-day window that starts on the booked
     * date, and finishes with result 3 plus the builder when the booked time no longer fits.
     * Example: for a booking on day D, both request dates are formatted as yyyy-MM-dd, D and D+1.
     */
    private void getTimeSlotsForService() {
        showProgressDialog();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        Call request;

        // An existing appointment is looked up by its first subbooking id and that service's
        // variant id; a new one by the first subbooking's multi-mode variant id, with the same
        // date window.
        if (mOriginalAppointmentDetails != null) {
            calendar.setTime(mOriginalAppointmentDetails.getBookedFromAsDate());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            request = QuameraApplication.getRetrofit()
                    .create(ServiceTimeSlotsAndResourcesForExistingBookingRequest.class)
                    .get(
                            mOriginalAppointmentDetails.getSubbookings().get(0).getId(),
                            mOriginalAppointmentDetails.getSubbookings().get(0).getService().getVariant().getId(),
                            sdf.format(mOriginalAppointmentDetails.getBookedFromAsDate()),
                            sdf.format(calendar.getTime()),
                            false);
        } else {
            calendar.setTime(mAppointmentDetails.getBookedFromAsDate());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            request = QuameraApplication.getRetrofit()
                    .create(ServiceTimeSlotsAndResourcesForBookingRequest.class)
                    .get(
                            mAppointmentDetails.getSubbookings().get(0).getServiceVariantMultiMode().getId(),
                            sdf.format(mAppointmentDetails.getBookedFromAsDate()),
                            sdf.format(calendar.getTime()),
                            false);
        }

        // The result is handled on the UI thread because it hides the dialog and may finish the
        // activity.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request, response -> runOnUiThread(() -> {
            hideProgressDialog();

            // A null response or an exception leaves the screen open and shows no message.
            if (response == null) {
                return;
            } else if (response.hasException()) { // error when getting slots
                hideProgressDialog();
                RequestConnectionException rce = null;
                if (response.getException() instanceof RequestConnectionException) {
                    rce = (RequestConnectionException) response.getException();
                }
            } else { // slots returned -> close if the booked time is no longer available

                ServiceTimeSlotsAndResourcesForBookingResponse responseSlots = (ServiceTimeSlotsAndResourcesForBookingResponse) response;
                ArrayList<TimeSlot> tasks = responseSlots.getTimeSlots();
                // Only the first returned slot's hours are checked, and a null or empty slot list
                // also counts as unavailable.
                if (tasks == null
                        || tasks.isEmpty()
                        || isTimeSlotInvalid(tasks.get(0).getHours())) {
                    NavigationUtils.finishWithResult(BookingDepositActivity.this, 3, getCloseData());
                }
            }
        }));
    }

    /**
     * The order matters: data before views, because confViews reads the appointment, and payment
     * methods last, because their answer is what attaches the adapter.
     */
    private void init() {
        initData();
        findViews();
        confViews();
        requestPaymentMethods();
    }

    /**
     * Each extra is read by key; the Google Pay availability check is turned on only when the
     * payment lists Google Pay among its external partners.
     */
    private void initData() {
        mBusinessDetails = (BusinessDetails) getIntent().getSerializableExtra("business");
        mAppointmentDetails = (AppointmentDetails) getIntent().getSerializableExtra("appointment_details");
        mAppointmentPayment = (AppointmentPayment) getIntent().getSerializableExtra("appointment_payment");
        mOriginalAppointmentDetails = (AppointmentDetails) getIntent().getSerializableExtra("original_appointment_details");
        mAppointmentParamsBuilder = (AppointmentParams.Builder) getIntent().getSerializableExtra("appointment_params_builder");
        mEventProperties = (HashMap<String, Object>) getIntent().getSerializableExtra("event_properties");
        setShouldCheckGooglePayAvailability(mAppointmentPayment != null
                && mAppointmentPayment.getExternalPartners() != null
                && mAppointmentPayment.getExternalPartners().isGooglePay());
    }

    /**
     * Returns false as soon as the booked time falls inside any range, bounds included, and true
     * otherwise, which includes an empty list. Each bound is built by copying bookedFrom and
     * replacing only the hour and minute, so seconds and milliseconds match and exact equality at
     * a bound works. Example: a 10:30 booking against 09:00–11:00 gives false; against only
     * 11:00–12:00 it gives true.
     */
    private boolean isTimeSlotInvalid(ArrayList<Hours> hours) {
        Calendar bookedFrom = Calendar.getInstance();

        bookedFrom.setTime(mAppointmentDetails.getBookedFromAsDate());
        for (Hours h : hours) {
            Calendar startDay = (Calendar) bookedFrom.clone();
            Calendar endDay = (Calendar) bookedFrom.clone();
            Hour fromLocalHour = h.getFromAsHour();
            Hour toLocalHour = h.getToAsHour();

            startDay.set(Calendar.HOUR_OF_DAY, fromLocalHour.getHour());
            startDay.set(Calendar.MINUTE, fromLocalHour.getMinute());
            endDay.set(Calendar.HOUR_OF_DAY, toLocalHour.getHour());
            endDay.set(Calendar.MINUTE, toLocalHour.getMinute());
            /** Booked time lies within the range, range ends included */
            if (bookedFrom.equals(startDay)
                    || bookedFrom.equals(endDay)
                    || (bookedFrom.after(startDay) && bookedFrom.before(endDay))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Handles the dry-run results from saveAppointment. On success the server's appointment and
     * payment replace the local ones, the builder's tip is reset to the tip the server returned,
     * and the rows reload. On error a toast is shown and nothing changes.
     */
    private RequestResultListener onCreateAppointmentRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            runOnUiThread(() -> {
                hideProgressDialog();
                if (response == null) {
                    return;
                } else if (response.hasException()) {
                    UiUtils.showToastFromException(BookingDepositActivity.this, response);
                } else {
                    AppointmentResponse appointmentResponse = (AppointmentResponse) response;
                    mAppointmentDetails = appointmentResponse.getAppointmentDetails();
                    mAppointmentPayment = appointmentResponse.getAppointmentPayment();
                    if (mAppointmentPayment != null) {
                        mAppointmentParamsBuilder.tip(mAppointmentPayment.getTip());
                    }
                    mBookingDepositAdapter.setItems(mAppointmentDetails.getSubbookings());
                }
            });
        }
    };

    /**
     * Writes the tip into the builder first, so both the dry run and a later confirmation carry
     * it. The dry run is an edit keyed by the original uid when one exists, and a create keyed by
     * the business id otherwise.
     */
    private void saveAppointment(PosPaymentTip selectedTip) {
        showProgressDialog();

        mAppointmentParamsBuilder.tip(selectedTip);

        Call<AppointmentResponse> request;
        if (mOriginalAppointmentDetails != null) {
            request = QuameraApplication.getRetrofit(true)
                    .create(EditAppointmentRequest.class)
                    .putDryRun(
                            mOriginalAppointmentDetails.getAppointmentUid(),
                            mAppointmentParamsBuilder.build());
        } else {
            request = QuameraApplication.getRetrofit(true)
                    .create(CreateAppointmentRequest.class)
                    .postDryRun(mBusinessDetails.getId(), mAppointmentParamsBuilder.build());
        }

        QuameraApplication.getConnectionHandlerAsync().addRequest(request, onCreateAppointmentRequestResult);
    }

    /**
     * The left header button behaves like Back; the right one does nothing.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            onBackPressed();
        }

        @Override
        public void onRightObjClicked() {
        }
    };

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 21, result 2 backs out like Back, 3 and 4 finish with 2 and 3, 1 opens
        // the new-payment-method screen, and any other code checks slot availability again.
        switch (requestCode) {
            case 21:
                if (resultCode == 2)
                    onBackPressed();
                else if (resultCode == 3)
                    NavigationUtils.finishWithResult(this, 2, getCloseData());
                else if (resultCode == 4)
                    NavigationUtils.finishWithResult(this, 3, getCloseData());
                else if (resultCode == 1)
                    NavigationUtils.NewPaymentMethod.startActivity(this, mEventProperties);
                else
                    getTimeSlotsForService();
                break;

            // On RESULT_OK, request code 85 returns selected_tip, which starts a new dry run;
            // otherwise the rows are rebound from the unchanged appointment and payment.
            case 85:
                if (resultCode == Activity.RESULT_OK) {
                    PosPaymentTip selectedTip = (PosPaymentTip) data.getSerializableExtra("selected_tip");
                    saveAppointment(selectedTip);
                } else {
                    mBookingDepositAdapter.setItems(mAppointmentDetails.getSubbookings());
                }
                break;
        }
    }

    /**
     * Back always finishes with RESULT_CANCELED, yet it still returns the builder.
     */
    @Override
    public void onBackPressed() {
        NavigationUtils.finishWithResult(this, Activity.RESULT_CANCELED, getCloseData());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.setStatusBarColor(this, R.color.white_dark);
        setContentView(R.layout.activity_booking_deposit);
        init();
    }

    /**
     * The footer is the adapter's last position, so only that row is rebound to show the Google
     * Pay state.
     */
    @Override
    protected void onGooglePayAvailabilityChecked() {
        mBookingDepositAdapter.notifyItemChanged(mBookingDepositAdapter.getItemCount() - 1);
    }

    /**
     * Once the token is ready, the flow continues with the external Google Pay method rather than
     * a card.
     */
    @Override
    protected void onGooglePayTokenObtained() {
        choosePaymentMethodAndGoToConfirm(false);
    }

    @Override
    protected void onPaymentMethodDeletedForAvs() {
        mBookingDepositAdapter.notifyDataSetChanged();
    }

    /**
     * Scans for an error on field access_token. The first match reports the expired token (only
     * while logged in), clears it, shows the session message and finishes with result 2. Any other
     * failure, including a non-connection exception, shows a toast and keeps the screen open.
     */
    @Override
    protected void onPaymentMethodsResponseException(BaseResponse response) {
        if (response.getException() instanceof RequestConnectionException) {
            List<Error> errors = ((RequestConnectionException) response.getException()).getErrors();
            if (errors != null) {
                for (Error error : errors) {
                    if ("access_token".equals(error.getField())) {
                        if (QuameraApplication.isLoggedIn()) {
                            RealAnalyticsResolver.getInstance().reportExpiredSessionToken(QuameraApplication.getAccessToken());
                        }
                        QuameraApplication.setAccessToken(null);
                        UiUtils.showSuccessToast(this, getString(R.string.session_error));
                        NavigationUtils.finishWithResult(this, 2, getCloseData());
                        return;
                    }
                }
            }
        }

        UiUtils.showToastFromException(this, response);
    }

    @Override
    protected void onPaymentMethodsResponseSuccess() {
        if (scrollToBottom) {
            scrollToBottom = false;
            // After 600 ms the list scrolls down by a distance equal to the screen width.
            mRecyclerView.postDelayed(() -> {
                mRecyclerView.smoothScrollBy(0, UiUtils.getScreenWidth(this), new AccelerateDecelerateInterpolator());
            }, 600);
        }

        // Booking confirmation is reported only when the payment method was not updated, and the
        // event properties are refreshed with the current method first.
        if (!isPaymentMethodUpdated()) {
            /** report booking confirmation */
            mEventProperties = RealAnalyticsResolver.updateEventPropertiesForReportBookingConfirmation(mEventProperties, getPaymentMethod());
            RealAnalyticsResolver.getInstance().reportBookingConfirmation(mEventProperties);
        }

        // The first success attaches the adapter; later ones only rebind the footer.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mBookingDepositAdapter);
        } else {
            mBookingDepositAdapter.notifyItemChanged(mBookingDepositAdapter.getItemCount() - 1);
        }

        // After 500 ms the list scrolls to the footer, the last position.
        mRecyclerView.postDelayed(() -> {
            mRecyclerView.smoothScrollToPosition(mBookingDepositAdapter.getItemCount() - 1);
        }, 500);
    }


    /**
     * Shows the subbookings as grey service rows between a header and a footer. The header holds
     * the date, time, business name and address; the footer holds the tip, payment and deposit
     * controls. The footer sits at the last position, which the activity relies on when it calls
     * notifyItemChanged(getItemCount() - 1).
     */
    private class BookingDepositAdapter extends SimpleRecyclerAdapter<SubbookingDetails, ServiceView, ServiceView> {


        private BookingDepositAdapter(Context context) {
            super(context, true, true);
        }


        @Override
        public View createFooterView() {
            BookingDepositFooterView view = new BookingDepositFooterView(BookingDepositActivity.this);
            view.setTipsAndPaymentsListener(tipsAndPaymentsListener);
            view.setDepositFooterListener(() -> {
                String text = mBusinessDetails.getDepositPolicy();
                // A null or empty deposit policy is replaced by a fixed string, so the policy
                // screen always gets text.
                if (StringUtils.isNullOrEmpty(text)) {
                    text = getString(R.string.booking_deposit_cancellation_policy_empty);
                }
                NavigationUtils.ShowText.startActivity(BookingDepositActivity.this, getString(R.string.cancellation_policy), text);
            });
            return view;
        }

        @Override
        public View createHeaderView() {
            View headerView = LayoutInflater.from(BookingDepositActivity.this).inflate(R.layout.view_booking_deposit_header, null, false);
            ((TextView) headerView.findViewById(R.id.bookingDepositDate)).setText(LocalizationHelper.formatDateWithoutYear(mAppointmentDetails.getBookedFromAsDate(), BookingDepositActivity.this));
            ((TextView) headerView.findViewById(R.id.bookingDepositBusinessName)).setText(mBusinessDetails.getName());
            ((TextView) headerView.findViewById(R.id.bookingDepositTime)).setText(LocalizationHelper.formatShortTime(mAppointmentDetails.getBookedFromAsDate(), BookingDepositActivity.this));
            // The address is filled only when the business has a location; otherwise the view
            // keeps its inflated content.
            if (mBusinessDetails.getLocation() != null) {
                ((TextView) headerView.findViewById(R.id.bookingDepositBusinessAddress)).setText(BusinessUtils.getAddress(BookingDepositActivity.this, mBusinessDetails));
            }
            return headerView;
        }


        @Override
        public ServiceView createItem() {
            ServiceView mServiceView = new ServiceView(BookingDepositActivity.this);
            mServiceView.setGrayStyle();
            return mServiceView;
        }

        @Override
        public void onBindFooterView(View footerView) {
            ((BookingDepositFooterView) footerView).assign(
                    mAppointmentPayment,
                    mAppointmentDetails,
                    mBusinessDetails,
                    getPaymentMethod(),
                    shouldCheckGooglePayAvailability(),
                    isGooglePayAvailableChecked(),
                    isGooglePayAvailable());
        }

        @Override
        public void onBindItem(ServiceView view, int position, SubbookingDetails item) {
            view.assign(item, null, position, false, false, true, false, false);
            view.setDeleteViewVisibility(View.GONE);
        }


        /**
         * A tip choice starts a dry run, confirm goes on with the card unless a ZIP code is still
         * needed, and Google Pay starts a transaction whose token comes back through
         * onGooglePayTokenObtained.
         */
        private PosTipsAndPaymentMethodSelectorView.TipsAndPaymentsListener tipsAndPaymentsListener = new PosTipsAndPaymentMethodSelectorView.TipsAndPaymentsListener() {

            @Override
            public void onConfirmButtonSelected() {
                // While the inherited shouldAskForCardZipCode flag is set, only the AVS hint is
                // shown and confirmation is not opened.
                if (shouldAskForCardZipCode) {
                    AvsUtils.showAvsHint(BookingDepositActivity.this);
                } else {
                    choosePaymentMethodAndGoToConfirm(true);
                }
            }

            @Override
            public void onCustomTipSelected() {
                // Requires mAppointmentPayment to be set; getNotNull guards only the prepayment
                // and tax values passed on.
                NavigationUtils.CustomTipSelection.startActivity(
                        BookingDepositActivity.this,
                        mAppointmentPayment.getTipChoices(),
                        mAppointmentPayment.getTip(),
                        DoubleUtils.getNotNull(mAppointmentPayment.getPrepayment()),
                        DoubleUtils.getNotNull(mAppointmentPayment.getPrepaymentTax()));
            }

            @Override
            public void onAddCardSelected() {
                NavigationUtils.NewPaymentMethod.startActivity(BookingDepositActivity.this, mEventProperties);
            }

            @Override
            public void onTipSelected(PosPaymentTip selectedTip) {
                saveAppointment(selectedTip);
            }

            @Override
            public void onGooglePaySelected() {
                // The amount is null when no payment data exists.
                Double amount = mAppointmentPayment != null ? mAppointmentPayment.getPrepaymentTotal() : null;
                initiateGooglePayTransaction(amount);
            }
        };
    }

}
