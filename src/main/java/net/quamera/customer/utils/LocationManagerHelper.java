/*
 * Resolves a one-off device location for a caller and hands it to an OnLocationListener, reporting
 * each success to analytics. A single shared instance, set by createInstance, holds the fused
 * location client, two location requests and a timeout handler; until it exists, requestLocation
 * returns without any callback. requestLocation first returns configured fake coordinates if both
 * are set. Otherwise it checks the providers, Play services and the location permission group.
 * Granted permission leads to checkLocationSettings, which tries the cached last known location
 * and falls through to requestLocationWithAccuracy. That method checks settings for high accuracy,
 * retries with balanced power accuracy when a resolution is required, and shows the system
 * resolution dialog only as a last step.
 */
package net.quamera.customer.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import as.e_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.Coordinate;
import net.quamera.customer.utils.analytics.AnalyticsResolver;

/**
 * This is the helper class for managing and getting location.
 *
 */
@Deprecated
@e_2
public class LocationManagerHelper {

    /**
     * Time checkLocationSettings waits for the cached last known location before starting a fresh
     * request instead: 10000 ms, that is 10 seconds.
     */
    private final static int TIMEOUT = 10000; // in milliseconds


    /**
     * Log tag.
     */
    private final static String TAG = "LocationManagerHelper";

    /**
     * Receives the outcome of requestLocation. Task listeners and location callbacks here run on
     * the main thread, and the timeout path runs on the handler's looper.
     */
    public interface OnLocationListener {

        /**
         * Called when location is ready, by returning its coordinates.
         *
         * @param coordinate - object containing latitude and longitude
         */
        void onLocationReady(Coordinate coordinate);

        /**
         * Called when there was an error during getting location.
         */
        void onLocationFailed();

        /**
         * Called when this method wants to open permission settings screen.
         */
        void onGoToSettingsCalled();
    }

    /**
     * Shared instance used by every static method. It is replaced on each createInstance call, and
     * while it is null requestLocation does nothing and never calls the listener.
     */
    private static LocationManagerHelper mInstance;

    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Both requests use a 5000 ms interval, but each update callback removes itself after its
     * first result, so only one fix is delivered per request.
     */
    private LocationRequest mLocationHighAccuracyRequest;
    /**
     * Used only after the high-accuracy settings check fails with RESOLUTION_REQUIRED.
     */
    private LocationRequest mLocationLowAccuracyRequest;
    /**
     * Runs the TIMEOUT fallback in checkLocationSettings. It is created without a looper argument,
     * so it is bound to the looper of the thread that calls createInstance, and that thread must
     * have one.
     */
    private Handler handler;

    /**
     * Flags shared between the last-location callback and the timeout. lastLocationReturned
     * records that getLastLocation answered. lastLocationSkip tells a late answer to be ignored
     * because the timeout has already moved on. Both are reset at the start of each
     * checkLocationSettings call, so overlapping requests share them.
     */
    private boolean lastLocationReturned;
    private boolean lastLocationSkip;

    /**
     * Receives reportLocationFixed for every successful coordinate, fake ones included; failures
     * are not reported.
     */
    private final AnalyticsResolver analyticsResolver;

