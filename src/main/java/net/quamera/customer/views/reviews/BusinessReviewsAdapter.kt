/*
 * Feeds a RecyclerView for a business reviews screen: a summary header, a fixed title row, a
 * verified-reviews explanation, one row per review, and optionally a trailing loader. initData
 * stores the data and rebuilds viewTypes, the list of row kinds behind getItemViewType and
 * getItemCount. onBindViewHolder also uses viewTypes to find which review a row shows, from the
 * position of the first review row. showLoader only appends a loader row, so the loader comes
 * after whatever rows initData built, and the next initData drops it. Every change redraws the
 * whole list with notifyDataSetChanged.
 */
package net.quamera.customer.views.reviews

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.lib.data.cust.review.ReviewNumPerRank
import net.quamera.customer.views.BusinessReviewsHeaderView
import net.quamera.customer.views.ListBottomLoaderView
import net.quamera.customer.views.ReviewView

class BusinessReviewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var rank: Float = 0f
    private var stars: Int = 0
    private var count: Int = 0
    private var googleRating: Double? = null
    private var googleCount: Int? = null
    private var yelpRating: Double? = null
    private var yelpCount: Int? = null
    private var reviewNumPerRank: ReviewNumPerRank? = null
    private var reviews: List<ReviewDetailed> = emptyList()
    private var listener: ReviewView.ReviewListener? = null

    /**
     * Holds one entry per adapter position, each a TYPE_ constant, so its size is the item count.
     */
    private val viewTypes = ArrayList<Int>()

    override fun getItemViewType(position: Int) = viewTypes[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                // The title and explanation rows are plain TextViews that are built and styled
                // once per holder and never bound afterwards.
                TYPE_HEADER -> HeaderViewHolder(BusinessReviewsHeaderView(parent.context))
                TYPE_REVIEW_TEXT -> VerifiedTitleViewHolder(TextView(parent.context).apply {
                    text = context.getString(R.string.business_details_reviews)
                    applyMargins(this, 0)
                    setTextColor(ContextCompat.getColor(context, R.color.contentPrimary))
                    setTextAppearance(context, R.style.TextRegSmallBold)
                })
                TYPE_VERIFIED_EXPLANATION -> VerifiedDescriptionTextViewHolder(TextView(parent.context).apply {
                    text = context.getString(R.string.review_verified_info)
                    // Only the explanation gets the 24dp bottom spacing; the title passes 0.
                    applyMargins(this, context.resources.getDimensionPixelSize(R.dimen.offset_24dp))
                    setTextColor(ContextCompat.getColor(context, R.color.contentSecondary))
                    setTextAppearance(context, R.style.TextSmall)
                })
                TYPE_LOADER -> LoaderViewHolder(ListBottomLoaderView(parent.context))
                else -> {
                    // Any type other than the four above becomes a review row. The listener is
                    // fixed when the holder is created, so a recycled holder keeps the listener
                    // that was current then, even after initData is called with a new one.
                    ReviewView(parent.context).apply {
                        setReviewListener(listener)
                    }.let {
                        ReviewViewHolder(it)
                    }
                }
            }

    override fun getItemCount() = viewTypes.size

    @SuppressLint("NotifyDataSetChanged")
    fun initData(rank: Float, stars: Int, count: Int, googleRating: Double?, googleCount: Int?, yelpRating: Double?, yelpCount: Int?, reviewNumPerRank: ReviewNumPerRank, reviews: List<ReviewDetailed>, listener: ReviewView.ReviewListener) {
        this.rank = rank
        this.stars = stars
        this.count = count
        this.googleRating = googleRating
        this.googleCount = googleCount
        this.yelpRating = yelpRating
        this.yelpCount = yelpCount
        this.reviewNumPerRank = reviewNumPerRank
        this.reviews = reviews
        this.listener = listener

        // Rebuilt from scratch each time. With 2 reviews the list becomes [HEADER, REVIEW_TEXT,
        // VERIFIED_EXPLANATION, REVIEW, REVIEW], so the item count is 5.
        viewTypes.clear()
        viewTypes.add(TYPE_HEADER)
        viewTypes.add(TYPE_REVIEW_TEXT)
        viewTypes.add(TYPE_VERIFIED_EXPLANATION)
        repeat(reviews.size) {
            viewTypes.add(TYPE_REVIEW)
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.view.assign(rank, stars, count, googleRating, googleCount, yelpRating, yelpCount, reviewNumPerRank)
        } else if (holder is ReviewViewHolder) {
            // indexOf returns the first review row, which is position 3 after initData. Position 3
            // therefore maps to reviews[0] and position 4 to reviews[1].
            val index = position - viewTypes.indexOf(TYPE_REVIEW)
            holder.view.assign(reviews[index], index)
        } else if (holder is LoaderViewHolder) {
            // Starts the loader animation each time a loader row is bound. Title and explanation
            // holders match no branch and are left as created.
            holder.view.createAnimationAndRun()
        }
    }

    /**
     * Applies the spacing as padding: 16dp left and right, the given bottom value, and a
     * wrap-content size in both directions.
     */
    private fun applyMargins(view: TextView, bottomMargin: Int) {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val paddingHorizontal = view.context.resources.getDimensionPixelSize(R.dimen.offset_16dp)
        view.setPadding(paddingHorizontal, 0, paddingHorizontal, bottomMargin)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showLoader() {
        // Adds one loader row at the end, after the review rows. Each call adds another loader
        // row.
        viewTypes.add(TYPE_LOADER)
        notifyDataSetChanged()
    }

    /**
     * Extends the review callbacks with add-review and show-services actions. An implementation
     * can be passed to initData as its listener.
     */
    interface Listener : ReviewView.ReviewListener {
        fun onAddReviewClicked()
        fun onShowServices()
    }

    private class HeaderViewHolder(val view: BusinessReviewsHeaderView) : RecyclerView.ViewHolder(view)

    private class ReviewViewHolder(val view: ReviewView) : RecyclerView.ViewHolder(view)

    private class VerifiedTitleViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    private class VerifiedDescriptionTextViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    private class LoaderViewHolder(val view: ListBottomLoaderView) : RecyclerView.ViewHolder(view)

    /**
     * The review rows must stay contiguous and after the three fixed rows, because review indices
     * are counted from the first TYPE_REVIEW position.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_REVIEW_TEXT = 1
        private const val TYPE_VERIFIED_EXPLANATION = 2
        private const val TYPE_REVIEW = 3
        private const val TYPE_LOADER = 4
    }
}
