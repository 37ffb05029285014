/*
 * Lets the user edit a street address, either the logged-in customer's profile address or a travel
 * address for a booking in progress, depending on the "for_booking" intent extra. On create, the
 * intent extras are read, the views are wired up, and the fields are prefilled from the customer
 * or the location. The save button is enabled only when the street, the city and, unless the
 * country config has no zip codes, the zip code are filled in. On save, if the text or coordinates
 * differ from the starting data, the typed address is sent to a street-hint request to get
 * coordinates, and the reply either updates the account or leads on to the next booking step.
 * Results from the later booking screens become finish result codes for the caller.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.databinding.g_2;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.data.BookingNavigationParams;
import net.quamera.customer.databinding.ActivityAddressBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.request.cust.ResolveSearchStreetHintsRequest;
import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.connection.response.cust.ResolveSearchStreetHintsResponse;
import net.quamera.customer.lib.data.Location;
import net.quamera.customer.lib.data.business.AppointmentTravelingParams;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.Match;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.ServiceQuestionsViewModel;
import net.quamera.customer.mvvm.booking.BookingConfirmViewModel;
import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndPaymentViewModel;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.extensions.SerializableUtils;
import net.quamera.customer.views.header.TextHeaderView;

public class AddressActivity extends BaseActivity {

    /**
     * Profile data from the "customer" extra. After a successful account update it is replaced by
     * the server's customer, and during prefill it takes precedence over location.
     */
    private Customer customer;
    /**
     * Booking-mode baseline from the "location" extra, used for prefill and by hasAddressChanged
     * when forBooking is true.
     */
    private Location location;
    /**
     * forBooking selects the booking flow or the profile flow in save handling, both request
     * listeners and change detection. alreadySet only decides whether the clear button is shown in
     * booking mode.
     */
    private boolean forBooking, alreadySet;
    private BookingNavigationParams bookingNavigationParams;
    /**
     * Coordinates for the address on screen. They are seeded at prefill and overwritten by a
     * resolved match. A null value means not resolved, which hasAddressChanged counts as a change.
     */
    private Double latitude;
    private Double longitude;
    private ActivityAddressBinding binding;
    /**
     * Set in confViews from the country config. When true, the zip field is hidden, is not
     * required for saving and is left out of the resolve hint.
     */
    private boolean hasNoZipCodes;

    /**
     * Street and city must be non-empty, and zip is required only while hasNoZipCodes is false.
     * For example, an empty zip with hasNoZipCodes true still returns true. The apartment field is
     * not checked.
     */
    private boolean checkIfAllFieldsFilled() {
        return !(StringJavaUtils.isNullOrEmpty(binding.street.getText()) || StringJavaUtils.isNullOrEmpty(binding.city.getText()) || (StringJavaUtils.isNullOrEmpty(binding.zipCode.getText()) && !hasNoZipCodes));
    }

    /**
     * Left header tap goes back through onBackPressedAction; the right tap is ignored.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onLeftObjClicked() {
            onBackPressedAction();
        }

        @Override
        public void onRightObjClicked() {
        }
    };

    /**
     * Attached in confViews to street, city and zip only, so each edit of those fields
     * re-evaluates whether save is enabled; apartment edits do not affect it.
     */
    private AfterTextChangedWatcher textWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            binding.save.setEnabled(checkIfAllFieldsFilled());
        }
    };

    /**
     * Handles the account update reply on the UI thread because it touches views and toasts. A
     * null result only hides the progress dialog. On success, the returned customer, access token
     * and gender are stored app-wide, and then the booking continues or the screen finishes with
     * RESULT_OK.
     */
    private RequestResultListener mUserUpdateRequestResultListener = (Result) -> {
        runOnUiThread(() -> {
            hideProgressDialog();

            if (Result != null) {
                if (Result.hasException()) {
                    UiUtils.showToastFromException(AddressActivity.this, Result);
                    return;
                }

                // The cast relies on this listener being registered only for the putUpdateAccount
                // request in requestCustomerUpdate.
                AccountResponse res = (AccountResponse) Result;
                customer = res.getCustomer();
                QuameraApplication.setLoggedInAccount(customer);
                QuameraApplication.setAccessToken(res.getAccessToken());
                QuameraApplication.setGender(customer.getGender());

                if (forBooking) {
                    continueBookingProcess();
                }
                else {
                    UiUtils.showSuccessToast(AddressActivity.this, R.string.saved);
                    NavigationUtilsOld.finishWithResult(AddressActivity.this, RESULT_OK, null);
                }
            }
        });
    };

    /**
     * Receives the coordinates resolved for the typed address. A match proceeds only when it has
     * both latitude and longitude. Otherwise the progress dialog is hidden with no message, and
     * the user stays on the form with the previous coordinates.
     */
    private RequestResultListener mResolveStreetHintRequestResultListener = (Result) -> {

        runOnUiThread(() -> {
            hideProgressDialog();

            if (Result != null) {
                if (Result.hasException()) {
                    UiUtils.showToastFromException(AddressActivity.this, Result);
                    return;
                }

                ResolveSearchStreetHintsResponse res = (ResolveSearchStreetHintsResponse) Result;
                Match match = res.getMatch();

                if (match != null && match.getLatitude() != null && match.getLongitude() != null) {

                    latitude = match.getLatitude();
                    longitude = match.getLongitude();

                    // Profile mode saves at once. Booking mode instead opens a no/yes confirm
                    // dialog asking whether to also save the address to the profile, and proceeds
                    // no further here.
                    if (!forBooking) {
                        requestCustomerUpdate();
                    }
                    else {
                        NavigationUtilsOld.ConfirmDialog.startActivity(AddressActivity.this, getString(R.string.traveling_save_address_to_profile_title), getString(R.string.traveling_save_address_to_profile_description), getString(R.string.no),
                                getString(R.string.yes));
                    }
                }
            }
        });
    };

    /**
     * Null-aware equality: two nulls are equal and exactly one null differs. Otherwise
     * Double.compare is used, so, unlike ==, 0.0 and -0.0 differ while NaN equals NaN.
     */
    private boolean compareDouble(Double d1, Double d2) {
        if (d1 == null && d2 == null) {
            return true;
        }
        else if (d1 == null && d2 != null) {
            return false;
        }
        else if (d1 != null && d2 == null) {
            return false;
        }
        else {
            return Double.compare(d1, d2) == 0;
        }
    }

    /**
     * Treats null and "" as the same value, so a field left empty matches a null stored field.
     * Non-empty values use exact, case-sensitive equals, so "Main St" against "main st" counts as
     * a change.
     */
    private boolean compareStringsNullAsEmpty(String s1, String s2) {
        if (StringJavaUtils.isNullOrEmpty(s1) && StringJavaUtils.isNullOrEmpty(s2)) {
            return true;
        }
        else if (StringJavaUtils.isNullOrEmpty(s1) && !StringJavaUtils.isNullOrEmpty(s2)) {
            return false;
        }
        else if (!StringJavaUtils.isNullOrEmpty(s1) && StringJavaUtils.isNullOrEmpty(s2)) {
            return false;
        }
        else {
            return s1.equals(s2);
        }
    }

    /**
     * Decides whether save must resolve coordinates again. It compares city, street, zip and
     * apartment against location in booking mode or customer in profile mode, and returns true at
     * the first difference. A missing baseline or unresolved screen coordinates also count as
     * changed, so the street-hint request is skipped only when everything matches.
     */
    private boolean hasAddressChanged() {
        if (forBooking) {
            if (location != null) {

                // city
                if (!compareStringsNullAsEmpty(binding.city.getText(), location.getCity())) {
                    return true;
                }

                // addressLine1
                if (!compareStringsNullAsEmpty(binding.street.getText(), location.getAddress())) {
                    return true;
                }

                //zipCode
                if (!compareStringsNullAsEmpty(binding.zipCode.getText(), location.getZipCode())) {
                    return true;
                }

                // apartment
                if (!compareStringsNullAsEmpty(binding.apartment.getText(), location.getAddress2())) {
                    return true;
                }

                // coordinates
                if (latitude == null || longitude == null) {
                    return true;
                }
                else {

                    // screen has coordinates but location has none
                    if ((latitude != null && location.getCoordinate() == null) || (longitude != null && location.getCoordinate() == null)) {
                        return true;
                    }

                    // location has no coordinates
                    if (location.getCoordinate() == null) {
                        return false;
                    }

                    // does location latitude equal screen latitude
                    if (!compareDouble(latitude, location.getCoordinate().getLatitude())) {
                        return true;
                    }

                    // does location longitude equal screen longitude
                    if (!compareDouble(longitude, location.getCoordinate().getLongitude())) {
                        return true;
                    }

                    return false;
                }

            }
            else {
                return true;
            }
        }
        else {
            if (customer != null) {

                // city
                if (!compareStringsNullAsEmpty(binding.city.getText(), customer.getCity())) {
                    return true;
                }

                // addressLine1
                if (!compareStringsNullAsEmpty(binding.street.getText(), customer.getAddressLine1())) {
                    return true;
                }

                // zipCode
                if (!compareStringsNullAsEmpty(binding.zipCode.getText(), customer.getZipCode())) {
                    return true;
                }

                // apartment
                if (!compareStringsNullAsEmpty(binding.apartment.getText(), customer.getApartmentNumber())) {
                    return true;
                }

                // coordinates
                if (latitude == null || longitude == null) {
                    return true;
                }
                else {

                    // does customer latitude equal screen latitude
                    if (!compareDouble(latitude, customer.getLatitude())) {
                        return true;
                    }

                    // does customer longitude equal screen longitude
                    if (!compareDouble(longitude, customer.getLongitude())) {
                        return true;
                    }

                    return false;
                }

            }
            else {
                return true;
            }
        }

    }

    /**
     * Must run after initData because it reads forBooking and alreadySet. It sets hasNoZipCodes
     * before the first checkIfAllFieldsFilled call. The watchers are attached before
     * confWithUserDetails, so prefilling fires them.
     */
    private void confViews() {
        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        // Each link of the config chain is null-checked. Without a config, the zip field stays
        // visible and required.
        if (QuameraApplication.getConfig() != null && QuameraApplication.getConfig().getCountryConfig() != null && QuameraApplication.getConfig().getCountryConfig().hasNoZipCodes()) {
            hasNoZipCodes = true;
            binding.zipCode.setVisibility(View.GONE);
        }

        binding.street.addTextChangedListener(textWatcher);
        binding.city.addTextChangedListener(textWatcher);
        binding.zipCode.addTextChangedListener(textWatcher);

        if (forBooking) {
            binding.save.setText(R.string.continue_label);
            if (alreadySet) {
                binding.clear.setVisibility(View.VISIBLE);
            }
        }

        // set OnClickListeners
        binding.save.setOnClickListener((view) -> {
            // An unchanged address skips the network round trip: booking mode goes on with the
            // current coordinates, and profile mode just goes back because there is nothing to
            // save.
            if (hasAddressChanged()) {
                requestResolveStreetHint(formatAddressToHint());
            }
            else {
                if (forBooking) {
                    continueBookingProcess();
                }
                else {
                    onBackPressedAction();
                }
            }
        });

        // Empties the four text fields, and the watchers then disable save. Latitude and longitude
        // keep their values, but retyped text that differs from the baseline still makes save
        // resolve it again.
        binding.clear.setOnClickListener((view) -> {
            binding.street.setText("");
            binding.apartment.setText("");
            binding.city.setText("");
            binding.zipCode.setText("");
        });

        // City and zip taps open the address hint screen with the current text; the boolean is
        // true for city and false for zip.
        binding.city.setOnClickListener((view) -> {

            NavigationUtilsOld.AddressInputHints.startActivity(AddressActivity.this, binding.city.getText(), true);
        });

        binding.zipCode.setOnClickListener((view) -> {

            NavigationUtilsOld.AddressInputHints.startActivity(AddressActivity.this, binding.zipCode.getText(), false);
        });
    }

    // prefills views on first load
    private void confWithUserDetails() {
        // The customer wins over the location when both are passed. Customer coordinates are
        // copied only as a complete pair, so a half-set pair leaves them null and save resolves
        // them again.
        if (customer != null) {
            binding.city.setText(customer.getCity());
            binding.street.setText(customer.getAddressLine1());
            binding.zipCode.setText(customer.getZipCode());
            binding.apartment.setText(customer.getApartmentNumber());

            // update coordinates
            if (customer.getLatitude() != null && customer.getLongitude() != null) {
                latitude = customer.getLatitude();
                longitude = customer.getLongitude();
            }
        }
        else if (location != null) {
            binding.city.setText(location.getCity());
            binding.street.setText(location.getAddress());
            binding.zipCode.setText(location.getZipCode());
            binding.apartment.setText(location.getAddress2());

            // update coordinates
            if (location.getCoordinate() != null) {
                latitude = location.getCoordinate().getLatitude();
                longitude = location.getCoordinate().getLongitude();
            }
        }

        // Set explicitly so the state is right even when nothing was prefilled, for example with
        // neither customer nor location, where all fields are empty and save stays disabled.
        binding.save.setEnabled(checkIfAllFieldsFilled());

    }

    /*
     * Creates formatted street for BE to resolve
     */
    private String formatAddressToHint() {
        // Example: city "Springfield", street "Main St 5" and zip "12345" give "Springfield, Main
        // St 5, 12345", or "Springfield, Main St 5" when there are no zip codes. The apartment is
        // never part of the hint.
        if (hasNoZipCodes) {
            return (binding.city.getText() + ", " + binding.street.getText());
        }
        return (binding.city.getText() + ", " + binding.street.getText() + ", " + binding.zipCode.getText());
    }

    /**
     * Reuses the existing traveling params so their other fields survive, overwrites the address
     * and coordinates with the screen values, and stores them back. It needs
     * bookingNavigationParams and its appointment params to be non-null, as in booking mode. The
     * next step is service questions when the appointment has them, with the booking marked
     * modified, and otherwise summary and payment.
     */
    private void continueBookingProcess() {
        AppointmentTravelingParams traveling = bookingNavigationParams.getAppointmentParams().getTraveling();

        if (traveling == null) {
            traveling = new AppointmentTravelingParams();
        }

        // put data to appointmentParams
        traveling.setAddressLine1(binding.street.getText());
        traveling.setApartmentNumber(binding.apartment.getText());
        traveling.setCity(binding.city.getText());
        traveling.setZipCode(binding.zipCode.getText());
        traveling.setLatitude(latitude);
        traveling.setLongitude(longitude);

        // Needed for the case where a fresh traveling object was created above and is not yet
        // attached.
        bookingNavigationParams.getAppointmentParams().setTraveling(traveling);

        if (bookingNavigationParams.isAppointmentWithServiceQuestions()) {
            bookingNavigationParams.setWasBookingModified(true);
            navigateTo(new ServiceQuestionsViewModel.EntryDataObject(bookingNavigationParams));
        }
        else {
            navigateTo(new BookingSummaryAndPaymentViewModel.EntryDataObject(bookingNavigationParams));
        }
    }

    /**
     * The order matters: extras first, then view wiring that reads them, then prefill that
     * triggers the watchers.
     */
    private void init() {
        initData();
        confViews();
        confWithUserDetails();
    }

    /**
     * Missing boolean extras default to false, so starting without "for_booking" gives profile
     * mode and no clear button.
     */
    private void initData() {
        customer = (Customer) SerializableUtils.getIntentSerializable(getIntent(), "customer");
        location = (Location) SerializableUtils.getIntentSerializable(getIntent(), "location");
        forBooking = getIntent().getBooleanExtra("for_booking", false);
        alreadySet = getIntent().getBooleanExtra("already_set", false);
        bookingNavigationParams = (BookingNavigationParams) SerializableUtils.getIntentSerializable(getIntent(), "params");
    }

    // result data carrying the current appointment params
    private Intent getCloseData() {
        // Returns the current appointment params under "appointment_params_builder" so the caller
        // sees changes made by later booking steps. It requires bookingNavigationParams to be
        // non-null.
        Intent data = new Intent();
        data.putExtra("appointment_params_builder", bookingNavigationParams.getAppointmentParams());
        return data;
    }

    /**
     * Starts from Customer.getCopy of the logged-in account, overlays the address fields and
     * current coordinates, and sends an account update. The local variable shadows the field, so
     * the customer field changes only when the reply arrives. The reply handler hides the progress
     * dialog shown here.
     */
    private void requestCustomerUpdate() {
        showProgressDialog();

        Customer customer = Customer.getCopy(QuameraApplication.getLoggedInAccount());
        customer.setCity(binding.city.getText());
        customer.setAddressLine1(binding.street.getText());
        customer.setApartmentNumber(binding.apartment.getText());
        customer.setZipCode(binding.zipCode.getText());
        customer.setLatitude(latitude);
        customer.setLongitude(longitude);

        AccountRequest request = getRequestEndpoint(AccountRequest.class, new sy.a_2.RequestOptions(true));

        QuameraApplication.getConnectionHandlerAsync().addRequest(request.putUpdateAccount(customer), mUserUpdateRequestResultListener);
    }

    /*
     * This request helps to resolve location on map:
     * the typed address returns exact latitude and longitude of that place.
     * Some addresses might not resolve.
     */
    private void requestResolveStreetHint(String streetHint) {
        // An empty hint is sent as null through getNullIfEmpty. The reply goes to
        // mResolveStreetHintRequestResultListener, which hides the progress dialog shown here.
        showProgressDialog();

        ResolveSearchStreetHintsRequest request = getRequestEndpoint(ResolveSearchStreetHintsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(StringJavaUtils.getNullIfEmpty(streetHint), null), mResolveStreetHintRequestResultListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before init because every helper reads views through it.
        binding = g_2.f(getLayoutInflater(), R.layout.activity_address, null, false);
        setContentView(binding.getRoot());
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 103 with RESULT_OK, city and zip are replaced from the "city" and "zip"
        // extras. The setText calls fire the watchers, which recheck save.
        if (requestCode == 103) {

            if (resultCode == RESULT_OK) {
                binding.city.setText(data.getStringExtra("city"));
                binding.zipCode.setText(data.getStringExtra("zip"));
            }

        }
        else if (requestCode == NavigationUtils.ActivityStartParams.BOOKING_CONFIRM.requestCode) {

            // Booking confirm results map to finish codes: BAD_APPOINTMENT_PARAMS gives 1 and
            // LOGIN_NEEDED gives 2, both without data, and TIME_SLOT_INVALID gives 3 with
            // getCloseData. Any other result keeps this screen open.
            BookingConfirmViewModel.ExitDataObject exitData = (BookingConfirmViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data, "exit_data_object");

            if (exitData != null) {
                BookingConfirmViewModel.Result result = exitData.getResult();

                if (result == BookingConfirmViewModel.Result.BAD_APPOINTMENT_PARAMS) {
                    NavigationUtilsOld.finishWithResult(this, 1, null);
                }
                else if (result == BookingConfirmViewModel.Result.LOGIN_NEEDED) {
                    NavigationUtilsOld.finishWithResult(this, 2, null);
                }
                else if (result == BookingConfirmViewModel.Result.TIME_SLOT_INVALID) {
                    NavigationUtilsOld.finishWithResult(this, 3, getCloseData());
                }
            }

        }
        else if (requestCode == NavigationUtils.ActivityStartParams.BOOKING_SUMMARY_AND_PAYMENT.requestCode) {

            BookingSummaryAndPaymentViewModel.ExitDataObject exitData = (BookingSummaryAndPaymentViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data, "exit_data_object");

            if (exitData != null) {
                // The returned appointment params are adopted first, so getCloseData below returns
                // them as that screen left them. LOGIN_NEEDED gives 2 and INVALID_TIMESLOT gives
                // 3, both with data.
                bookingNavigationParams.setAppointmentParams(exitData.getAppointmentParams());

                if (exitData.getResult() == BookingSummaryAndPaymentViewModel.ExitDataObject.Result.LOGIN_NEEDED) {
                    NavigationUtilsOld.finishWithResult(this, 2, getCloseData());
                }
                else if (exitData.getResult() == BookingSummaryAndPaymentViewModel.ExitDataObject.Result.INVALID_TIMESLOT) {
                    NavigationUtilsOld.finishWithResult(this, 3, getCloseData());
                }

            }

        }
        else if (requestCode == NavigationUtils.ActivityStartParams.SERVICE_QUESTIONS.requestCode) {

            ServiceQuestionsViewModel.ExitDataObject exitData = (ServiceQuestionsViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data, "exit_data_object");

            if (exitData != null) {
                // Same adoption as for summary and payment. BAD_APPOINTMENT_PARAMS finishes with 1
                // and no data, while LOGIN_NEEDED and TIME_SLOT_INVALID give 2 and 3 with data.
                bookingNavigationParams.setAppointmentParams(exitData.getAppointmentParams());

                if (exitData.getResult() == ServiceQuestionsViewModel.ExitDataObject.Result.BAD_APPOINTMENT_PARAMS) {
                    NavigationUtilsOld.finishWithResult(this, 1, null);
                }
                else if (exitData.getResult() == ServiceQuestionsViewModel.ExitDataObject.Result.LOGIN_NEEDED) {
                    NavigationUtilsOld.finishWithResult(this, 2, getCloseData());
                }
                else if (exitData.getResult() == ServiceQuestionsViewModel.ExitDataObject.Result.TIME_SLOT_INVALID) {
                    NavigationUtilsOld.finishWithResult(this, 3, getCloseData());
                }
            }

        }
        else if (requestCode == 18) {
            // Request code 18 is handled later through postDelayedAction. RESULT_OK goes through
            // requestCustomerUpdate, whose listener continues the booking in booking mode after a
            // successful update. Any other result continues at once with the screen values.
            postDelayedAction(() -> {

                // user do not want to overwrite profile address
                if (resultCode != RESULT_OK) {
                    continueBookingProcess();
                }
                // user do want to overwrite profile address
                else {
                    requestCustomerUpdate();
                }
            });
        }
    }
}
