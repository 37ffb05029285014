package net.quamera.customer.discovery

import android.graphics.Point
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.zzd
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.math.cos
import kotlin.math.pow
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.explore.ExploreMapActivity
import net.quamera.customer.mvvm.explore.ExploreMapViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup

/** The search results on a map, searched again for the area the map settles on. */
@RunWith(AppRunner::class)
@Config(shadows = [MapOnDevice::class])
class MapTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()

        fun names(vm: ExploreMapViewModel) = vm.businessesParams.value.map { it.businessName }
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun theMapShowsTheBusinessesOfTheAreaItSettlesOn() {
        val (_, results) = ExploreTest.results(ExploreViewModel.EntryDataObject.Basic())
        results.onMapButtonClicked()
        val screen = Robolectric.buildActivity(ExploreMapActivity::class.java, AppRun.nextStarted(ExploreMapActivity::class.java)).setup().get()
        AppRun.runUntil { MapOnDevice.map?.ready == true }
        val map = MapOnDevice.map!!
        map.fire("setOnMapLoadedCallback")

        // The user drags the map to Lake Road, close in.
        map.drag(LatLng(40.72, -74.0), 16f)
        AppRun.runUntil { names(screen.viewModel).isNotEmpty() }
        assertEquals(listOf("Lumen Nails & Spa"), names(screen.viewModel))

        // Zoomed out over Springfield, the map searches that area again.
        map.drag(LatLng(40.715, -74.005), 13f)
        AppRun.runUntil { names(screen.viewModel).size > 1 }
        assertEquals(setOf("Studio Verde Hair", "Oak & Blade Barbers", "Lumen Nails & Spa"), names(screen.viewModel).toSet())
    }
}

/**
 * A device's Google map behind the Maps library's MapView (no Play services under Robolectric): getMapAsync hands the
 * app a real GoogleMap over [DeviceMap], as MapsInitializer would first set up the library's factories.
 */
@Implements(MapView::class)
class MapOnDevice : ShadowViewGroup() {
    @RealObject
    private lateinit var view: MapView

    companion object {
        var map: DeviceMap? = null
    }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate::class.java) { m, a ->
            ObjectWrapper.wrap(when (m.name) {
                "newCameraPosition" -> { _: CameraPosition -> a[0] as CameraPosition }
                "newLatLng" -> { c: CameraPosition -> CameraPosition(a[0] as LatLng, c.zoom, c.tilt, c.bearing) }
                "newLatLngZoom" -> { _: CameraPosition -> CameraPosition(a[0] as LatLng, a[1] as Float, 0f, 0f) }
                else -> throw UnsupportedOperationException(m.name)
            })
        })
        BitmapDescriptorFactory.zza(stub(zzi::class.java) { _, a -> ObjectWrapper.wrap(a.firstOrNull() ?: "default") })
        val device = DeviceMap(view).also { map = it }
        Handler(Looper.getMainLooper()).post { callback.onMapReady(device.googleMap); device.ready = true }
    }
}

/**
 * The map a device shows in [view]: it keeps its camera and the listeners the app sets, moves when asked or dragged,
 * and answers what part of the world it shows (256 dp tiles, one more zoom level doubling the scale).
 */
class DeviceMap(private val view: MapView) {
    var ready = false
    private var camera = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
    private val listeners = HashMap<String, Pair<Any, Class<*>>>()
    private val finishing = ArrayList<zzd>()

    val googleMap = GoogleMap(stub(IGoogleMapDelegate::class.java) { m, a ->
        when {
            m.name == "getCameraPosition" -> camera
            m.name == "getProjection" -> projection()
            m.name == "moveCamera" || m.name.startsWith("animateCamera") -> {
                @Suppress("UNCHECKED_CAST")
                move(ObjectWrapper.unwrap<(CameraPosition) -> CameraPosition>(a[0] as IObjectWrapper)(camera), REASON_API)
                // The callback of an animation hears it finish once the camera settles.
                a.drop(1).filterIsInstance<zzd>().forEach { finishing.add(it) }
                null
            }
            m.name.startsWith("setOn") -> {
                if (a[0] != null) listeners[m.name] = a[0]!! to m.parameterTypes[0] else listeners.remove(m.name)
                null
            }
            else -> Default
        }
    })

