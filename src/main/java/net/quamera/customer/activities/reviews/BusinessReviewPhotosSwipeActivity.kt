/*
 * Shows a review's photos in a horizontally paged carousel that appears endless and opens as a
 * shared-element transition target. onCreate postpones the enter transition and reads the review
 * id, photo URLs and tapped index from the intent. It leaves at once when there are no photos. The
 * adapter maps each virtual position back to a photo by modulo. The tapped photo's first bind
 * loads through a bitmap target that resumes the transition on success or failure. A scroll
 * listener keeps the recycler's transition name in step with the visible photo.
 */
package net.quamera.customer.activities.reviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.databinding.ActivityBusinessReviewPhotosSwipeBinding
import net.quamera.customer.utils.GlideModule
import net.quamera.customer.utils.extensions.DataBindingUtils

class BusinessReviewPhotosSwipeActivity : BaseActivity() {

    /**
     * Part of the transition name; 0 when the intent has no such extra.
     */
    private var reviewId = 0
    private lateinit var photosUrls: List<String>
    /**
     * Index into photosUrls of the tapped photo; it decides which bind takes the bitmap-target
     * path.
     */
    private var startPosition = 0

    /**
     * Becomes true on the first bind of the tapped photo, so later binds of that photo load the
     * normal way.
     */
    private var initialLoad = false
    private lateinit var initialLoadViewTarget: CustomViewTarget<ImageView, Bitmap>

    private lateinit var binding: ActivityBusinessReviewPhotosSwipeBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.clearLightStatusBar(this)
        // Resumed only in startPostponedAnimation, once the tapped photo has loaded or failed.
        postponeEnterTransition()

        binding = DataBindingUtils.inflateActivity(
            this,
            R.layout.activity_business_review_photos_swipe
        )
        setContentView(binding.root)
        initData()
        // The position arithmetic in confViews divides by photosUrls.size, so an empty list must
        // leave before it runs.
        if (photosUrls.isEmpty()) {
            onBackPressedAction()
            return
        }
        confViews()
    }

    private fun initData() {
        reviewId = intent.getIntExtra("review_id", 0)
        photosUrls = intent.getStringArrayListExtra("photos_urls")
            ?: listOf<String>()
        startPosition = intent.getIntExtra("clicked_photo_position", 0)
    }

    private fun confViews() {
        binding.close.setOnClickListener { onBackPressedAction() }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Start near the middle of the virtually endless list so it can be swiped both ways
        val initialPosition =
            startPosition + (Integer.MAX_VALUE / photosUrls.size / 2) * photosUrls.size
        // initialPosition is a multiple of the size plus startPosition, so it maps back to the
        // tapped photo: for 3 photos and start 1, 2147483647/3/2 = 357913941, times 3 plus 1 =
        // 1073741824, and 1073741824 % 3 = 1.
        setCurrentTransitionName(initialPosition)
        binding.recyclerView.let { recyclerView ->
            recyclerView.minimumHeight = UiUtils.getScreenWidth(this)
            recyclerView.setHasFixedSize(true)
            // Makes each swipe settle on exactly one photo.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = GenericImageRecyclerAdapter()
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only horizontal movement can change the shown photo, so the name is updated
                    // just then.
                    if (dx != 0) {
                        val newTransitionNamePosition =
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        setCurrentTransitionName(newTransitionNamePosition)
                    }
                }
            })
            layoutManager.scrollToPosition(initialPosition)
        }
    }

    /**
     * Virtual adapter position to photo index; for example 7 with 3 photos gives 1. Needs a
     * non-empty list.
     */
    private fun getRealPosition(position: Int) = position % photosUrls.size

    private fun setCurrentTransitionName(position: Int) {
        // Built from the review_image_transition format with reviewId and the real index, so the
        // name follows the photo, not the virtual position.
        binding.recyclerView.transitionName = StringUtils.formatSafe(
            getString(R.string.review_image_transition),
            reviewId,
            getRealPosition(position)
        )
    }

    private inner class GenericImageRecyclerAdapter : RecyclerView.Adapter<PhotoViewHolder>() {

        private val context: Context = this@BusinessReviewPhotosSwipeActivity

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PhotoViewHolder = PhotoViewHolder(
            imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            }
        )

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            val realPos = getRealPosition(position)
            // Other photos, and the tapped photo after its first bind, use the plain Glide load
            // into the view.
            if (initialLoad || realPos != startPosition) {
                GlideModule.load(context, photosUrls[realPos], holder.imageView)
            } else {
                initialLoad = true
                // The tapped photo's first load goes through this target, so the enter transition
                // waits until the bitmap is set or the load fails.
                initialLoadViewTarget = object : CustomViewTarget<ImageView, Bitmap>(holder.imageView) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        startPostponedAnimation()
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        holder.imageView.setImageBitmap(resource)
                        startPostponedAnimation()
                    }

                    // Required by CustomViewTarget; nothing is done when the request is cleared.
                    override fun onResourceCleared(placeholder: Drawable?) {
                    }
                }
                GlideModule.loadAsBitmap(context, photosUrls[realPos], initialLoadViewTarget)
            }
        }

        /**
         * One photo gives a single item with no wrap-around; otherwise Integer.MAX_VALUE items let
         * the list be swiped far in both directions.
         */
        override fun getItemCount(): Int = if (photosUrls.size == 1) 1 else Integer.MAX_VALUE
    }

    private class PhotoViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /**
     * Called from both the success and the failure callback, so the enter transition is never left
     * postponed after the first load ends.
     */
    internal fun startPostponedAnimation() {
        startPostponedEnterTransition()
        hideProgressDialog()
    }
}
