/*
 * Shows one business on a map, with a details panel and a back button. onCreateWithData inflates
 * the layout, stores the business, wires the views and then starts the map through initMapView.
 * When the map is ready, the listener enables gestures, zoom controls and the toolbar, caps the
 * zoom, and shows the user's location only if permission is granted. It then places a marker on
 * the business and centres the camera there. The map's bottom padding equals the window inset plus
 * the panel height, and it is recomputed whenever either value changes.
 */
package net.quamera.customer.activities

import android.annotation.SuppressLint
import android.os.Bundle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import jq.checkIfPermissionGranted
import jq.letNotNull
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.customer.R
import net.quamera.customer.databinding.ActivityBusinessMapBinding
import net.quamera.customer.lib.data.Business
import net.quamera.customer.utils.GooglePlayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.customer.views.BusinessDetailsView

class BusinessMapActivityOld : BaseMapActivity<BusinessMapActivityOld.EntryDataObject>() {

    /**
     * isMyLocationEnabled is set only after checkIfPermissionGranted passes, which is why the lint
     * check is suppressed here.
     */
    @SuppressLint("MissingPermission")
    private val mapReadyListener = MapReadyListener { success ->
        if (success) {
            googleMap?.let { googleMap ->
                val mapSettings = googleMap.uiSettings
                mapSettings.setAllGesturesEnabled(true)
                mapSettings.isZoomControlsEnabled = true
                mapSettings.isMapToolbarEnabled = true

                googleMap.setMaxZoomPreference(MAX_ZOOM)

                if (checkIfPermissionGranted(PermissionGroup.LOCATION)) {
                    googleMap.isMyLocationEnabled = true
                }

                // Padding values stored before the map existed are applied here, because earlier
                // calls found googleMap null.
                setGoogleMapPadding()

                letNotNull(business?.location?.coordinate?.latitude, business?.location?.coordinate?.longitude) { lat, lng ->
                    val markerOptions = MarkerOptions()
                        .position(LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_large))
                        .draggable(false)

                    googleMap.addMarker(markerOptions)

                    // Zoom 15 stays under the MAX_ZOOM cap of 16 set above.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 15.0f))
                }
            }
        }
    }

    private lateinit var binding: ActivityBusinessMapBinding

    /**
     * Stays 0 until the details view first reports its height.
     */
    private var businessDetailsViewHeight = 0

    private var business: Business? = null

    private var insetBottom = 0

    private fun confViews() {
        binding.businessDetails.apply {
            assign(business)

            setBusinessDetailsListener(object : BusinessDetailsView.BusinessDetailsListener {
                override fun onViewClicked() {}
                override fun onDirectionsClicked(latitude: Double, longitude: Double) {
                    GooglePlayUtils.getDirections(this@BusinessMapActivityOld, latitude, longitude)
                }

                override fun onViewHeightChanged(height: Int) {
                    // The panel height feeds the padding, so the map's controls stay above the
                    // panel as it grows or shrinks.
                    businessDetailsViewHeight = height
                    setGoogleMapPadding()
                }
            })
        }

        binding.back.setOnClickListener {
            backPressed()
        }
    }

    /**
     * Worked example: an inset of 48 px and a panel of 300 px give a bottom padding of 348 px. The
     * left side uses offset_16dp and the right side offset_8dp.
     */
    private fun setGoogleMapPadding() {
        googleMap?.setPadding(
            resources.getDimensionPixelSize(R.dimen.offset_16dp),
            0,
            resources.getDimensionPixelSize(R.dimen.offset_8dp),
            insetBottom + businessDetailsViewHeight
        )
    }

    override fun backPressed() {
        // Leaving always finishes with an empty exit object.
        finishWithResult(ExitDataObject())
    }

    override fun onApplyWindowInsetBottom(insetBottom: Int): Boolean {
        // The inset is kept, so a later panel height change still adds it.
        this.insetBottom = insetBottom

        setGoogleMapPadding()

        // Lifts the panel above the bottom inset, plus the offset_8dp dimension.
        UiUtils.setMarginBottom(binding.businessDetails, R.dimen.offset_8dp, insetBottom)
        return true
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        UiUtils.setMarginTop(binding.back, R.dimen.offset_16dp, insetTop)

        return true
    }

    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        // binding must be set before confViews and initMapView, because both read it.
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_business_map) as ActivityBusinessMapBinding
        setContentView(binding.root)

        // Assigned before confViews, because the details view is filled from it.
        business = data.business

        confViews()

        binding.apply {
            initMapView(bookingMap, savedInstanceState, mapReadyListener)
        }
    }

    data class EntryDataObject(
        val business: Business
    ) : iq.a_2(NavigationUtils.ActivityStartParams.BUSINESS_MAP_OLD)

    class ExitDataObject : iq.b_2()

}
