/*
 * Header for a service screen with three parts: a horizontal row of square, round-cornered photos,
 * a description, and an options view shown only when there is more than one variant. assign stores
 * the service, and the private adapter reads the photo list from that stored field on every count
 * and bind, so the row shows nothing until assign runs. Photo taps go to photoClickedListener with
 * the image and its view.
 */
package net.quamera.customer.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.databinding.ViewServiceDetailsHeaderBinding
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.cust.SimpleImage
import net.quamera.customer.utils.GlideModule
import net.quamera.customer.utils.ServiceUtils
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.setTextAndVisibility

class ServiceDetailsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewServiceDetailsHeaderBinding = inflateView(
        R.layout.view_service_details_header
    )

    /**
     * The adapter's only data source; while it is null, getItemCount returns 0.
     */
    private var service: Service? = null
    private val photosAdapter = PhotosAdapter()

    var photoClickedListener: ((photo: SimpleImage, view: View) -> Unit)? = null

    init {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            adapter = photosAdapter

            val offset = resources.getDimensionPixelSize(R.dimen.offset_8dp)

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Each photo gets an 8dp gap on its right except the last, so the row ends
                    // flush with no trailing space.
                    outRect.right = if (parent.getChildAdapterPosition(view) == photosAdapter.itemCount - 1) {
                        0
                    } else offset
                }
            })
        }
    }

    fun assign(service: Service) {
        this.service = service

        val photos = service.photos
        // When there are no photos, the adapter is not notified; the row is hidden instead, so any
        // earlier items are not seen.
        if (!photos.isNullOrEmpty()) {
            binding.recyclerView.visibility = VISIBLE
            // The 16dp top gap separates the description from the photo row only while that row is
            // visible.
            binding.description.setPadding(0, resources.getDimensionPixelOffset(R.dimen.offset_16dp), 0, 0)
            photosAdapter.notifyDataSetChanged()
        } else {
            binding.recyclerView.visibility = GONE
            binding.description.setPadding(0, 0, 0, 0)
        }

        binding.description.setTextAndVisibility(ServiceUtils.getFormattedDescriptionIfNeeded(context, service))

        val variants = service.variants
        // Null or single-variant lists give 0 or 1, which hides the options view; two or more
        // variants show it.
        if ((variants?.size ?: 0) > 1) {
            binding.options.visibility = VISIBLE
        } else {
            binding.options.visibility = GONE
        }
    }

    private inner class PhotosAdapter :
        RecyclerView.Adapter<PhotoHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
            val view = SingleRoundCornerImageView(context).apply {
                setRoundCorners(true)
                setRadius(resources.getDimensionPixelSize(R.dimen.offset_8dp))
                scaleType = ImageView.ScaleType.CENTER_CROP

                // Every photo view gets the same transition name, taken from one string resource.
                ViewCompat.setTransitionName(
                    this,
                    context.getString(R.string.service_image_transition)
                )

                val rightPadding = resources.getDimensionPixelSize(R.dimen.offset_8dp)
                val verticalPadding = resources.getDimensionPixelSize(R.dimen.offset_24dp)
                val horizontalMargins = rightPadding * 2

                // Example: on a 1080px-wide screen at 3x density, 8dp is 24px and 24dp is 72px, so
                // (1080 − 72 − 48) / 2.7916667 ≈ 343.9, truncated to a 343px square.
                val elementSize = ((UiUtils.getScreenWidth(context) - verticalPadding - horizontalMargins) / 2.7916667f).toInt()

                layoutParams = RelativeLayout.LayoutParams(elementSize, elementSize)
            }

            return PhotoHolder(view)
        }

        override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
            // position stays below getItemCount, which reads the same list, so get is in range
            // while the stored service is unchanged.
            val photo = service?.photos?.get(position)
            photo?.let { image ->
                GlideModule.loadWithThumbnail(context, image.url, holder.view)

                // The listener is looked up at tap time, so it can be assigned after the photos
                // are bound.
                holder.view.setOnClickListener {
                    photoClickedListener?.invoke(image, holder.view)
                }
            }
        }

        override fun getItemCount(): Int {
            val photos = service?.photos
            return photos?.size ?: 0
        }
    }

    private class PhotoHolder(val view: SingleRoundCornerImageView) : RecyclerView.ViewHolder(view)
}
