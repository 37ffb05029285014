/*
 * Lets the user edit a street address, either for their account profile or as the travel address
 * of a booking in progress. On save, an unchanged address skips the network. A changed one is
 * first geocoded through a street-hint request, and the match's coordinates replace latitude and
 * longitude. In profile mode the account update is then sent. In booking mode the user is first
 * asked whether to also save to the profile, and the address is then copied into the booking's
 * traveling params before moving on to service questions or the summary screen. Results from those
 * child screens come back through onActivityResult and are passed to this screen's caller as
 * result codes 1, 2 or 3.
 */
package net.quamera.customer.activities.settings.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;

import net.quamera.common.base.networking.RequestType;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.dialogs.ConfirmDialogParams;
import net.quamera.common.ui.textindicators.AlertParams;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject;
import net.quamera.customer.basic.logic.utils.account.AccountUtils;
import net.quamera.customer.data.BookingNavigationParams;
import net.quamera.customer.databinding.ActivityAddressBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.request.cust.ResolveSearchStreetHintsRequest;
import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.connection.response.cust.ResolveSearchStreetHintsResponse;
import net.quamera.customer.lib.data.Location;
import net.quamera.customer.lib.data.business.AppointmentTravelingParams;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.Match;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel;
import net.quamera.customer.mvvm.booking.ServiceQuestionsViewModel;
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.views.header.TextHeaderView;

public class AddressActivity extends BaseActivity {
    private ActivityAddressBinding binding;
    private Customer customer;
    private Location location;
    /**
     * Read from the "for_booking" extra (default false); it selects the booking flow over the
     * profile flow in the save button, both response listeners and hasAddressChanged.
     */
    private boolean forBooking;
    /**
     * Only matters in booking mode, where it makes the clear button visible.
     */
    private boolean alreadySet;
    /**
     * Together with longitude, seeded in confWithUserDetails only when the source supplies
     * coordinates, and overwritten by each geocode match; both stay null until one of those
     * happens.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Comes from the cached country config; when true the zip field is hidden, dropped from the
     * required-field check and left out of the geocode hint.
     */
    private boolean hasNoZipCodes;
    /**
     * Dereferenced without a null check by continueBookingProcess, getCloseData and the booking
     * branches of onActivityResult, so any caller using booking mode must pass the "params" extra.
     */
    private BookingNavigationParams bookingNavigationParams;

