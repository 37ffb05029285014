/*
 * Lets the user choose an address in one of three ways, each ending in startAddressActivity. They
 * can type into the search view and pick a street hint from the server. They can tap their current
 * location, which is read from the device and reverse-geocoded. Or they can add an address by
 * hand. The address screen opens either for a booking or on its own, and its result is mapped onto
 * this activity's result codes before it finishes. mCurrentLocation is written by the
 * reverse-geocoder listener and read by the search listener and the location row. mHintCall holds
 * the latest hint request so the next input can cancel it. When a location lookup fails, a
 * receiver for provider changes retries it.
 */
package net.quamera.customer.activities.settings.address;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.common.base.utils.LocationUtils;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.data.BookingNavigationParams;
import net.quamera.customer.databinding.ActivityAddressHintsBinding;
import net.quamera.customer.databinding.ViewStreetHintBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.ResolveSearchStreetHintsRequest;
import net.quamera.customer.lib.connection.request.cust.SearchStreetHintsRequest;
import net.quamera.customer.lib.connection.request.utils.GeocoderReverseRequest;
import net.quamera.customer.lib.connection.response.cust.ResolveSearchStreetHintsResponse;
import net.quamera.customer.lib.connection.response.cust.SearchStreetHintsResponse;
import net.quamera.customer.lib.connection.response.utils.GeocoderReverseResponse;
import net.quamera.customer.lib.data.Location;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Coordinate;
import net.quamera.customer.lib.data.cust.Match;
import net.quamera.customer.lib.data.cust.StreetHint;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.extensions.BooleanUtils;
import net.quamera.customer.views.SearchView;
import net.quamera.customer.views.header.TextHeaderView;

import retrofit2.Call;

public class AddressHintsActivityOld extends BaseActivity {
    private ActivityAddressHintsBinding binding;
    /**
     * Taken from the country config and passed to the location row. It stays false when the config
     * or its country config is missing.
     */
    private boolean mHasNoZipCodes;
    private StreetHintsAdapter mStreetHintsAdapter;
    /**
     * Null until a reverse-geocode succeeds. Until then the location row stays hidden for empty
     * input, and tapping the row passes null on to startAddressActivity.
     */
    private Location mCurrentLocation;
    private boolean forBooking;
    /**
     * Queues hint requests. Pending posts are cleared before each new one, so only the latest
     * input is requested.
     */
    private QuameraHandler hintsHandler = new QuameraHandler();

    // Navigation params
    private BookingNavigationParams bookingNavigationParams;

    /**
     * Created lazily by registerLocationBroadcastReceiver, so it stays null until a location
     * attempt fails or the location-enable screen is declined.
     */
    private LocationReceiver mLocationReceiver;

