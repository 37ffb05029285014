/*
 * Hosts a Google MapView inside an activity, obtains its GoogleMap asynchronously and forwards
 * each activity lifecycle callback to the view. A subclass calls initMapView from its creation
 * path. The listener then gets true only once the map object has arrived. It gets false if
 * MapView.onCreate throws, if Play services do not report SUCCESS, or if a map is already held.
 * Until initMapView stores the view, every lifecycle forward does nothing.
 */
package net.quamera.customer.activities

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import net.quamera.customer.activities.base.BaseControllerActivity

abstract class BaseMapActivity<T: iq.a_2>: BaseControllerActivity<T>() {

    fun interface MapReadyListener {
        fun onMapReady(success: Boolean)
    }

    private var mapView: MapView? = null
    protected var googleMap: GoogleMap? = null

    companion object {
        /**
         * Subclasses pass this as the map's maximum zoom preference.
         */
        const val MAX_ZOOM = 16.0f
    }

    private fun isGooglePlayServicesAvailable(): Boolean {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        return status == ConnectionResult.SUCCESS
    }

    protected fun initMapView(
        mapView: MapView,
        savedInstanceState: Bundle?,
        listener: MapReadyListener?
    ) {
        // The view is stored before onCreate runs, so the lifecycle forwards reach it even when
        // onCreate throws.
        this.mapView = mapView
        runCatching {
            mapView.onCreate(savedInstanceState)
        }.onFailure {
            it.printStackTrace()
            listener?.onMapReady(false)
        }.onSuccess {
            // A second call while googleMap is already set reports false, although the existing
            // map stays in place.
            if (isGooglePlayServicesAvailable() && googleMap == null) {
                mapView.getMapAsync { googleMap ->
                    this.googleMap = googleMap

                    listener?.onMapReady(true)
                }
            } else {
                listener?.onMapReady(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Super runs first, and any exception from the map view is caught, so it never leaves the
        // lifecycle callback.
        runCatching {
            mapView?.onDestroy()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        runCatching {
            mapView?.onLowMemory()
        }
    }

    override fun onPause() {
        super.onPause()
        runCatching {
            mapView?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            mapView?.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        runCatching {
            mapView?.onSaveInstanceState(outState)
        }
    }

    override fun onStart() {
        super.onStart()
        runCatching {
            mapView?.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        runCatching {
            mapView?.onStop()
        }
    }
}
