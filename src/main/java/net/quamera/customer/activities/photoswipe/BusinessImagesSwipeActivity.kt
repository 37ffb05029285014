/*
 * Shows a full-screen, horizontally paged gallery of image URLs from the view model, one image per
 * page, with a counter and an extras bar. confViews builds the pager from a horizontal
 * LinearLayoutManager and a PagerSnapHelper, so each fling settles on a single page. It also wires
 * listeners that send close, report, extras clicks, settled page changes and end-of-list scrolls
 * to the view model. observeViewModel goes the other way and pushes LiveData values for URLs,
 * position, selected image, total count and visibility into the views.
 */
package net.quamera.customer.activities.photoswipe

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.adapters.SimpleRecyclerAdapter
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.databinding.ActivityBusinessImagesSwipeBinding
import net.quamera.customer.mvvm.photoswipe.BusinessImagesSwipeViewModel
import net.quamera.customer.utils.GlideModule
import net.quamera.customer.views.InspirationExtrasView

class BusinessImagesSwipeActivity :
    BaseBindingViewModelActivity<BusinessImagesSwipeViewModel, ActivityBusinessImagesSwipeBinding>() {

    /**
     * Created in confViews and read by the imagesUrls observer, so confViews must run before that
     * observer gets a value, or the lateinit read throws.
     */
    private lateinit var adapter: Adapter

    override fun layoutRes(): Int = R.layout.activity_business_images_swipe

    private class Adapter(context: Context) : SimpleRecyclerAdapter<String, ImageView>(context) {

        override fun createItemView(): ImageView {
            return ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                ViewCompat.setTransitionName(this, context.getString(R.string.inspiration_image_transition))
            }
        }


        /**
         * The item, which may be null, is turned into its IMAGE-type thumbnail URL by
         * ThumbnailsUtils, and GlideModule.loadWithThumbnail gets the context, that URL and the
         * page view.
         */
        override fun bindItemView(view: ImageView, item: String?, position: Int) {
            GlideModule.loadWithThumbnail(
                context,
                ThumbnailsUtils.getThumbnailImageUrl(item, ThumbnailsUtils.ThumbnailType.IMAGE),
                view,
            )
        }

    }

    override fun confViews() {
        UiUtils.clearLightStatusBar(this)

        binding.close.setOnClickListener { backPressed() }
        binding.report.setOnClickListener { viewModel.reportClicked() }

        // Keeps the pager at least as tall as the screen is wide, even before any image loads: a
        // 1080 px wide screen gives a 1080 px minimum height.
        binding.recyclerView.minimumHeight = UiUtils.getScreenWidth(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.setHasFixedSize(true)

        val helper = PagerSnapHelper()
        // The same helper is used in the scroll listener below to find the page it snapped to.
        helper.attachToRecyclerView(binding.recyclerView)

        adapter = Adapter(this)
        binding.recyclerView.adapter = adapter
        binding.counter.attachToRecyclerView(binding.recyclerView, false)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once scrolling stops, so a swipe across several pages sends one
                // selectedPhotoChanged with the settled index. If no snap view is found, nothing
                // is sent, and a missing layout manager falls back to index 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    helper.findSnapView(recyclerView.layoutManager)?.let { view ->
                        viewModel.selectedPhotoChanged(recyclerView.layoutManager?.getPosition(view) ?: 0)
                    }
                }
            }
        })

        binding.recyclerView.setScrollEndListener {
            viewModel.endOfListReached()
        }

        binding.extras.setListener(object : InspirationExtrasView.Listener {
            override fun onShareClicked() = viewModel.extrasShareClicked()
            override fun onCommentsClicked() = viewModel.extrasCommentsClicked()
            override fun onLikeClicked() = viewModel.extrasLikeClicked()
        })
    }

    override fun observeViewModel() {
        viewModel.showReport.observe(this) { show ->
            binding.report.isVisible = show
        }
        // isInvisible keeps the extras bar's layout space while hidden, whereas the report
        // button's isVisible false takes it out of the layout.
        viewModel.showExtras.observe(this) { show ->
            binding.extras.isInvisible = !show
        }

        viewModel.imagesUrls.observe(this) { images ->
            adapter.setItems(images)
        }
        // The pager jumps to the index without animation, and the counter is moved separately so
        // it shows the same position.
        viewModel.selectedPosition.observe(this) { selectedPhotoIndex ->
            binding.recyclerView.scrollToPosition(selectedPhotoIndex)
            binding.counter.forceScrollToPosition(selectedPhotoIndex)
        }

        viewModel.legacySelectedImage.observe(this) { image ->
            binding.extras.assign(image)
        }
        // The counter's total comes from its own LiveData, not from the number of URLs given to
        // the adapter.
        viewModel.legacyTotalCount.observe(this) { total ->
            binding.counter.notifyDataSetUpdate(total)
        }
    }
}
