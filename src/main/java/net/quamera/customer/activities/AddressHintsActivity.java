/*
 * Lets the user pick an address by typing a search phrase, tapping one of the street hints
 * returned for it, tapping the current-location row, or adding an address by hand. Text from the
 * search view schedules a street-hint request, and the results fill StreetHintsAdapter. Tapping a
 * hint sends a resolve request that turns it into a Location, and reverse geocoding of a device
 * fix fills mCurrentLocation. Every choice ends in startAddressActivity, which opens the booking
 * or plain address screen. That screen's result is passed back through onActivityResult, and a
 * failed location fix registers a provider-change receiver that retries.
 */
package net.quamera.customer.activities;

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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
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
import net.quamera.customer.lib.data.cust.AppointmentParams;
import net.quamera.customer.lib.data.cust.Coordinate;
import net.quamera.customer.lib.data.cust.Match;
import net.quamera.customer.lib.data.cust.StreetHint;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.extensions.BooleanUtils;
import net.quamera.customer.utils.extensions.SerializableUtils;
import net.quamera.customer.views.SearchView;
import net.quamera.customer.views.header.TextHeaderView;

import uy.DelayedHandler;
import uy.LocationProvider;

import ty.RequestResult;

import z00.Call;

public class AddressHintsActivity extends BaseActivity {
    /**
     * Request code checked in onActivityResult to handle what the address screen returns.
     */
    private static final int REQUEST_ADDRESS = 26;
    /**
     * Passed to LocationProvider.Request.start, so the result of its permission or settings step
     * comes back to onActivityResult under this code.
     */
    private static final int REQUEST_LOCATION = 36;
    /**
     * Read from the "for_booking" extra; it picks the description text and which address screen
     * startAddressActivity opens.
     */
    private boolean forBooking;
	/**
	 * May be null; when present, its appointment params are replaced by those the address screen
	 * returns and are sent back in getCloseData.
	 */
	private BookingNavigationParams bookingNavigationParams;
	/**
	 * Cleared before every post, so only the most recent phrase's request stays scheduled.
	 */
	DelayedHandler hintsHandler = new DelayedHandler();
	private LocationReceiver mLocationReceiver;
	ActivityAddressHintsBinding binding;
	StreetHintsAdapter mStreetHintsAdapter;
	/**
	 * Holds the latest hint call so the next non-empty phrase can cancel it.
	 */
	Call<SearchStreetHintsResponse> mHintCall;
	/**
	 * Null until reverse geocoding succeeds; while null, empty search text does not show the
	 * your-location row.
	 */
	Location mCurrentLocation;
	/**
	 * Stays false unless the app config and its country config are both present.
	 */
	boolean mHasNoZipCodes;
	private final SearchView.SearchListener mSearchListener = new SearchView.SearchListener() {
		@Override
		public void onFocusGained() {

		}

		@Override
		public void onSearch(String text, boolean isEnterClicked) {
			if (StringJavaUtils.isNullOrEmpty(text) && mCurrentLocation != null) {
				binding.yourLocation.setVisibility(View.VISIBLE);
				binding.yourLocation.assign(mCurrentLocation, mHasNoZipCodes);
			} else {
				binding.yourLocation.setVisibility(View.GONE);
			}
			if (!StringJavaUtils.isNullOrEmpty(text)) {
				if (mHintCall != null) {
					mHintCall.cancel();
				}
				hintsHandler.clear();
				hintsHandler.post(() -> requestStreetHints(text));
			} else {
				mStreetHintsAdapter.setHints(null);
				binding.emptyLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public void onBack() {
			onBackPressedAction();
		}
    };

	private final RequestResultListener mStreetHintsRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final RequestResult result) {
			// Results are applied on the UI thread because they touch views. A failed or null
			// result is ignored, so the previous hints stay visible.
			runOnUiThread(() -> {
				if (result != null && !result.hasException()) {
					SearchStreetHintsResponse searchStreetHintsResponse = (SearchStreetHintsResponse) result;
					mStreetHintsAdapter.setHints(searchStreetHintsResponse.getHints());
					// A null and an empty hint list both count as no results and show the empty
					// layout.
					if (searchStreetHintsResponse.getHints() == null || searchStreetHintsResponse.getHints().isEmpty()) {
						binding.emptyLayout.setVisibility(View.VISIBLE);
					} else {
						binding.emptyLayout.setVisibility(View.GONE);
					}
				}
			});
		}
	};

