/*
 * Shows one business on a map with a details card laid over it. onCreateWithData inflates the
 * layout, fills the card from the entry data and starts map setup; the ready callback then sets
 * the map controls, caps the zoom and places a marker. The bottom window inset and the card's
 * height are kept in fields, and each change to either reapplies the map padding so the map's own
 * controls sit above the card. Going back finishes the screen with an empty exit object.
 */
package net.quamera.customer.activities

import android.annotation.SuppressLint
import android.os.Bundle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import iq.m_2
import iq.q_2
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.customer.R
import net.quamera.customer.databinding.ActivityBusinessMapBinding
import net.quamera.customer.lib.data.Business
import net.quamera.customer.utils.GooglePlayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.customer.views.BusinessDetailsView

class BusinessMapActivity :
    BaseMapActivity<BusinessMapActivity.EntryDataObject>() {

    // region vars
    private lateinit var binding: ActivityBusinessMapBinding

    /**
     * The bottom inset and the card height are added together to give the bottom map padding. Both
     * stay at zero until their callbacks report a value.
     */
    private var insetBottom: Int = 0
    private var businessDetailsViewHeight: Int = 0

    /**
     * Taken from the entry data before confViews runs, because confViews reads it to fill the
     * card.
     */
    private var business: Business? = null
    // endregion

    // region override
    override fun onCreateWithData(entryDataObject: EntryDataObject, savedInstanceState: Bundle?) {
        // binding is lateinit, and confViews, the inset callbacks and the map setup all read it,
        // so it must be assigned first.
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_business_map)
        setContentView(binding.root)

        // business
        business = entryDataObject.business

        // configure views
        confViews()

        // init map
        initMapView(binding.bookingMap, savedInstanceState, mapReadyListener)
    }

    /**
     * Pushes the back button below the top inset, adding it to a 16dp margin.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        UiUtils.setMarginTop(binding.back, R.dimen.offset_16dp, insetTop)
        return true
    }

    override fun onApplyWindowInsetBottom(insetBottom: Int): Boolean {
        // save current insets
        this.insetBottom = insetBottom

        // configure Google Map padding
        setGoogleMapPadding()

        // Lifts the card above the bottom inset, adding it to an 8dp margin.
        binding.businessDetails.let {
            UiUtils.setMarginBottom(
                it,
                R.dimen.offset_8dp,
                insetBottom
            )
        }

        return true
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }
    // endregion

    // region configs
    private fun confViews() {
        binding.apply {
            businessDetails.assign(business)
            businessDetails.setBusinessDetailsListener(object : BusinessDetailsView.BusinessDetailsListener {
                override fun onDirectionsClicked(latitude: Double, longitude: Double) {
                    GooglePlayUtils.getDirections(this@BusinessMapActivity, latitude, longitude)
                }

                // When the card resizes, the map's bottom padding follows it. For example, an
                // inset of 48 and a height of 300 give 348 px.
                override fun onViewHeightChanged(height: Int) {
                    businessDetailsViewHeight = height
                    setGoogleMapPadding()
                }

                override fun onViewClicked() {
                    // empty
                }
            })
            back.setOnClickListener { backPressed() }
        }
    }

    /**
     * This does nothing while googleMap is still null, so the ready listener calls it again to
     * apply the stored values. Padding is 16dp on the left, 0 at the top and 8dp on the right.
     */
    private fun setGoogleMapPadding() = googleMap?.setPadding(
        resources.getDimensionPixelSize(R.dimen.offset_16dp),
        0,
        resources.getDimensionPixelSize(R.dimen.offset_8dp),
        insetBottom + businessDetailsViewHeight
    )
    // endregion

    // region listener
    @SuppressLint("MissingPermission")
    private val mapReadyListener = BaseMapActivity.MapReadyListener { isMapReady ->
        if (isMapReady) {
            googleMap?.apply {
                uiSettings.apply {
                    setAllGesturesEnabled(true)
                    isZoomControlsEnabled = true
                    isMapToolbarEnabled = true
                }
                // The camera opens at zoom 15, which leaves one level to zoom in before this cap
                // of 16.
                setMaxZoomPreference(16f)
                // The my-location layer is enabled only when the q_2.f check for
                // PermissionGroup.LOCATION returns true.
                if (q_2.f(this@BusinessMapActivity, PermissionGroup.LOCATION)) {
                    isMyLocationEnabled = true
                }
                setGoogleMapPadding()
                // This gets the business's nullable latitude and longitude. The lambda takes them
                // as non-null doubles, adds a fixed marker and centers the camera on it.
                m_2.b(
                    business?.location?.coordinate?.latitude,
                    business?.location?.coordinate?.longitude
                ) { latitude: Double, longitude: Double ->
                    addMarker(
                        MarkerOptions()
                            .position(LatLng(latitude, longitude))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_large))
                            .draggable(false)
                    )
                    moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 15f))
                }
            }
        }
    }
    // endregion

    // region data objects
    data class EntryDataObject(
        val business: Business
    ) : hq.a_2(NavigationUtils.ActivityStartParams.BUSINESS_MAP)

    /**
     * Carries no fields and only marks a normal exit.
     */
    class ExitDataObject : hq.b_2()
    // endregion
}
