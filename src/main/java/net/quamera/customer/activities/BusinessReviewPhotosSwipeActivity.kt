/*
 * Shows a review's photos in a horizontal, endlessly wrapping list that opens on the photo the
 * user tapped. onCreate postpones the enter transition and reads the review id, URL list and start
 * index from the intent. It then leaves when the list is empty, or else builds the list. The
 * adapter maps each adapter position to a photo by modulo. The first bind of the start photo loads
 * it as a bitmap, and the transition resumes only once that image is ready or has failed. The
 * list's transition name follows the visible photo so the shared-element transition can match it.
 */
package net.quamera.customer.activities

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y_2

import com.bumptech.glide.request.target.d_2

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.databinding.ActivityBusinessReviewPhotosSwipeBinding
import net.quamera.customer.utils.GlideModule
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.extensions.DataBindingUtils

import uy.b0_2
import x9.b_2

class BusinessReviewPhotosSwipeActivity : BaseActivity() {

    private lateinit var binding: ActivityBusinessReviewPhotosSwipeBinding

    private var reviewId = 0
    private lateinit var photosUrls: List<String>
    private var startPosition = 0

    /**
     * Set once the start photo has been bound through the bitmap target, so later binds of that
     * photo, including recycled ones, use the plain load.
     */
    private var initialLoad = false
    private lateinit var initialLoadViewTarget: d_2<ImageView, Bitmap>

    private fun confViews() {
        binding.close.setOnClickListener { onBackPressedAction() }

        // Start in the middle of the virtually infinite list so it can be scrolled both ways
        val infiniteValue = Int.MAX_VALUE
        // This is half of the positions that fit below Int.MAX_VALUE, counted in whole rounds of
        // the list. With 3 photos, 2147483647 / 3 / 2 = 357913941, so start index 1 becomes 1 +
        // 357913941 * 3 = 1073741824, which maps back to photo 1.
        val infiniteShift = infiniteValue / photosUrls.size / 2
        var infiniteStartPosition = startPosition
        infiniteStartPosition += infiniteShift * photosUrls.size

        // Set before scrolling so the name already matches the start photo when the postponed
        // transition resumes.
        setCurrentTransitionName(infiniteStartPosition)

        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        with(binding.recyclerView) {
            // Keeps the list at least one screen width tall.
            minimumHeight = UiUtils.getScreenWidth(this@BusinessReviewPhotosSwipeActivity)

            setHasFixedSize(true)
            y_2().attachToRecyclerView(this)
            setLayoutManager(layoutManager)
            adapter = GenericImageRecyclerAdapter()
            addOnScrollListener(object : RecyclerView.u_2() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only horizontal movement can change the photo, and the name is taken from
                    // the first item that is fully on screen.
                    if (dx != 0) {
                        setCurrentTransitionName(layoutManager.findFirstCompletelyVisibleItemPosition())
                    }
                }
            })
        }

        // Jumps straight to the shifted position without passing through earlier items.
        layoutManager.scrollToPosition(infiniteStartPosition)
    }


    /**
     * Adapter positions are not negative here, so the result lies in 0 until photosUrls.size.
     */
    private fun getRealPosition(position: Int) = position % photosUrls.size

    private fun initData() {
        with(intent) {
            reviewId = getIntExtra("review_id", 0)
            // A missing extra yields an empty list, which onCreate treats as nothing to show.
            photosUrls = getStringArrayListExtra("photos_urls") ?: emptyList()
            startPosition = getIntExtra("clicked_photo_position", 0)
        }
    }

    private fun setCurrentTransitionName(position: Int) {
        // Built from the string resource, the review id and the real photo index, so every wrapped
        // copy of a photo gets the same name.
        binding.recyclerView.transitionName = b0_2.f(
            getString(R.string.review_image_transition),
            reviewId, getRealPosition(position)
        )
    }

    private inner class GenericImageRecyclerAdapter :
        RecyclerView.h_2<PhotoViewHolder>() {

        private val context = this@BusinessReviewPhotosSwipeActivity

        /**
         * A single photo gets one item so it cannot be swiped; any other count reports
         * Int.MAX_VALUE items so the list appears endless.
         */
        override fun getItemCount() =
            if (photosUrls.size == 1) {
                1
            } else {
                Int.MAX_VALUE
            }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): PhotoViewHolder {
            return PhotoViewHolder(ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = RecyclerView.q_2(
                    RecyclerView.q_2.MATCH_PARENT,
                    RecyclerView.q_2.MATCH_PARENT,
                )
            })
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            val realPosition = getRealPosition(position)
            // Only the first bind of the start photo goes through the bitmap target, because its
            // callbacks are what resume the postponed transition.
            if (!initialLoad && realPosition == startPosition) {
                initialLoad = true
                initialLoadViewTarget =
                    object : d_2<ImageView, Bitmap>(holder.imageView) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: b_2<in Bitmap>?,
                        ) {
                            holder.imageView.setImageBitmap(resource)
                            startPostponedAnimation()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            startPostponedAnimation()
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {

                        }
                    }
                GlideModule.loadAsBitmap(
                    context,
                    photosUrls[realPosition],
                    initialLoadViewTarget
                )
            } else {
                GlideModule.load(
                    context,
                    photosUrls[realPosition],
                    holder.imageView
                )
            }
        }
    }

    /**
     * Called from the start photo's callbacks on success and on failure alike, so a failed load
     * does not leave the entry transition postponed.
     */
    fun startPostponedAnimation() {
        startPostponedEnterTransition()
        hideProgressDialog()
    }

    private class PhotoViewHolder(
        val imageView: ImageView,
    ) : RecyclerView.e0_2(imageView)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UiUtils.clearLightStatusBar(this)
        /**
         * Held until the start photo's bitmap arrives or fails; startPostponedAnimation releases
         * it.
         */
        postponeEnterTransition()

        binding = DataBindingUtils.inflateActivity(
            this,
            R.layout.activity_business_review_photos_swipe
        )
        setContentView(binding.root)

        initData()

        /**
         * Leaving here keeps confViews from dividing by a list size of zero.
         */
        if (photosUrls.isEmpty()) {
            onBackPressedAction()
        } else {
            confViews()
        }
    }
}
