/*
 * Draws explore map markers with custom bitmaps. Single items get one of four prebuilt pin icons
 * chosen by their selected and boost flags, and clusters get a text badge bucketed by size. The
 * library calls the onBefore…Rendered hooks when creating markers and the on…Updated hooks for
 * existing ones, and both paths share the same icon helpers. Whether a group is drawn as a cluster
 * is left to the caller's lambda.
 */
package net.quamera.customer.activities.explore

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import net.quamera.customer.R
import net.quamera.customer.mvvm.explore.ExploreMapViewModel

/**
 * A custom renderer class that extends the DefaultClusterRenderer.
 *
 * @param [context] Context used to resolve colors, drawables and layouts.
 * @param [shouldRenderAsCluster] A method that evaluates, based on the number of items in a cluster, whether it
 * should be rendered as a cluster or not.
 * @param [googleMap] Implementation of the Google Maps API.
 * @param [clusterManager] Object that represents a cluster manager.
 */
internal class ExploreMapClusterRenderer(
    private val context: Context,
    private val shouldRenderAsCluster: (clusterItemsSize: Int) -> Boolean,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<ExploreMapViewModel.MapClusterItem>,
) : DefaultClusterRenderer<ExploreMapViewModel.MapClusterItem>(context, googleMap, clusterManager) {

    /**
     * Every cluster size maps to the same backgroundSecondary color.
     */
    override fun getColor(clusterSize: Int): Int {
        return ContextCompat.getColor(context, R.color.backgroundSecondary)
    }

    /**
     * The four pin descriptors are built once at construction, so updates only pick an existing
     * one. A field holds null when its drawable could not be loaded.
     */
    private val markerSelected = createMarkerIcon(isSelected = true, hasBoost = false)
    private val markerSelectedWithBoost = createMarkerIcon(isSelected = true, hasBoost = true)
    private val marker = createMarkerIcon(isSelected = false, hasBoost = false)
    private val markerWithBoost = createMarkerIcon(isSelected = false, hasBoost = true)

    override fun onClusterItemUpdated(item: ExploreMapViewModel.MapClusterItem, marker: Marker) {
        // The icon is replaced only while the renderer still maps this marker to a cluster item;
        // otherwise the marker is left untouched.
        if (getClusterItem(marker) != null) {
            marker.setIcon(getMarkerIcon(item))
        }
    }

    override fun onClusterUpdated(cluster: Cluster<ExploreMapViewModel.MapClusterItem>, marker: Marker) {
        // Same guard for clusters: only markers the renderer still maps to a cluster receive a new
        // badge.
        if (getCluster(marker) != null) {
            marker.setIcon(generateClusterIcon(cluster.size))
        }
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<ExploreMapViewModel.MapClusterItem>,
        markerOptions: MarkerOptions,
    ) {
        markerOptions.icon(generateClusterIcon(cluster.size))
    }

    override fun onBeforeClusterItemRendered(
        item: ExploreMapViewModel.MapClusterItem,
        markerOptions: MarkerOptions,
    ) {
        markerOptions.icon(getMarkerIcon(item))
    }

    override fun shouldRenderAsCluster(cluster: Cluster<ExploreMapViewModel.MapClusterItem>): Boolean {
        // The caller's lambda fully replaces the library's size rule and sees only the item count.
        return shouldRenderAsCluster.invoke(cluster.size)
    }

    private fun getMarkerIcon(item: ExploreMapViewModel.MapClusterItem): BitmapDescriptor? {
        // Selection is tested before boost, so a selected boosted item gets
        // markerSelectedWithBoost and a selected plain one gets markerSelected. Boost alone gives
        // markerWithBoost.
        return when {
            item.selected && item.hasBoost -> {
                markerSelectedWithBoost
            }
            item.selected -> {
                markerSelected
            }
            item.hasBoost -> {
                markerWithBoost
            }
            else -> {
                marker
            }
        }
    }

    private fun createMarkerIcon(isSelected: Boolean, hasBoost: Boolean): BitmapDescriptor? {
        // Selected pins are 64 dp and others 48 dp, converted to pixels. At density 2.0 that gives
        // 128 or 96 pixels.
        val size = ((if (isSelected) 64 else 48) * context.resources.displayMetrics.density).toInt()

        val iconResource = when {
            hasBoost -> R.drawable.control_pin_boost
            else -> R.drawable.control_pin_filled
        }

        val backgroundResource = ContextCompat.getDrawable(context, iconResource)

        backgroundResource?.let {
            // The drawable is drawn at its intrinsic size onto a canvas scaled by these factors,
            // so it fills the square bitmap. For example, a 24-pixel-wide drawable with size 96
            // gives a width factor of 4.0. Width and height are scaled separately.
            val widthFactor = size / backgroundResource.intrinsicWidth.toFloat()
            val heightFactor = size / backgroundResource.intrinsicHeight.toFloat()

            backgroundResource.setBounds(0, 0, backgroundResource.intrinsicWidth, backgroundResource.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            canvas.scale(widthFactor, heightFactor)

            backgroundResource.draw(canvas)

            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
        // Reached only when the drawable resource could not be loaded, leaving the corresponding
        // pin field null.
        return null
    }

    /**
     * Generates custom cluster item icon based on provided number of markers within a cluster.
     *
     * @param [clusterSize] Provided clusterSize param from the cluster rendering methods — onClusterUpdated(),
     * onBeforeClusterRendered().
     *
     * @return BitmapDescriptor object generated from Bitmap.
     */
    private fun generateClusterIcon(clusterSize: Int): BitmapDescriptor {
        // Sizes up to 10 show the exact number and larger ones are bucketed. For example, 15 shows
        // "+10", 35 shows "+20", and 51 or more shows "+50".
        val clusterText = when {
            (clusterSize in 0..10) -> "$clusterSize"
            (clusterSize in 11..20) -> "+10"
            (clusterSize in 21..50) -> "+20"
            else -> "+50"
        }
        // A fresh view and IconGenerator are created on every call. makeIcon renders clusterText
        // over the cluster background drawable into a bitmap.
        val clusterItemView = View.inflate(context, R.layout.cluster_item_layout, null)
        val iconFactory = IconGenerator(context)
        iconFactory.setContentView(clusterItemView)
        iconFactory.setBackground(ContextCompat.getDrawable(context, R.drawable.explore_map_cluster_icon))
        return BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(clusterText))
    }
}