    private final RequestResultListener mResolveStreetHintRequestResultListener = result -> runOnUiThread(() -> {
        // The dialog opened by requestResolveStreetHint is hidden before the result is checked, so
        // it closes on failure too.
        hideProgressDialog();
        if (result != null) {
            if (result.hasException()) {
                UiUtils.showToastFromException(this, result);
            } else {
                ResolveSearchStreetHintsResponse resolveSearchStreetHintsResponse = (ResolveSearchStreetHintsResponse) result;
                Match match = resolveSearchStreetHintsResponse.getMatch();
                Coordinate coordinate = null;
                // The coordinate stays null unless the match has both latitude and longitude; a
                // match with only a latitude still opens the address screen, but without a
                // coordinate.
                if (match != null && match.getLatitude() != null && match.getLongitude() != null) {
                    coordinate = new Coordinate(match.getLatitude(), match.getLongitude());
                }
                startAddressActivity(new Location(resolveSearchStreetHintsResponse.getStreet(), coordinate, resolveSearchStreetHintsResponse.getCity(), resolveSearchStreetHintsResponse.getZip()));
            }
        }
    });

	private final RequestResultListener mReverseGeocoderRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final RequestResult result) {
			runOnUiThread(() -> {
				// On failure the location row is left as it was.
				if (result != null && !result.hasException()) {
					GeocoderReverseResponse geocoderReverseResponse = (GeocoderReverseResponse) result;
					mCurrentLocation = geocoderReverseResponse.getLocation();
					binding.yourLocation.setVisibility(View.VISIBLE);
					binding.yourLocation.assign(mCurrentLocation, mHasNoZipCodes);
				}
			});
		}
	};

	/**
	 * Wires the search, list, header and buttons, then starts the first location request last,
	 * after the location row's binding is ready for the geocoder result.
	 */
	private void confViews() {
		if (forBooking) {
			binding.enterAddressDescription.setText(R.string.traveling_enter_address_description);
		}
		binding.search.setSearchListener(mSearchListener);
		binding.addAddress.setOnClickListener(v -> {
			// Passing null opens the address screen with no prefilled location.
			startAddressActivity(null);
		});
		mStreetHintsAdapter = new StreetHintsAdapter();
		binding.hintsList.setAdapter(mStreetHintsAdapter);
		binding.yourLocation.setOnClickListener(v -> {
			// mCurrentLocation can only be tapped once it is set, because the row is shown only
			// after reverse geocoding fills it.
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

		binding.enter.setOnClickListener(v -> {
			// Hides the splash layout and opens the keyboard so the user can start typing the
			// search.
			binding.splashLayout.setVisibility(View.GONE);
			ViewUtils.showSoftKeyboard(this);
		});

		requestLocation(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_ADDRESS:
				if (data != null && bookingNavigationParams != null)
					bookingNavigationParams.setAppointmentParams((AppointmentParams) SerializableUtils.getIntentSerializable(data, "appointment_params_builder"));
				switch (resultCode) {
					case RESULT_OK:
						NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
						return;
					case 1:
						NavigationUtilsOld.finishWithResult(this, 1, null);
						return;
					case 2:
						NavigationUtilsOld.finishWithResult(this, 2, getCloseData());
						return;
					case 3:
						NavigationUtilsOld.finishWithResult(this, 3, getCloseData());
						return;
				}
				break;
			case REQUEST_LOCATION:
				if (resultCode == RESULT_OK) {
					requestLocation(false);
				} else {
					registerLocationBroadcastReceiver();
				}
		}
	}

	/**
	 * Returns an intent with no extras when there are no booking params.
	 */
	private Intent getCloseData() {
		Intent intent = new Intent();
		if (bookingNavigationParams != null) {
			intent.putExtra("appointment_params_builder", bookingNavigationParams.getAppointmentParams());
		}
		return intent;
	}

	private void init() {
		// Must run before confViews, which reads forBooking.
		initData();
		confViews();
	}

	private void initData() {
		forBooking = getIntent().getBooleanExtra("for_booking", false);
		bookingNavigationParams = (BookingNavigationParams) SerializableUtils.getIntentSerializable(getIntent(), "params");
		if (QuameraApplication.getConfig() != null && QuameraApplication.getConfig().getCountryConfig() != null) {
			mHasNoZipCodes = QuameraApplication.getConfig().getCountryConfig().hasNoZipCodes();
		}
	}

	private void registerLocationBroadcastReceiver() {
		// The null check keeps repeated failures from registering more than one receiver;
		// onDestroy unregisters it.
		if (mLocationReceiver == null) {
			mLocationReceiver = new LocationReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
			registerReceiver(mLocationReceiver, filter);
		}
	}

	private void requestLocation(boolean askPermission) {
		// askPermission is passed for both boolean flags. Only the first call from confViews
		// passes true, and retries pass false.
		LocationProvider.Request.start(this, askPermission, askPermission, REQUEST_LOCATION, new LocationProvider.Callback() {

			@Override
			public void onLocationFailed(@NonNull LocationProvider.Failure failure) {
				registerLocationBroadcastReceiver();
			}

			@Override
			public void onLocationReady(@NonNull android.location.Location location) {
				// A fix only starts reverse geocoding; mCurrentLocation changes when that response
				// arrives.
				requestReverseGeocoder(location.getLatitude(), location.getLongitude());
			}
		});
	}

    private void requestResolveStreetHint(StreetHint hint) {
        showProgressDialog();
        ResolveSearchStreetHintsRequest req = getRequestEndpoint(ResolveSearchStreetHintsRequest.class);
        // Empty hint text or location id is sent as null.
        QuameraApplication.getConnectionHandlerAsync().addRequest(req.get(StringJavaUtils.getNullIfEmpty(hint.getHint()), StringJavaUtils.getNullIfEmpty(hint.getLocationId())), mResolveStreetHintRequestResultListener);
    }

	private void requestReverseGeocoder(double latitude, double longitude) {
		GeocoderReverseRequest req = getRequestEndpoint(GeocoderReverseRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(req.getWithHereDecoder(latitude, longitude), mReverseGeocoderRequestResultListener);
	}

	final void requestStreetHints(String phraseString) {
		// Both flags are sent as BooleanUtils.toInt(false). The call is kept in mHintCall before
		// it is queued, so a later keystroke can cancel it.
		mHintCall = getRequestEndpoint(SearchStreetHintsRequest.class).get(phraseString, BooleanUtils.toInt(false), BooleanUtils.toInt(false));
		QuameraApplication.getConnectionHandlerAsync().addRequest(mHintCall, mStreetHintsRequestResultListener);
	}

    private void startAddressActivity(Location location) {
        if (forBooking) {
            NavigationUtilsOld.AccountAddress.startActivityForBooking(this, location, false, bookingNavigationParams);
        } else {
            NavigationUtilsOld.AccountAddress.startActivityWithoutAddress(this, location);
        }
    }

	/**
	 * Its list is null until the first result; setHints(null) empties it, and getCount then
	 * reports 0.
	 */
	class StreetHintsAdapter extends BaseAdapter {

		private List<StreetHint> mStreetHints;
		private LayoutInflater mInflater;

		private StreetHintsAdapter() {
		}

		@Override
		public int getCount() {
			return mStreetHints == null ? 0 : mStreetHints.size();
		}

		@Override
		public StreetHint getItem(int position) {
			return mStreetHints.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The inflater is looked up once and reused for later rows.
			if (mInflater == null) {
				mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			ViewStreetHintBinding binding;
			if (convertView == null) {
				binding = DataBindingUtil.inflate(mInflater, R.layout.view_street_hint, parent, false);
			} else {
				// A recycled row already carries its binding, so it is reused instead of inflating
				// again.
				binding = DataBindingUtil.getBinding(convertView);
			}

			binding.setHint(getItem(position));
			// The hint is read from the binding when the row is clicked, so a recycled row
			// resolves the hint it currently shows.
			binding.getRoot().setOnClickListener(v -> requestResolveStreetHint(binding.getHint()));
			return binding.getRoot();
		}

		public void setHints(List<StreetHint> streetHints) {
			mStreetHints = streetHints;
			notifyDataSetChanged();
		}
	}

	public class LocationReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
				// Any provider change retries the fix without asking for permission.
				requestLocation(false);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated with no parent and set as content before init, because init
		// configures views through binding.
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_address_hints, null, false);
		setContentView(binding.getRoot());
		init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(mLocationReceiver);
		} catch (Exception e) {
			// the receiver may never have been registered
		}
	}

}
