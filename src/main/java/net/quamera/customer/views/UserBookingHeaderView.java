/*
 * Shows the header of a booking: its status, a static map with a marker at the business location,
 * the business details and an optional review mark, and reports taps to a host listener. init
 * inflates the layout, wires click handlers and a map gesture detector, and starts loading the map
 * asynchronously when Google Play services are available; otherwise it shows a placeholder. Map
 * readiness and assign can happen in either order, so both paths try to place the marker, and
 * mMarkerAdded limits this to one attempt. The host forwards its lifecycle calls to the map view
 * through the on* methods.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.g_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewUserBookingHeaderBinding;
import net.quamera.customer.lib.data.BookingStatus;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.cust.Coordinate;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver;
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver;
import net.quamera.customer.utils.GooglePlayUtils;
import net.quamera.customer.utils.mvvm.RealResourcesResolver;

public class UserBookingHeaderView extends LinearLayout {

    private ViewUserBookingHeaderBinding binding;
    /**
     * This is created during field initialization, before init runs, using the context that the
     * super constructor stored.
     */
    private final ResourcesResolver resourcesResolver = new RealResourcesResolver(getContext());

    public interface Listener {
        void onBusinessClicked();
        void onMapClicked(View view);
        void onMapPlaceholderClicked();
        void onReviewClicked(int reviewId);
    }

    /**
     * Set once the map callback has started configuring the map; after that, assign places the
     * marker itself.
     */
    private boolean mapInitialized;
    private GoogleMap googleMap;
    private GestureDetector gestureDetector;
    private Listener listener;
    private Business mBusiness;
    private AppointmentDetails mAppointmentDetails;
    private Double mLatitude;
    private Double mLongitude;
    /**
     * Becomes true after the first marker attempt, even when the coordinate was null, so no later
     * call adds a marker.
     */
    private boolean mMarkerAdded;
    /**
     * Holds the last height reported by the business details view; it is used as the base of the
     * map's bottom padding.
     */
    private int businessDetailsViewHeight = 0;

    public UserBookingHeaderView(Context context) {
        super(context);
        init();
    }

    public UserBookingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserBookingHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void handleReviewClicked() {
        if (listener != null) {
            // Relies on assign having stored details that contain a review; the review views are
            // visible only when a review with a rank exists.
            listener.onReviewClicked(mAppointmentDetails.getReview().getId());
        }
    }

    /**
     * Sets layout, when view is inflated.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding =  g_2.f(inflater, R.layout.view_user_booking_header, this, true);

        binding.businessDetails.setBusinessDetailsListener(new BusinessDetailsView.BusinessDetailsListener() {
            @Override
            public void onDirectionsClicked(double latitude, double longitude) {
                GooglePlayUtils.getDirections(getContext(), latitude, longitude);
            }

            @Override
            public void onViewClicked() {
                if (listener != null) {
                    listener.onBusinessClicked();
                }
            }

            @Override
            public void onViewHeightChanged(int height) {
                businessDetailsViewHeight = height;
                // Re-applies the map padding for the new height. This has no effect until the map
                // is ready, and onMapReady applies the stored height at that point.
                updateGoogleMapPadding();
            }
        });

        binding.mapPlaceholder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMapPlaceholderClicked();
                }
            }
        });

        initMapIfNeeded();

        gestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent arg0) {
                // Returning true from onDown lets the detector go on to report single taps and
                // double taps.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    // The listener receives the business details view, not the map view.
                    listener.onMapClicked(binding.businessDetails);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    listener.onMapClicked(binding.businessDetails);
                }
                return true;
            }

        });

        // Taps on the map reach the host through this detector; the map's own gestures are turned
        // off once it is ready.
        binding.map.setGestureDetector(gestureDetector);

        binding.reviewTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleReviewClicked();
            }
        });

        binding.reviewMark.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleReviewClicked();
            }
        });
    }

    private void initMapIfNeeded() {
        // Without Play services, the map is never loaded, so googleMap stays null, mapInitialized
        // stays false, and no marker or padding is ever set.
        int googlePlayServicesAvailability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        if (googlePlayServicesAvailability != ConnectionResult.SUCCESS) {
            binding.mapPlaceholder.setVisibility(View.VISIBLE);
            return;
        }

        // init is the only caller, so on a new view googleMap is always null here.
        if (googleMap == null) {
            binding.map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    UserBookingHeaderView.this.googleMap = googleMap;
                    if (UserBookingHeaderView.this.googleMap != null) {
                        try {
                            // Set first, so later assign calls still try to place the marker even
                            // if one of the settings below throws.
                            mapInitialized = true;
                            UserBookingHeaderView.this.googleMap.getUiSettings().setAllGesturesEnabled(false);
                            UserBookingHeaderView.this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                            UserBookingHeaderView.this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                            // Caps zoom at 16; the camera move in setMapMarker uses zoom 15, which
                            // is within this cap.
                            UserBookingHeaderView.this.googleMap.setMaxZoomPreference(16f);

                            updateGoogleMapPadding();

                            // Handles the case where assign ran before the map was ready, using
                            // the appointment's business, which assign also stores as mBusiness.
                            if (!mMarkerAdded && mAppointmentDetails != null && mAppointmentDetails.getBusiness() != null && mAppointmentDetails.getBusiness().getLocation() != null) {
                                setMapMarker(mAppointmentDetails.getBusiness().getLocation().getCoordinate());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private void setMapMarker(Coordinate coordinate) {
        if (coordinate != null) {
            mLatitude = coordinate.getLatitude();
            mLongitude = coordinate.getLongitude();
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(mLatitude, mLongitude))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                    .draggable(false));
            // Centers on the marker at zoom 15 immediately, without animation.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mLatitude, mLongitude), 15));
        }
        // Set even for a null coordinate, so a missing location is not retried later.
        mMarkerAdded = true;
    }

    private void updateGoogleMapPadding() {
        if (googleMap != null) {
            // Left padding is 20dp and bottom padding is the details height plus 6dp. For example,
            // a 300px details view at 3x density gives 300 + 18 = 318px of bottom padding.
            googleMap.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_20dp), 0, 0,
                    businessDetailsViewHeight + getResources().getDimensionPixelSize(R.dimen.offset_6dp));
        }
    }

    public void assign(AppointmentDetails appointmentDetails, UtilsResolver utilsResolver) {
        mAppointmentDetails = appointmentDetails;
        // appointmentDetails must not be null; its business may be null, and it is passed to the
        // details view as it is.
        mBusiness = appointmentDetails.getBusiness();

        // A payable appointment shows the call-for-payment status, except when it is still
        // awaiting prepayment, in which case it shows its normal status.
        if (mAppointmentDetails.getPaymentInfo() != null && mAppointmentDetails.getPaymentInfo().getPayable() &&
                mAppointmentDetails.getStatus() != BookingStatus.AWAITING_PREPAYMENT) {

            binding.bookingStatus.assign(BookingStatusView.Params
                    .createForCallForPayment(resourcesResolver));
        } else {
            binding.bookingStatus.assign(BookingStatusView.Params
                    .createForBookingStatus(mAppointmentDetails.getStatus(), utilsResolver));
        }

        // The marker is added here only when the map became ready first; otherwise onMapReady adds
        // it from mAppointmentDetails.
        if (mapInitialized && !mMarkerAdded && mBusiness != null && mBusiness.getLocation() != null) {
            setMapMarker(mBusiness.getLocation().getCoordinate());
        }

        binding.businessDetails.assign(mBusiness);

        // The review row needs both a review and a rank; otherwise both views are hidden, so a new
        // assign clears a review shown earlier.
        if (appointmentDetails.getReview() != null && appointmentDetails.getReview().getRank() != null) {
            binding.reviewTitle.setVisibility(View.VISIBLE);

            binding.reviewMark.setVisibility(View.VISIBLE);
            binding.reviewMark.setMark(appointmentDetails.getReview().getRank());
        } else {
            binding.reviewTitle.setVisibility(View.GONE);
            binding.reviewMark.setVisibility(View.GONE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        try {
            // Passes the host's saved state to the map view. This forward and the ones below print
            // and swallow any exception, so a map failure does not stop the host's lifecycle.
            binding.map.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        try {
            if (binding.map != null) {
                binding.map.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLowMemory() {
        try {
            if (binding.map != null) {
                binding.map.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        try {
            if (binding.map != null) {
                binding.map.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        try {
            if (binding.map != null) {
                binding.map.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        try {
            if (binding.map != null) {
                // Saves the map view's state into the host's bundle, which is later passed back to
                // onCreate.
                binding.map.onSaveInstanceState(outState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