    /** Calls the listener the app set through [setter] (its one method), as the map does. */
    fun fire(setter: String, vararg args: Any) {
        val (listener, type) = listeners.getValue(setter)
        type.declaredMethods.single().invoke(listener, *args)
    }

    /** The user drags and zooms the map to [target]; once the frames have shown it moving, the camera settles. */
    fun drag(target: LatLng, zoom: Float) {
        move(CameraPosition(target, zoom, 0f, 0f), REASON_GESTURE)
        var frames = 0
        AppRun.runUntil(Duration.ofSeconds(5)) { ++frames > 3 }
        finishing.onEach { it.zzc() }.clear() // the library's CancelableCallback.onFinish
        fire("setOnCameraIdleListener")
    }

    private fun move(to: CameraPosition, reason: Int) {
        camera = to
        listeners["setOnCameraMoveStartedListener"]?.let { fire("setOnCameraMoveStartedListener", reason) }
        listeners["setOnCameraMoveListener"]?.let { fire("setOnCameraMoveListener") }
    }

    private fun projection() = stub(IProjectionDelegate::class.java) { m, a ->
        val density = view.resources.displayMetrics.density
        val width = (if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels) / density
        val height = (if (view.height > 0) view.height else view.resources.displayMetrics.heightPixels) / density
        val lonPerDp = 360.0 / (256.0 * 2.0.pow(camera.zoom.toDouble()))
        val latPerDp = lonPerDp * cos(Math.toRadians(camera.target.latitude))
        fun at(x: Double, y: Double) = LatLng(camera.target.latitude - (y - height / 2) * latPerDp, camera.target.longitude + (x - width / 2) * lonPerDp)
        when (m.name) {
            "getVisibleRegion" -> {
                val (farLeft, farRight, nearLeft, nearRight) = listOf(at(0.0, 0.0), at(width.toDouble(), 0.0), at(0.0, height.toDouble()), at(width.toDouble(), height.toDouble()))
                VisibleRegion(nearLeft, nearRight, farLeft, farRight, LatLngBounds(nearLeft, farRight))
            }
            "fromScreenLocation" -> ObjectWrapper.unwrap<Point>(a[0] as IObjectWrapper).let { at(it.x / density.toDouble(), it.y / density.toDouble()) }
            "toScreenLocation" -> (a[0] as LatLng).let {
                ObjectWrapper.wrap(Point((((it.longitude - camera.target.longitude) / lonPerDp + width / 2) * density).toInt(),
                    (((camera.target.latitude - it.latitude) / latPerDp + height / 2) * density).toInt()))
            }
            else -> Default
        }
    }

    private companion object {
        const val REASON_GESTURE = 1
        const val REASON_API = 2
    }
}

private object Default

/**
 * An implementation of the library's binder interface [type]: [answer], or else what a remote end that keeps nothing
 * answers (nothing, zero, false, a like object for an interface); two objects are the same only if identical.
 */
private fun <T> stub(type: Class<T>, answer: (Method, Array<Any?>) -> Any? = { _, _ -> Default }): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
        val a = args ?: emptyArray()
        val r = if (m.declaringClass == Any::class.java) Default else answer(m, a)
        when {
            r !== Default -> r
            m.name == "equals" || (m.returnType == Boolean::class.javaPrimitiveType && a.size == 1 && m.parameterTypes[0] == type) -> proxy === a[0]
            m.name == "hashCode" -> System.identityHashCode(proxy)
            m.name == "toString" -> type.name
            m.returnType == Boolean::class.javaPrimitiveType -> false
            m.returnType == Float::class.javaPrimitiveType -> 0f
            m.returnType == Int::class.javaPrimitiveType -> 0
            m.returnType.isInterface && IInterface::class.java.isAssignableFrom(m.returnType) -> stub(m.returnType)
            else -> null
        }
    })
