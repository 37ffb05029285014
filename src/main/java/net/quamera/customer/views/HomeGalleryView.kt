/*
 * Shows a horizontally scrolling, page-snapping gallery of businesses, with an animated two-card
 * placeholder shown while data loads. A BusinessesRecyclerAdapter feeds the RecyclerView, and its
 * click callbacks are forwarded to this view's public lambdas, with the gallery type added to item
 * clicks. showPlaceholder hides the label and list and starts the placeholder animations. Then
 * assign or restoreRecyclerViewState fill the adapter through setupGallery, which hides the
 * placeholders again. getLayoutManagerState saves the scroll position, which is applied only after
 * the adapter has been refilled.
 */
package net.quamera.customer.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import net.quamera.customer.R
import net.quamera.customer.adapters.BusinessesRecyclerAdapter
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.databinding.ViewHomeGalleryBinding
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.utils.BusinessDividerItemDecoration
import net.quamera.customer.utils.HorizontalWideLinearLayoutManager
import net.quamera.customer.utils.extensions.inflateView

class HomeGalleryView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding: ViewHomeGalleryBinding = inflateView(R.layout.view_home_gallery)
    private val adapter: BusinessesRecyclerAdapter
    private val layoutManager: HorizontalWideLinearLayoutManager
    /**
     * Holds the type of the gallery shown last, set in setupGallery and passed as the second
     * argument of onClick. It stays null until a gallery has been set up.
     */
    private var type: String? = null
    var onClick: ((Business, String?, View, View?) -> Unit)? = null
    var onRecommendedBadgeClick: () -> Unit = {}
    var onQuameraGiftCardBadgeClick: () -> Unit = {}
    var onPromotedLabelClick: () -> Unit = {}

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeGalleryView, 0, 0)
            // Index 0 of the HomeGalleryView styleable is read as a background resource and
            // applied only when the XML sets it.
            if (typedArray.hasValue(0)) {
                ContextUtils.setBackgroundResource(binding.root, typedArray.getResourceId(0, 0))
            }
            typedArray.recycle()
        }

        val recyclerView = binding.recyclerView
        layoutManager = HorizontalWideLinearLayoutManager(context, recyclerView)
        recyclerView.layoutManager = layoutManager
        adapter = BusinessesRecyclerAdapter(context)
        // These lambdas read the callback properties at click time, so callbacks assigned after
        // construction still take effect. Item clicks are dropped while onClick is null.
        adapter.onClick = { business, coverView, reviewsView -> onClick?.invoke(business, type, coverView, reviewsView) }
        adapter.onRecommendedBadgeClick = { onRecommendedBadgeClick() }
        adapter.onQuameraGiftCardBadgeClick = { onQuameraGiftCardBadgeClick() }
        adapter.onPromotedLabelClick = { onPromotedLabelClick() }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(BusinessDividerItemDecoration(context))
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        // For example, a 1080 px screen at 3x density minus 72, 36 and 252 px gives 720 px, so
        // itemHeight is 480 px.
        val itemWidth = UiUtils.getScreenWidth(context) - resources.getDimensionPixelSize(R.dimen.offset_24dp) -
            resources.getDimensionPixelSize(R.dimen.offset_12dp) - resources.getDimensionPixelSize(R.dimen.width_84dp)
        val itemHeight = 2 * itemWidth / 3
        binding.business1PlaceholderLayout.layoutParams.width = itemWidth
        // The name placeholders are sized to itemHeight, which is two-thirds of the item width.
        binding.business1NamePlaceholder.layoutParams.width = itemHeight
        binding.business2PlaceholderLayout.layoutParams.width = itemWidth
        binding.business2NamePlaceholder.layoutParams.width = itemHeight
        binding.business1CoverPlaceholder.layoutParams.height = itemHeight
        binding.business2CoverPlaceholder.layoutParams.height = itemHeight
    }

    constructor(context: Context) : this(context, null)

    fun restoreRecyclerViewState(galleryBusinesses: GalleryBusinesses?, promotedLabels: PromotedLabels?, scrollState: Parcelable?) {
        galleryBusinesses?.let { setupGallery(it, promotedLabels) }
        // Restored after setupGallery so the layout manager has items to position. If
        // galleryBusinesses is null, the state is applied to whatever the adapter already holds.
        scrollState?.let { layoutManager.onRestoreInstanceState(it) }
    }

    fun getLayoutManagerState() = layoutManager.onSaveInstanceState()

    fun assign(galleryBusinesses: GalleryBusinesses?, promotedLabels: PromotedLabels?, showDivider: Boolean) {
        // A missing gallery hides the whole view rather than leaving the placeholders showing.
        if (galleryBusinesses == null) {
            isVisible = false
            return
        }

        setupGallery(galleryBusinesses, promotedLabels)

        // clearAnimation first, so a repeated assign restarts the fade from the beginning.
        binding.label.let {
            it.clearAnimation()
            it.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
        }

        binding.recyclerView.let {
            it.clearAnimation()
            it.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
            // New data always starts at the first card, unlike restoreRecyclerViewState, which
            // keeps the saved scroll position.
            it.scrollToPosition(0)
        }

        if (showDivider) {
            binding.topDivider.let {
                it.isVisible = true
                it.clearAnimation()
                it.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
            }
        } else {
            binding.topDivider.isVisible = false
        }
    }

    fun showPlaceholder() {
        binding.label.text = ""
        // Passing nulls empties the adapter, so old cards are not kept behind the placeholder.
        adapter.setBusinesses(null, null)

        binding.label.isVisible = false
        binding.recyclerView.isVisible = false
        binding.titlePlaceholder.isVisible = true
        binding.galleryPlaceholderLayout.isVisible = true

        // Each placeholder view must have an AnimationDrawable background, because
        // setAnimationForView casts to that type.
        binding.titlePlaceholder.setAnimationForView()
        binding.business1CoverPlaceholder.setAnimationForView()
        binding.business1NamePlaceholder.setAnimationForView()
        binding.business1AddressPlaceholder.setAnimationForView()
        binding.business2CoverPlaceholder.setAnimationForView()
        binding.business2NamePlaceholder.setAnimationForView()
        binding.business2AddressPlaceholder.setAnimationForView()

        // Makes the view visible again if an earlier assign with null hid it.
        isVisible = true
    }

    private fun setupGallery(galleryBusinesses: GalleryBusinesses, promotedLabels: PromotedLabels?) {
        // The type is stored together with the businesses, so later clicks report the type of the
        // gallery being shown.
        type = galleryBusinesses.type
        adapter.setBusinesses(galleryBusinesses.businesses, promotedLabels)

        binding.titlePlaceholder.isVisible = false
        binding.galleryPlaceholderLayout.isVisible = false

        binding.label.text = galleryBusinesses.label
        binding.label.isVisible = true
        binding.recyclerView.isVisible = true
        isVisible = true
    }

    private fun View.setAnimationForView() {
        (background as AnimationDrawable).let {
            // The exit fade duration makes the drawable blend between frames instead of switching
            // sharply.
            it.setExitFadeDuration(resources.getInteger(R.integer.content_loaders_animation_duration))
            it.start()
        }
    }
}