    /**
     * The left header button goes back; the right one does nothing here.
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
     * Attached to street, city and zip only, so apartment stays optional and editing it never
     * changes whether save is enabled.
     */
    private AfterTextChangedWatcher textWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            binding.save.setEnabled(checkIfAllFieldsFilled());
        }
    };

    /**
     * Response handling is moved onto the UI thread because it touches views and dialogs. A null
     * response only hides the progress dialog. On success the returned customer and access token
     * replace the cached account before the flow either continues the booking or closes with
     * RESULT_OK.
     */
    private RequestResultListener mUserUpdateRequestResultListener = response -> runOnUiThread(() -> {
        hideProgressDialog();

        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(this, response);
            } else {
                AccountResponse bookResponse = (AccountResponse) response;
                customer = bookResponse.getCustomer();
                // The cache must hold the new account before continueBookingProcess or the caller
                // reads it.
                AccountUtils.setLoggedInAccount(customer, getCacheResolver(), getAnalyticsResolver(), getExternalToolsResolver());
                getCacheResolver().setAccessToken(bookResponse.getAccessToken());

                if(forBooking) {
                    continueBookingProcess();
                } else {
                    UiUtils.showSuccessToast(this, R.string.saved);
                    NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
                }
            }
        }
    });

    /**
     * Only a match carrying both coordinates moves the flow on; a null match or a missing
     * coordinate just hides the progress dialog and leaves the user on this screen with no
     * message.
     */
    private RequestResultListener mResolveStreetHintRequestResultListener = response -> runOnUiThread(() -> {
        hideProgressDialog();

        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(this, response);
            } else {
                ResolveSearchStreetHintsResponse bookResponse = (ResolveSearchStreetHintsResponse) response;

                Match match = bookResponse.getMatch();

                if (match != null && match.getLatitude() != null && match.getLongitude() != null) {
                    latitude = match.getLatitude();
                    longitude = match.getLongitude();

                    if (!forBooking) {
                        requestCustomerUpdate();
                    } else {
                        // Yes saves to the profile first, and because forBooking is true the
                        // update listener then continues the booking; No continues the booking
                        // with the geocoded coordinates without touching the profile.
                        ConfirmDialogEntryDataObject entryData =
                                new ConfirmDialogEntryDataObject((ConfirmDialogParams.ImageParams) null,
                                        getString(R.string.traveling_save_address_to_profile_title),
                                        (String) null,
                                        getString(R.string.traveling_save_address_to_profile_description),
                                        (AlertParams) null,
                                        new ConfirmDialogEntryDataObject.ButtonData(getString(R.string.yes), () -> {
                                            requestCustomerUpdate();
                                            return Unit.INSTANCE;
                                        }),
                                        new ConfirmDialogEntryDataObject.ButtonData(
                                                getString(R.string.no),
                                                new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                                () -> {
                                                    // Continuing through postDelayedAction rather than
                                                    // directly lets the dialog's own handling complete
                                                    // before the next screen is started.
                                                    postDelayedAction(this::continueBookingProcess);
                                                    return Unit.INSTANCE;
                                                }
                                        )
                                );
                        navigateTo(entryData);
                    }
                }
            }
        }
    });

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The hint picker hands back both city and zip, so choosing from either field refills
        // both.
        if (requestCode == NavigationUtilsOld.AddressInputHints.REQUEST) {
            if (resultCode == RESULT_OK) {
                String city = data.getStringExtra("city");
                binding.city.setText(city);

                String zipCode = data.getStringExtra("zip");
                binding.zipCode.setText(zipCode);
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.OLD_BOOKING_CONFIRM.requestCode) {
            OldBookingConfirmViewModel.ExitDataObject exitData =
                    (OldBookingConfirmViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data, "exit_data_object");
            if (exitData != null) {
                OldBookingConfirmViewModel.Result result = exitData.getResult();
                if (result == OldBookingConfirmViewModel.Result.BAD_APPOINTMENT_PARAMS) {
                    // In this branch only the time-slot case carries the appointment params back;
                    // codes 1 and 2 return no data.
                    NavigationUtilsOld.finishWithResult(this, 1, null);
                } else if (result == OldBookingConfirmViewModel.Result.LOGIN_NEEDED) {
                    NavigationUtilsOld.finishWithResult(this, 2, null);
                } else if (result == OldBookingConfirmViewModel.Result.TIME_SLOT_INVALID) {
                    NavigationUtilsOld.finishWithResult(this, 3, getCloseData());
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.OLD_BOOKING_SUMMARY_AND_PAYMENT.requestCode) {
            OldBookingSummaryAndTransactionViewModel.ExitDataObject exitData = (OldBookingSummaryAndTransactionViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data, "exit_data_object");
            if (exitData != null) {
                // Stored before the result is checked so getCloseData returns the params as the
                // child screen left them.
                bookingNavigationParams.setAppointmentParams(exitData.getAppointmentParams());

                if (exitData.getResult() == OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.LOGIN_NEEDED) {
                    NavigationUtilsOld.finishWithResult(this, 2, getCloseData());
                } else if (exitData.getResult() == OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.INVALID_TIMESLOT) {
                    NavigationUtilsOld.finishWithResult(this, 3, getCloseData());
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.SERVICE_QUESTIONS.requestCode) {
            ServiceQuestionsViewModel.ExitDataObject exitDataObject = (ServiceQuestionsViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data, "exit_data_object");

            if(exitDataObject != null) {
                bookingNavigationParams.setAppointmentParams(exitDataObject.getAppointmentParams());

                if (exitDataObject.getResult() == ServiceQuestionsViewModel.ExitDataObject.Result.BAD_APPOINTMENT_PARAMS) {
                    NavigationUtilsOld.finishWithResult(this, 1, null);
                } else if (exitDataObject.getResult() == ServiceQuestionsViewModel.ExitDataObject.Result.LOGIN_NEEDED) {
                    NavigationUtilsOld.finishWithResult(this, 2, getCloseData());
                } else if (exitDataObject.getResult() == ServiceQuestionsViewModel.ExitDataObject.Result.TIME_SLOT_INVALID) {
                    NavigationUtilsOld.finishWithResult(this, 3, getCloseData());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view, which makes the binding root
        // the whole screen.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_address, null, false);
        setContentView(binding.getRoot());

        init();
    }

    /**
     * initData must run first because forBooking and alreadySet drive the buttons in confViews.
     * confWithUserDetails runs last so the save check sees hasNoZipCodes and the prefilled text.
     */
    private void init() {
        initData();
        confViews();
        confWithUserDetails();
    }

    private void initData() {
        customer = (Customer) SerializableUtils.getIntentSerializable(getIntent(), "customer");
        location = (Location) SerializableUtils.getIntentSerializable(getIntent(), "location");
        forBooking = getIntent().getBooleanExtra("for_booking", false);
        alreadySet = getIntent().getBooleanExtra("already_set", false);
        bookingNavigationParams = (BookingNavigationParams) SerializableUtils.getIntentSerializable(getIntent(), "params");
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        Config config = getCacheResolver().getConfig(false);
        if (config != null && config.getCountryConfig() != null) {
            hasNoZipCodes = config.getCountryConfig().getNoZipCodes();
            if (hasNoZipCodes) {
                binding.zipCode.setVisibility(View.GONE);
            }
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

        // An unchanged address skips geocoding and the account update; booking mode continues with
        // the current values, profile mode simply goes back.
        binding.save.setOnClickListener(view -> {
            if (hasAddressChanged()) {
                requestResolveStreetHint(formatAddressToHint());
            } else {
                if (forBooking) {
                    continueBookingProcess();
                } else {
                    onBackPressedAction();
                }
            }
        });

        // Emptying the watched fields fires the watcher, so save becomes disabled until the
        // required fields are filled again.
        binding.clear.setOnClickListener(view -> {
            binding.street.setText("");
            binding.apartment.setText("");
            binding.city.setText("");
            binding.zipCode.setText("");
        });

        // Both fields open the same hint picker with their current text; the boolean is true for
        // the city field and false for the zip field.
        binding.city.setOnClickListener(v -> {
            NavigationUtilsOld.AddressInputHints.startActivity(AddressActivity.this, binding.city.getText(), true);
        });

        binding.zipCode.setOnClickListener(v -> {
            NavigationUtilsOld.AddressInputHints.startActivity(AddressActivity.this, binding.zipCode.getText(), false);
        });
    }

    /**
     * Wraps the current appointment params under "appointment_params_builder" for the caller.
     */
    private Intent getCloseData() {
        Intent intent = new Intent();
        intent.putExtra("appointment_params_builder", bookingNavigationParams.getAppointmentParams());
        return intent;
    }

    /**
     * Apartment is never part of the hint. For example, city "Springfield", street "Main St 5" and
     * zip "12345" give "Springfield, Main St 5, 12345", or "Springfield, Main St 5" when the
     * country has no zip codes.
     */
    private String formatAddressToHint() {
        return hasNoZipCodes ? binding.city.getText() + ", " + binding.street.getText()
                : binding.city.getText() + ", " + binding.street.getText() + ", " + binding.zipCode.getText();
    }

    /**
     * Street and city are always required; zip counts as filled when the country has no zip codes.
     */
    private boolean checkIfAllFieldsFilled() {
        return !StringJavaUtils.isNullOrEmpty(binding.street.getText())
                && !StringJavaUtils.isNullOrEmpty(binding.city.getText())
                && (!StringJavaUtils.isNullOrEmpty(binding.zipCode.getText()) || hasNoZipCodes);
    }

    /**
     * A customer extra takes precedence over a location extra; with neither, the fields stay empty
     * and save stays disabled. Customer coordinates are taken only when both are present.
     */
    private void confWithUserDetails() {
        if (customer != null) {
            binding.city.setText(customer.getCity());
            binding.street.setText(customer.getAddressLine1());
            binding.zipCode.setText(customer.getZipCode());
            binding.apartment.setText(customer.getApartmentNumber());
            if (customer.getLatitude() != null && customer.getLongitude() != null) {
                latitude = customer.getLatitude();
                longitude = customer.getLongitude();
            }
        } else if (location != null) {
            binding.city.setText(location.getCity());
            binding.street.setText(location.getAddress());
            binding.zipCode.setText(location.getZipCode());
            binding.apartment.setText(location.getAddress2());
            if (location.getCoordinate() != null) {
                latitude = location.getCoordinate().getLatitude();
                longitude = location.getCoordinate().getLongitude();
            }
        }
        // Evaluated explicitly because the final state must reflect hasNoZipCodes and all the
        // prefilled fields together.
        binding.save.setEnabled(checkIfAllFieldsFilled());
    }

    /**
     * An empty hint is sent as null; the second argument is always null here.
     */
    private void requestResolveStreetHint(String street) {
        showProgressDialog();

        ResolveSearchStreetHintsRequest request =
                getRequestEndpoint(ResolveSearchStreetHintsRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request.get(
                        StringJavaUtils.getNullIfEmpty(street),
                        null
                ), mResolveStreetHintRequestResultListener);
    }

    /**
     * Builds the payload from Customer.getCopy of the cached logged-in account, not from the
     * customer extra, so fields this screen does not edit take their values from the cache.
     */
    private void requestCustomerUpdate() {
        showProgressDialog();

        Customer customerToSend = Customer.getCopy(getCacheResolver().getLoggedInAccount());
        customerToSend.setCity(binding.city.getText());
        customerToSend.setAddressLine1(binding.street.getText());
        customerToSend.setApartmentNumber(binding.apartment.getText());
        customerToSend.setZipCode(binding.zipCode.getText());
        customerToSend.setLatitude(latitude);
        customerToSend.setLongitude(longitude);

        // The request endpoint is created with RequestType.Quamera(true) for the account update.
        AccountRequest accountRequest = getRequestEndpoint(AccountRequest.class,
                new RequestType.Quamera(true));

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                accountRequest.putUpdateAccount(customerToSend), mUserUpdateRequestResultListener
        );
    }

    /**
     * Existing traveling params are reused when present so their other fields survive; only the
     * address and coordinates are overwritten.
     */
    private void continueBookingProcess() {
        AppointmentTravelingParams travelingParams = bookingNavigationParams.getAppointmentParams().getTraveling();

        if (travelingParams == null) {
            travelingParams = new AppointmentTravelingParams();
        }

        travelingParams.setAddressLine1(binding.street.getText());
        travelingParams.setApartmentNumber(binding.apartment.getText());
        travelingParams.setCity(binding.city.getText());
        travelingParams.setZipCode(binding.zipCode.getText());
        travelingParams.setLatitude(latitude);
        travelingParams.setLongitude(longitude);

        bookingNavigationParams.getAppointmentParams().setTraveling(travelingParams);

        // Only the service-questions path marks the booking as modified before navigating.
        if(bookingNavigationParams.isAppointmentWithServiceQuestions()) {
            bookingNavigationParams.setWasBookingModified(true);
            navigateTo(new ServiceQuestionsViewModel.EntryDataObject(bookingNavigationParams));
        } else {
            navigateTo(new OldBookingSummaryAndTransactionViewModel.EntryDataObject(bookingNavigationParams));
        }
    }

    /**
     * Returns true whenever there is no reference to compare against (location in booking mode,
     * customer in profile mode) or no known coordinates, which forces a geocode. Text fields are
     * compared first, treating null and empty as equal, then coordinates.
     */
    private boolean hasAddressChanged() {
        if (forBooking) {
            if (location != null) {
                if (!compareStringsNullAsEmpty(binding.city.getText(), location.getCity())) {
                    return true;
                } else if (!compareStringsNullAsEmpty(binding.street.getText(), location.getAddress())) {
                    return true;
                } else if (!compareStringsNullAsEmpty(binding.zipCode.getText(), location.getZipCode())) {
                    return true;
                } else if (!compareStringsNullAsEmpty(binding.apartment.getText(), location.getAddress2())) {
                    return true;
                } else {
                    // In booking mode, matching text with known coordinates still counts as
                    // changed when the location has no coordinate. For example, a location without
                    // a coordinate combined with a customer-seeded latitude and longitude returns
                    // true.
                    if (latitude != null && longitude != null) {
                        if (latitude != null && location.getCoordinate() == null) {
                            return true;
                        } else if (longitude != null && location.getCoordinate() == null) {
                            return true;
                        } else {
                            if (location.getCoordinate() == null) {
                                return false;
                            }

                            if (!compareDouble(latitude, location.getCoordinate().getLatitude())) {
                                return true;
                            } else if (!compareDouble(longitude, location.getCoordinate().getLongitude())) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    } else {
                        return true;
                    }
                }
            } else {
                return true;
            }
        } else {
            if (customer != null) {
                if (!compareStringsNullAsEmpty(binding.city.getText(), customer.getCity())) {
                    return true;
                } else if (!compareStringsNullAsEmpty(binding.street.getText(), customer.getAddressLine1())) {
                    return true;
                } else if (!compareStringsNullAsEmpty(binding.zipCode.getText(), customer.getZipCode())) {
                    return true;
                } else if (!compareStringsNullAsEmpty(binding.apartment.getText(), customer.getApartmentNumber())) {
                    return true;
                } else {
                    // In profile mode the coordinates are compared against the customer's stored
                    // ones; a customer with a null latitude makes compareDouble return false, so
                    // the address counts as changed.
                    if (latitude != null && longitude != null) {
                        if (!compareDouble(latitude, customer.getLatitude())) {
                            return true;
                        } else if (!compareDouble(longitude, customer.getLongitude())) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return true;
                    }
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Two nulls are equal and one null is unequal. Otherwise Double.compare is used, so NaN equals
     * NaN and 0.0 differs from -0.0.
     */
    private boolean compareDouble(Double double1, Double double2) {
        if (double1 == null && double2 == null) {
            return true;
        } else if (double1 == null && double2 != null) {
            return false;
        } else if (double1 != null && double2 == null) {
            return false;
        } else {
            return Double.compare(double1, double2) == 0;
        }
    }

    /**
     * Null and empty are treated as the same value, so "" against null is equal while "a" against
     * null is not. Past the guards both strings are non-empty, so equals is never called on null.
     */
    private boolean compareStringsNullAsEmpty(String string1, String string2) {
        if (StringJavaUtils.isNullOrEmpty(string1)
                && StringJavaUtils.isNullOrEmpty(string2)) {
            return true;
        } else if (StringJavaUtils.isNullOrEmpty(string1)
                && !StringJavaUtils.isNullOrEmpty(string2)) {
            return false;
        } else if (!StringJavaUtils.isNullOrEmpty(string1)
                && StringJavaUtils.isNullOrEmpty(string2)) {
            return false;
        }

        return string1.equals(string2);
    }
}