    /**
     * Only called from createInstance.
     */
    private LocationManagerHelper(Context context, AnalyticsResolver analyticsResolver) {
        mFusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(context);
        mLocationHighAccuracyRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(5000);
        mLocationLowAccuracyRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000);
        handler = new Handler();
        this.analyticsResolver = analyticsResolver;
    }

    /**
     * Creates instance of LocationManagerHelper.
     *
     * @param context - context
     */
    public static LocationManagerHelper createInstance(Context context, AnalyticsResolver analyticsResolver) {
        // Overwrites any earlier instance, so later requests use the newest client and analytics
        // resolver. The application context is passed so no activity context is handed to the
        // location client.
        mInstance = new LocationManagerHelper(
                context.getApplicationContext(),
                analyticsResolver
        );

        return mInstance;
    }

    /**
     * Checks if the Location Provider is enabled on the device. If so, returns true otherwise false.
     *
     * @return true if location provider is enabled, otherwise false
     */
    public static boolean isLocationEnabled(Activity activity) {
        // Static and independent of mInstance, so it works before createInstance.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // Either the network or the GPS provider being on counts as enabled. Any exception from
        // the provider query is swallowed and yields false.
        try {
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * This method makes instance call {@link OnLocationListener#onLocationReady(Coordinate)} on listener
     * when it gets current location.
     *
     * @param activity                    - activity that will be used for permission request result and other callbacks
     * @param showDialogIfDisabled        - determines whether to show settings screen with enabling location
     *                                    or to just fail and do nothing, if location is disabled
     * @param goToSettingsIfPermanentlyDisabled - determines whether to go to the settings screen if
     *                                    permission state is permanently disabled or to just {@link OnLocationListener#onLocationFailed()} if
     *                                    it's permanently disabled
     * @param listener                    - callback to which the result of getting location is called
     */
    public static void requestLocation(Activity activity, boolean showDialogIfDisabled, boolean goToSettingsIfPermanentlyDisabled, OnLocationListener listener) {
        // Both guards end the request silently: the listener receives no callback at all.
        if (mInstance == null || NewCustomerFlowUtils.isNewCustomerFlow()) {
            return;
        }
        // Fake coordinates skip every provider, Play services and permission check, but they are
        // still reported to analytics.
        if (QuameraApplication.getFakeLatitude() != null && QuameraApplication.getFakeLongitude() != null) {
            Coordinate coordinate = new Coordinate(QuameraApplication.getFakeLatitude(), QuameraApplication.getFakeLongitude());
            mInstance.notifyExternalLocationListener(coordinate, listener);
            return;
        }
        // check if provider is enabled
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            // With showDialogIfDisabled false, having both network and GPS off fails the request
            // at once. With it true the request continues, so the settings check can later offer
            // the enable dialog. An exception from the query also fails the request.
            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !showDialogIfDisabled) {
                mInstance.notifyFailedExternalLocationListener(listener);
                return;
            }
        } catch (Exception e) {
            mInstance.notifyFailedExternalLocationListener(listener);
            return;
        }
        // check if google play services are installed and up to date
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            // Any Play services status other than SUCCESS shows an error toast and fails the
            // request.
            UiUtils.showErrorToast(activity, activity.getString(R.string.update_location_services));
            mInstance.notifyFailedExternalLocationListener(listener);
            return;
        }
        // The permission outcome arrives through these callbacks, and only the two granted
        // callbacks continue to checkLocationSettings.
        PermissionUtilsOld.checkPermissionGroup(activity, PermissionUtilsOld.PermissionGroupName.LOCATION, new PermissionUtilsOld.PermissionsListener() {

            @Override
            public void onPermissionGroupGranted(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                checkLocationSettings(activity, showDialogIfDisabled, listener);
            }

            @Override
            public void onWentToSettings(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                // Forwards to onGoToSettingsCalled; no location lookup follows on this path.
                notifyGoToSettingsExternalLocationListener(listener);
            }

            @Override
            public void onPermissionGroupDeclined(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                mInstance.notifyFailedExternalLocationListener(listener);
            }

            @Override
            public boolean onPermissionGroupDeclinedPermanently(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                // With goToSettingsIfPermanentlyDisabled set, the listener gets
                // onGoToSettingsCalled and true is returned. Otherwise the request fails and false
                // is returned.
                if (goToSettingsIfPermanentlyDisabled) {
                    notifyGoToSettingsExternalLocationListener(listener);
                    return true;
                }
                mInstance.notifyFailedExternalLocationListener(listener);
                return false;
            }

            @Override
            public boolean onPermissionGroupNotYetGranted(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                // The same showDialogIfDisabled flag decides here. If it is true, true is returned
                // with no listener call at this point. Otherwise the request fails and false is
                // returned.
                if (showDialogIfDisabled) {
                    return true;
                }
                mInstance.notifyFailedExternalLocationListener(listener);
                return false;
            }

            @Override
            public void onPermissionGroupAlreadyGranted(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                checkLocationSettings(activity, showDialogIfDisabled, listener);
            }

        });

    }

    /**
     * Tries the cached last known location before any settings check. Two paths race: the
     * getLastLocation success callback and a TIMEOUT post on the handler. A non-null cached
     * location is reported directly. A null one, or no answer within 10 seconds, leads to
     * requestLocationWithAccuracy.
     */
    private static void checkLocationSettings(final Activity activity, boolean showDialogIfDisabled, final OnLocationListener listener) throws SecurityException {
        // Reset before each lookup so flags left by an earlier request cannot skip or trigger this
        // one.
        mInstance.lastLocationReturned = false;
        mInstance.lastLocationSkip = false;
        mInstance.mFusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    mInstance.lastLocationReturned = true;
                    // Set when the timeout fired first. requestLocationWithAccuracy is already
                    // running by then, so this late answer is dropped to avoid a second callback.
                    if (mInstance.lastLocationSkip) {
                        return;
                    }
                    if (location != null) {
                        mInstance.notifyExternalLocationListener(new Coordinate(location), listener);
                        return;
                    }
                    // A null cached location means no fix is available, so a fresh request is
                    // made.
                    requestLocationWithAccuracy(activity, showDialogIfDisabled, listener);
                });
        // Cancels any timeout still pending from an earlier request, so only this request's
        // timeout can fire.
        mInstance.handler.removeCallbacksAndMessages(null);
        mInstance.handler.postDelayed(() -> {
            // For example, if getLastLocation has not succeeded within 10000 ms, the skip flag is
            // set and the fresh request starts; a later success sees the flag and returns. A
            // failed getLastLocation task never sets lastLocationReturned, so the timeout also
            // covers that case.
            if (!mInstance.lastLocationReturned) {
                mInstance.lastLocationSkip = true;
                requestLocationWithAccuracy(activity, showDialogIfDisabled, listener);
            }
        }, TIMEOUT);
    }

    /**
     * Checks the settings against the high-accuracy request and, on success with fine location
     * permission, takes a single fix from live updates. The low-accuracy builder is built up front
     * because the RESOLUTION_REQUIRED branch uses it.
     */
    @SuppressLint("MissingPermission")
    private static void requestLocationWithAccuracy(final Activity activity, boolean showDialogIfDisabled, final OnLocationListener locationListener) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mInstance.mLocationHighAccuracyRequest);
        LocationSettingsRequest.Builder builderLowAccuracy = new LocationSettingsRequest.Builder()
                .addLocationRequest(mInstance.mLocationLowAccuracyRequest);

        Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());

        result.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // getResult throws ApiException when the settings do not satisfy the request,
                    // sending control to the catch block below; the response itself is not used.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    // Only fine location permission is accepted here. Without it the request fails
                    // even though the settings check passed.
                    if (PermissionUtilsOld.arePermissionsAlreadyGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        mInstance.mFusedLocationProviderClient.requestLocationUpdates(mInstance.mLocationHighAccuracyRequest, new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                // Guards against a null or empty result before indexing, then
                                // takes the first entry of the batch.
                                if (locationResult == null || locationResult.getLastLocation() == null || locationResult.getLocations().size() <= 0) {
                                    mInstance.notifyFailedExternalLocationListener(locationListener);
                                } else {
                                    Location location = locationResult.getLocations().get(0);
                                    mInstance.notifyExternalLocationListener(new Coordinate(location), locationListener);
                                }
                                // Removing the callback after its first result, success or
                                // failure, makes this a one-shot request despite the 5000 ms
                                // interval.
                                LocationManagerHelper.mInstance.mFusedLocationProviderClient.removeLocationUpdates(this);
                            }
                        }, Looper.getMainLooper());
                    } else {
                        // location permission not granted
                        mInstance.notifyFailedExternalLocationListener(locationListener);
                    }
                } catch (ApiException exception) {
                    // Status codes other than these two are reported as a failure.
                    switch (exception.getStatusCode()) {
                        // RESOLUTION_REQUIRED means the high-accuracy settings are not met but
                        // could be changed by the user. Before asking the user, the code checks
                        // whether balanced power accuracy is already possible.
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // A failed cast here, or any other exception while starting the
                                // second check, is caught below and fails the request.
                                final ResolvableApiException resolvable = (ResolvableApiException) exception;
                                LocationServices.getSettingsClient(activity).checkLocationSettings(builderLowAccuracy.build())
                                        .addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                                            @Override
                                            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                                                try {
                                                    LocationSettingsResponse response = task.getResult(ApiException.class);
                                                    if (PermissionUtilsOld.arePermissionsAlreadyGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                                        // On the balanced path the cached location is tried
                                                        // first, with no timeout. Live low-accuracy updates
                                                        // are requested only when it is null.
                                                        mInstance.mFusedLocationProviderClient.getLastLocation()
                                                                .addOnSuccessListener(new OnSuccessListener<Location>() {
                                                                    @Override
                                                                    public void onSuccess(Location location) {
                                                                        if (location != null) {
                                                                            mInstance.notifyExternalLocationListener(new Coordinate(location), locationListener);
                                                                            return;
                                                                        }
                                                                        // no last location, request updates with lower accuracy
                                                                        if (PermissionUtilsOld.arePermissionsAlreadyGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                                                            // Permission is checked again before requesting
                                                                            // updates. The callback below removes itself after
                                                                            // its first result, as on the high-accuracy path.
                                                                            mInstance.mFusedLocationProviderClient.requestLocationUpdates(
                                                                                    mInstance.mLocationLowAccuracyRequest,
                                                                                    new LocationCallback() {
                                                                                        @Override
                                                                                        public void onLocationResult(LocationResult locationResult) {
                                                                                            if (locationResult == null || locationResult.getLastLocation() == null || locationResult.getLocations().size() <= 0) {
                                                                                                mInstance.notifyFailedExternalLocationListener(locationListener);
                                                                                            } else {
                                                                                                Location location = locationResult.getLocations().get(0);
                                                                                                mInstance.notifyExternalLocationListener(new Coordinate(location), locationListener);
                                                                                            }
                                                                                            LocationManagerHelper.mInstance.mFusedLocationProviderClient.removeLocationUpdates(this);
                                                                                        }
                                                                                    }, Looper.getMainLooper());
                                                                        } else {
                                                                            // location permission not granted
                                                                            mInstance.notifyFailedExternalLocationListener(locationListener);
                                                                        }
                                                                    }
                                                                });
                                                    } else {
                                                        // location permission not granted
                                                        mInstance.notifyFailedExternalLocationListener(locationListener);
                                                    }
                                                } catch (ApiException exception) {
                                                    // Reached when balanced accuracy is not met either.
                                                    // The resolution from the original high-accuracy
                                                    // failure is started with request code 36, and its
                                                    // outcome goes to the activity's onActivityResult.
                                                    // The listener is not notified on this path unless
                                                    // starting the dialog throws.
                                                    if (showDialogIfDisabled) {
                                                        try {
                                                            // Show the dialog for enabling location settings.
                                                            resolvable.startResolutionForResult(activity, 36);
                                                        } catch (Exception e) {
                                                            mInstance.notifyFailedExternalLocationListener(locationListener);
                                                        }
                                                    } else {
                                                        mInstance.notifyFailedExternalLocationListener(locationListener);
                                                    }
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                mInstance.notifyFailedExternalLocationListener(locationListener);
                            }
                            break;
                        // Settings that cannot be changed through a dialog fail the request, the
                        // same as any other status code.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            mInstance.notifyFailedExternalLocationListener(locationListener);
                            break;
                        default:
                            mInstance.notifyFailedExternalLocationListener(locationListener);
                            break;
                    }
                }
            }
        });
    }

    /**
     * This method calls onLocationReady on LocationListener and reports the coordinates to analytics.
     *
     * @param coordinate - object that represents latitude and longitude of location
     */
    private void notifyExternalLocationListener(Coordinate coordinate, OnLocationListener listener) {
        // A null listener is allowed, and the coordinate is still reported to analytics, so every
        // success, fake or real, produces a reportLocationFixed call.
        if (listener != null) {
            listener.onLocationReady(coordinate);
        }
        analyticsResolver.reportLocationFixed(coordinate);
    }


    /**
     * This method calls onLocationFailed on LocationListener.
     */
    private void notifyFailedExternalLocationListener(OnLocationListener listener) {
        // Failures are not sent to analytics.
        if (listener != null) {
            listener.onLocationFailed();
        }
    }

    /**
     * This method calls onGoToSettingsCalled on LocationListener.
     */
    private static void notifyGoToSettingsExternalLocationListener(OnLocationListener listener) {
        // Static, unlike the other two notifiers, because it uses no instance state.
        if (listener != null) {
            listener.onGoToSettingsCalled();
        }
    }

}