    private final SearchView.SearchListener mSearchListener = new SearchView.SearchListener() {

        @Override
        public void onSearch(String input, boolean all) {
            // The location row shows only when the query is empty and a location is known. Typing
            // hides it so the hints list takes its place.
            if (StringJavaUtils.isNullOrEmpty(input) && mCurrentLocation != null) {
                binding.yourLocation.setVisibility(View.VISIBLE);
                binding.yourLocation.assign(mCurrentLocation, mHasNoZipCodes);
            } else {
                binding.yourLocation.setVisibility(View.GONE);
            }

            if (!StringJavaUtils.isNullOrEmpty(input)) {
                // The earlier call is cancelled and any not-yet-run posted request is dropped
                // before the new text is queued, so requests follow the latest input.
                if (mHintCall != null) {
                    mHintCall.cancel();
                }
                hintsHandler.safeRemoveCallbacksAndMessages();
                hintsHandler.post(() -> requestStreetHints(input));
            } else {
                // Clearing the input empties the list, because getCount treats null as zero. It
                // also hides the empty-state layout, since no search was made.
                mStreetHintsAdapter.setHints(null);
                binding.emptyLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFocusGained() {
        }

        @Override
        public void onBack() {
            onBackPressedAction();
        }
    };

    private final RequestResultListener mStreetHintsRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            runOnUiThread(() -> {
                // A null or failed response is ignored, so the previous hints stay on screen.
                if (response != null && !response.hasException()) {
                    SearchStreetHintsResponse hintsResponse = (SearchStreetHintsResponse) response;

                    mStreetHintsAdapter.setHints(hintsResponse.getHints());

                    // The empty-state layout shows when the server returned either a null list or
                    // an empty one.
                    if (hintsResponse.getHints() == null || hintsResponse.getHints().isEmpty()) {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.emptyLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    };

    /**
     * Turns a tapped hint into a full location and opens the address screen with it. The progress
     * dialog shown by requestResolveStreetHint is hidden first, whatever the outcome, and errors
     * appear as a toast.
     */
    private final RequestResultListener mResolveStreetHintRequestResultListener = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(AddressHintsActivityOld.this, response);
            } else {
                ResolveSearchStreetHintsResponse resolveSearchStreetHintsResponse = (ResolveSearchStreetHintsResponse) response;

                Match match = resolveSearchStreetHintsResponse.getMatch();

                // A coordinate is built only when the match and both its latitude and longitude
                // are non-null; otherwise the location carries a null coordinate. Street, city and
                // zip are copied as returned.
                startAddressActivity(new Location(resolveSearchStreetHintsResponse.getStreet(), ((match != null) && (match.getLatitude() != null) && (match.getLongitude() != null)) ? new Coordinate(match.getLatitude(), match.getLongitude()) : null, resolveSearchStreetHintsResponse.getCity(), resolveSearchStreetHintsResponse.getZip()));
            }
        }
    });

    private final RequestResultListener mReverseGeocoderRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            runOnUiThread(() -> {
                if (response != null && !response.hasException()) {
                    final GeocoderReverseResponse responseReverse = (GeocoderReverseResponse) response;

                    // The location is stored so later empty-input searches can show the row again,
                    // and the row is shown right away.
                    mCurrentLocation = responseReverse.getLocation();

                    binding.yourLocation.setVisibility(View.VISIBLE);
                    binding.yourLocation.assign(mCurrentLocation, mHasNoZipCodes);
                }
            });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_address_hints, null, false);
        setContentView(binding.getRoot());
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The receiver is registered only after a failed lookup, so it may never have been
            // registered. unregisterReceiver then throws, and that exception is ignored here.
            this.unregisterReceiver(mLocationReceiver);
        } catch (Exception e) {
            // ignore
        }
    }

    // region INITS
    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        // A missing "for_booking" extra means standalone mode. A missing "params" extra leaves
        // bookingNavigationParams null, which getCloseData and onActivityResult check for.
        forBooking = getIntent().getBooleanExtra("for_booking", false);
        bookingNavigationParams = SerializableUtils.getIntentSerializable(getIntent(), "params");

        Config config = getCacheResolver().getConfig(false);
        if ((config != null) && (config.getCountryConfig() != null)) {
            mHasNoZipCodes = config.getCountryConfig().getNoZipCodes();
        }
    }

    private void confViews() {
        if (forBooking) {
            binding.enterAddressDescription.setText(R.string.traveling_enter_address_description);
        }

        binding.search.setSearchListener(mSearchListener);

        // Opens the address screen with no prefilled location.
        binding.addAddress.setOnClickListener((v) -> startAddressActivity(null));

        mStreetHintsAdapter = new StreetHintsAdapter();
        binding.hintsList.setAdapter(mStreetHintsAdapter);

        binding.yourLocation.setOnClickListener((v) -> {
            startAddressActivity(mCurrentLocation);
        });

        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {

            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        // Hides the splash layout and opens the keyboard so the user can start typing.
        binding.enter.setOnClickListener((v) -> {
            binding.splashLayout.setVisibility(View.GONE);
            ViewUtils.showSoftKeyboard(this);
        });

        // The first lookup runs with the permission flag set to true. On success it leads to
        // reverse geocoding; on failure it registers the provider-change receiver.
        requestLocation(true);
    }
    // endregion
    // region ACTION
    private Intent getCloseData() {
        // Builds the result intent used for the login-needed and time-slot-invalid results. It
        // carries the appointment params only when navigation params exist.
        Intent data = new Intent();

        if (bookingNavigationParams != null) {
            data.putExtra("appointment_params_builder", bookingNavigationParams.getAppointmentParams());
        }

        return data;
    }

    private void startAddressActivity(Location location) {
        // In booking mode the address screen also gets false and the booking params. Otherwise it
        // gets only the location.
        if (forBooking) {
            NavigationUtilsOld.AccountAddress.startActivityForBooking(this,
                    location,
                    false,
                    bookingNavigationParams);
        } else {
            NavigationUtilsOld.AccountAddress.startActivityWithoutAddress(this, location);
        }
    }
    // endregion
    // region LOCATION_PERMISSION
    private void registerLocationBroadcastReceiver() {
        // This guard keeps the receiver registered at most once, however many lookups fail.
        if (mLocationReceiver == null) {
            mLocationReceiver = new LocationReceiver();

            final IntentFilter filter = new IntentFilter();
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            registerReceiver(mLocationReceiver, filter);
        }
    }

    private void requestLocation(boolean checkIfActivatedPermission) {
        // The same flag fills both boolean arguments. It is true only for the first call from
        // confViews and false for retries. The request code routes the location-enable screen's
        // result back to onActivityResult.
        LocationUtils.INSTANCE.requestLocation(this, checkIfActivatedPermission, checkIfActivatedPermission, NavigationUtilsOld.LocationEnable.REQUEST, new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationReady(android.location.Location location) {
                requestReverseGeocoder(location.getLatitude(), location.getLongitude());
            }

            @Override
            public void onLocationFailed(LocationUtils.FailureReason reason) {
                // On failure the activity waits for a location provider change and retries then.
                registerLocationBroadcastReceiver();
            }
        });
    }
    // endregion
    // region ADAPTER
    private class StreetHintsAdapter extends BaseAdapter {
        /**
         * setHints replaces the whole list. Null means no rows.
         */
        private List<StreetHint> mStreetHints;
        private LayoutInflater mInflater;

        public void setHints(List<StreetHint> hints) {
            mStreetHints = hints;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mStreetHints == null ? 0 : mStreetHints.size();
        }

        @Override
        public StreetHint getItem(int i) {
            // Assumes a non-null list. It is called only for positions below getCount, which is
            // zero when the list is null.
            return mStreetHints.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The inflater is fetched on the first getView call and then reused.
            if (mInflater == null) {
                mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            }

            ViewStreetHintBinding binding;
            // A recycled row already has a binding, so only the hint has to be reassigned.
            if (view == null) {
                binding = DataBindingUtil.inflate(mInflater, R.layout.view_street_hint, viewGroup, false);
            } else {
                binding = DataBindingUtil.getBinding(view);
            }

            binding.setHint(getItem(i));

            final ViewStreetHintBinding b = binding;
            // The listener reads the hint from the binding at click time, so a recycled row
            // resolves the hint it shows now.
            binding.getRoot().setOnClickListener((v) -> requestResolveStreetHint(b.getHint()));

            return binding.getRoot();
        }
    }
    // endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The appointment params from the address screen are copied back first, so getCloseData
        // returns the updated ones. The result codes then map one-to-one onto AddressHints codes,
        // and any other code leaves this screen open.
        if (requestCode == NavigationUtilsOld.AccountAddress.REQUEST) {
            if (data != null && bookingNavigationParams != null) {
                bookingNavigationParams.setAppointmentParams(SerializableUtils.getIntentSerializable(data, "appointment_params_builder"));
            }

            if (resultCode == Activity.RESULT_OK) {
                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null);
            } else if (resultCode == NavigationUtilsOld.AccountAddress.RESULT_BAD_APPOINTMENT_PARAMS) {
                NavigationUtilsOld.finishWithResult(this, NavigationUtilsOld.AddressHints.RESULT_BAD_APPOINTMENT_PARAMS, null);
            } else if (resultCode == NavigationUtilsOld.AccountAddress.RESULT_LOGIN_NEEDED) {
                // Only the login-needed and time-slot-invalid results carry close data; OK and
                // bad-params finish with none.
                NavigationUtilsOld.finishWithResult(this, NavigationUtilsOld.AddressHints.RESULT_LOGIN_NEEDED, getCloseData());
            } else if (resultCode == NavigationUtilsOld.AccountAddress.RESULT_TIME_SLOT_INVALID) {
                NavigationUtilsOld.finishWithResult(this, NavigationUtilsOld.AddressHints.RESULT_TIME_SLOT_INVALID, getCloseData());
            }
        } else if (requestCode == NavigationUtilsOld.LocationEnable.REQUEST) {
            // Returning from the location-enable screen: OK retries the lookup without the
            // permission check, and any other result waits for a provider change.
            if (resultCode == Activity.RESULT_OK) {
                requestLocation(false);
            } else {
                registerLocationBroadcastReceiver();
            }
        }
    }

    /**
     * Holds the most recent hint call and is replaced on every request.
     */
    private Call<SearchStreetHintsResponse> mHintCall;

    private void requestStreetHints(String hint) {
        // Both flags are passed as the converted value of false. AddressInputHintsActivity instead
        // sets one of them according to its mode.
        mHintCall = getRequestEndpoint(SearchStreetHintsRequest.class).get(hint, BooleanUtils.toInt(false), BooleanUtils.toInt(false));
        QuameraApplication.getConnectionHandlerAsync().addRequest(mHintCall, mStreetHintsRequestResultListener);
    }

    private void requestResolveStreetHint(StreetHint hint) {
        showProgressDialog();

        ResolveSearchStreetHintsRequest r = getRequestEndpoint(ResolveSearchStreetHintsRequest.class);
        // An empty hint text or an empty location id is sent as null.
        QuameraApplication.getConnectionHandlerAsync().addRequest(r.get(StringJavaUtils.getNullIfEmpty(hint.getHint()), StringJavaUtils.getNullIfEmpty(hint.getLocationId())), mResolveStreetHintRequestResultListener);
    }

    private void requestReverseGeocoder(double latitude, double longitude) {
        GeocoderReverseRequest r = getRequestEndpoint(GeocoderReverseRequest.class);

        // Its result lands in mReverseGeocoderRequestResultListener, which stores and shows the
        // location.
        QuameraApplication.getConnectionHandlerAsync().addRequest(r.getWithHereDecoder(latitude, longitude), mReverseGeocoderRequestResultListener);
    }

    public class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any provider change retries the lookup without the permission check. If that fails
            // again, the null guard stops a second registration.
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                requestLocation(false);
            }
        }
    }
}
