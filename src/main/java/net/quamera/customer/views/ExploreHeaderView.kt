/*
 * Builds the header of an explore screen: a category tab strip, small where and when search
 * inputs, a result-count and no-results area, a business gallery and a Compose filters-and-sort
 * bar. User actions go out through ExploreHeaderListener, and the host pushes state in through the
 * public setters. The tab listener and setCategory share selectedTabPosition and the skipListener
 * flag, so that selecting a tab from code does not report a category change back to the host. The
 * Compose bar reads three snapshot-state properties, so setupFiltersAndSortButtons recomposes it.
 * Gallery scroll state survives only if saveLayoutManagerState runs before
 * restoreRecyclerViewState.
 */
package net.quamera.customer.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.utils.featuremanagement.FeatureFlagsUtils
import net.quamera.customer.databinding.ViewExploreHeaderBinding
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.lib.data.cust.SortOrder
import net.quamera.customer.ui.theme.QuameraCustomerTheme
import net.quamera.customer.utils.DebugPanelTriggerer
import net.quamera.customer.utils.FontUtils
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.views.compose.explore.FiltersAndSort
import net.quamera.customer.views.FiltersAndSortParams
import net.quamera.common.ui.theme.QuameraTheme

@SuppressLint("ClickableViewAccessibility")
class ExploreHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated during property initialisation, which runs before the init block, so init can
     * already wire listeners onto the bound views.
     */
    private val binding: ViewExploreHeaderBinding = inflateView(R.layout.view_explore_header)
    var exploreHeaderListener: ExploreHeaderListener? = null
        set(exploreHeaderListener) {
            field = exploreHeaderListener
        }

    /**
     * Index of the last selected tab, counting the "All" tab at index 0 when it exists. It is used
     * to derive isForward and is reselected by the delayed action in setCategory.
     */
    private var selectedTabPosition = 0

    /**
     * Mirrors the category tabs in order but excludes the "All" tab. setCategory relies on the tab
     * count minus this list's size to find the index offset.
     */
    private val categoriesVisible: MutableList<Category> = ArrayList()

    /**
     * One-shot flag, so the initial scroll and the delayed reselect happen only on the first
     * setCategory call.
     */
    private var scrolled = false

    /**
     * Set around programmatic tab.select() calls so that onTabSelected returns before styling or
     * notifying the listener.
     */
    private var skipListener = false

    /**
     * Null until saveLayoutManagerState is called; it is passed unchanged to the gallery on
     * restore.
     */
    private var savedLayoutManagerState: Parcelable? = null

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // A silenced selection also skips styling, which is why setCategory styles the
            // selected position itself at its end.
            if (skipListener) {
                return
            }
            styleTabPosition(tab.position, true)
            exploreHeaderListener?.let {
                // The "All" tab has no tag, so it reports a null category.
                val category = tab.tag as Category?
                val isForward = binding.exploreTabLayout.selectedTabPosition > selectedTabPosition
                // Compared before selectedTabPosition is updated below. For example, with a
                // previous position of 1 and tab 3 tapped, 3 > 1 gives isForward true.
                it.onCategoryChanged(category, isForward)
            }
            selectedTabPosition = binding.exploreTabLayout.selectedTabPosition
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Not guarded by skipListener, so the previous tab is restyled as light even during
            // programmatic selection.
            styleTabPosition(tab.position, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * Backed by mutableStateOf and read inside setContent, so assigning it recomposes the filters
     * bar.
     */
    var filtersActive: Boolean by mutableStateOf(false)
        private set
    var filtersAndSortButtonsVisible: Boolean by mutableStateOf(false)
        private set
    var sortByLabel: String by mutableStateOf("")
        private set

    init {
        // DebugPanelTriggerer handles touches on the results area.
        binding.resultsLayout.setOnTouchListener(
            DebugPanelTriggerer(
                context
            )
        )

        // Every forwarded click uses a safe call, so events are dropped while no listener is set.
        binding.exploreSearchLocationSmallInput.setOnClickListener { exploreHeaderListener?.onWhereClicked() }
        binding.exploreSearchLocationSmallClearButton.setOnClickListener { exploreHeaderListener?.onWhereClearClicked() }
        binding.exploreSearchWhenSmallInput.setOnClickListener { exploreHeaderListener?.onWhenClicked() }
        binding.exploreSearchWhenSmallClearButton.setOnClickListener { exploreHeaderListener?.onWhenClearClicked() }
        binding.resultsArrow.setOnClickListener { exploreHeaderListener?.onBackFromSubcategoryClicked()}
        binding.gallery.onClick = { business, label, coverView, reviewsView ->
            exploreHeaderListener?.onBusinessClicked(business, coverView, reviewsView, label)
        }
        binding.gallery.onRecommendedBadgeClick = {
            exploreHeaderListener?.onBusinessRecommendedBadgeClick()
        }
        binding.gallery.onPromotedLabelClick = {
            exploreHeaderListener?.onBusinessPromotedLabelClick()
        }

        confTabLayout()
        // Nothing renders until setupFiltersAndSortButtons sets filtersAndSortButtonsVisible to
        // true, because its initial value is false.
        binding.filtersLayoutCompose.setContent {
            QuameraCustomerTheme {
                if (filtersAndSortButtonsVisible) {
                    FiltersAndSort(
                        FiltersAndSortParams(
                            filtersActive = filtersActive,
                            onFiltersClicked = {
                                exploreHeaderListener?.onFiltersClicked()
                            },
                            sortTitle = sortByLabel,
                            onSortClicked = {
                                exploreHeaderListener?.onSortByClicked()
                            }
                        ),
                        modifier = Modifier
                            .background(QuameraTheme.colors.backgroundPrimary)
                            .padding(horizontal = 24.dp, vertical = 8.dp),
                    )
                }
            }
        }

        // The flag is read only once, at construction. When it is off, the description keeps the
        // visibility set in the layout and has no click handler.
        if (FeatureFlagsUtils.isEnabled(FeatureFlags.FEATURE_OMNIBUS_SEARCH_RESULTS_SCORING_DESCRIPTION)) {
            binding.exploreResultsScoringDescription.apply {
                visibility = VISIBLE
                setOnClickListener { exploreHeaderListener?.onResultsScoringDescriptionClicked() }
            }
        }
    }

    // tabs container - linear layout
    private fun confTabLayout() {
        // Rebuilds the tabs from scratch. The selection listener is removed first because
        // TabLayout auto-selects the first added tab, which would otherwise fire
        // onCategoryChanged.
        categoriesVisible.clear()
        val tabLayout = binding.exploreTabLayout
        tabLayout.removeAllTabs()
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener)

        for (category in QuameraApplication.getCategories()) {
            categoriesVisible.add(category)

            // default tab
            val tab = tabLayout.newTab()
            tab.tag = category
            tab.text = category.name
            tabLayout.addTab(tab)
        }

        // add all (without category)
        if (tabLayout.tabCount > 1) {
            // The "All" tab is added only when there are at least two categories. With a single
            // category, tabCount equals categoriesVisible.size and setCategory uses no offset.
            val allTab = tabLayout.newTab()
            allTab.setText(R.string.category_all)
            tabLayout.addTab(allTab, 0)
        }

        // get linear layout inside scroll layout
        val linearLayout = tabLayout.getChildAt(0) as LinearLayout
        // padding for tabs container
        val rightLeftPadding: Int = linearLayout.resources.getDimensionPixelSize(R.dimen.offset_8dp)
        // Assumes the tab strip is the TabLayout's first child, and applies the same pixel value
        // as horizontal padding here and as each tab's side margins below.
        linearLayout.setPadding(rightLeftPadding, linearLayout.paddingTop, rightLeftPadding, linearLayout.paddingBottom)
        // Each tab gets the regular font if it is currently selected and the light font otherwise.
        for ((i, view) in linearLayout.children.withIndex()) {
            // set padding between elements
            (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = rightLeftPadding
            (view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = rightLeftPadding
            // set regular font for selected tab
            styleTabPosition(i, i == tabLayout.selectedTabPosition)
        }

        // Re-added only after all tabs exist, so building the tabs never notifies the host.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    }

    /**
     * Selected tabs use the regular typeface and unselected tabs use the light one.
     */
    private fun styleTab(textView: TextView, selectd: Boolean) {
        if (selectd) {
            FontUtils.setTypefaceRegular(textView)
        } else {
            FontUtils.setTypefaceLight(textView)
        }
    }

    /**
     * Walks from the strip to the tab view to its child at index 1, treated as the label. Any cast
     * or index failure is caught and printed, so the styling is skipped instead of crashing.
     */
    private fun styleTabPosition(position: Int, selected: Boolean) {
        try {
            val tabsLinearLayout = binding.exploreTabLayout.getChildAt(0) as LinearLayout
            val tabLinearLayout = tabsLinearLayout.getChildAt(position) as LinearLayout
            val textView = tabLinearLayout.getChildAt(1) as TextView
            styleTab(textView, selected)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * hasResults wins over noBusinessListings. With results, the stacking is tabs, then gallery,
     * then content. In both no-results cases it is tabs, then content, then gallery.
     * addRule(BELOW) replaces the earlier anchor, so repeated calls switch cleanly.
     */
    fun confViewWithSearchResults(hasResults: Boolean, noBusinessListings: Boolean, showResultCount: Boolean) {
        val galleryLayoutParams = binding.gallery.layoutParams as RelativeLayout.LayoutParams
        val contentLayoutParams = binding.contentLayout.layoutParams as RelativeLayout.LayoutParams
        if (hasResults) {
            binding.exploreResultCountView.visibility = VISIBLE
            binding.exploreNoResultsLayout.visibility = GONE
            // This branch leaves the no-results texts as they were because the layout is hidden.
            galleryLayoutParams.addRule(RelativeLayout.BELOW, binding.exploreTabLayout.id)
            contentLayoutParams.addRule(RelativeLayout.BELOW, binding.gallery.id)
        } else if (noBusinessListings) {
            binding.exploreResultCountView.visibility = GONE
            binding.exploreNoResultsLayout.visibility = VISIBLE
            binding.exploreNoResultsTitle.setText(R.string.search_no_results_b_listings_title)
            binding.exploreNoResultsDescription.setText(R.string.search_no_results_b_listings_description)
            contentLayoutParams.addRule(RelativeLayout.BELOW, binding.exploreTabLayout.id)
            galleryLayoutParams.addRule(RelativeLayout.BELOW, binding.contentLayout.id)
        } else {
            contentLayoutParams.addRule(RelativeLayout.BELOW, binding.exploreTabLayout.id)
            galleryLayoutParams.addRule(RelativeLayout.BELOW, binding.contentLayout.id)
            // Only the plain no-results case lets the caller choose whether the count stays
            // visible.
            binding.exploreResultCountView.visibility = if (showResultCount) VISIBLE else GONE
            binding.exploreNoResultsLayout.visibility = VISIBLE
            binding.exploreNoResultsTitle.setText(R.string.no_results)
            binding.exploreNoResultsDescription.setText(R.string.search_no_results)
        }
    }

    fun restoreRecyclerViewState(galleryBusinesses: GalleryBusinesses?) {
        // Promoted labels come from the same GalleryBusinesses object. A null argument yields null
        // labels.
        binding.gallery.restoreRecyclerViewState(galleryBusinesses, galleryBusinesses?.promotedLabels, savedLayoutManagerState)
    }

    fun saveLayoutManagerState() {
        savedLayoutManagerState = binding.gallery.getLayoutManagerState()
    }

    /**
     * A null category means "All" and selects tab index 0.
     */
    fun setCategory(category: Category?) {
        if (category == null) {
            // all
            skipListener = true
            // Index 0 is the "All" tab only when it was added. With one category, this selects
            // that category's tab.
            val tab = binding.exploreTabLayout.getTabAt(0)
            if (tab != null && !tab.isSelected) {
                tab.select()
            }
            skipListener = false
            selectedTabPosition = 0
        } else {
            // category
            val additionalLabel = if (binding.exploreTabLayout.tabCount > categoriesVisible.size) 1 else 0
            var categoryFound = false
            // The loop does not stop at a match. If equal categories appear twice, the last
            // match's position wins.
            for ((i, c) in categoriesVisible.withIndex()) {
                val tab = binding.exploreTabLayout.getTabAt(i + additionalLabel)
                if (tab != null && category == c) {
                    skipListener = true
                    if (!tab.isSelected) {
                        tab.select()
                    }
                    skipListener = false
                    categoryFound = true
                    selectedTabPosition = i + additionalLabel
                }
            }

            // if category not found, search for "Other"
            if (!categoryFound) {
                // Falls back to the category whose internalName is "Other". If neither that nor
                // the requested category exists, the selection and selectedTabPosition stay
                // unchanged.
                for ((i, c) in categoriesVisible.withIndex()) {
                    val tab = binding.exploreTabLayout.getTabAt(i + additionalLabel)
                    if (tab != null && "Other" == c.internalName) {
                        skipListener = true
                        if (!tab.isSelected) {
                            tab.select()
                        }
                        skipListener = false
                        selectedTabPosition = i + additionalLabel
                    }
                }
            }
        }

        // on first call scroll the tabs and reselect the current tab after a delay
        if (!scrolled) {
            scrolled = true
            // Scrolls the strip by a full screen width on the first call.
            binding.exploreTabLayout.scrollX = UiUtils.getScreenWidth(context)
            val activity: BaseActivity? = context as? BaseActivity
            // The delayed, silenced reselect of selectedTabPosition runs only when the context is
            // a BaseActivity; otherwise it is skipped.
            activity?.postDelayedAction(100) {
                // select tab on first detect
                skipListener = true
                val tab = binding.exploreTabLayout.getTabAt(selectedTabPosition)
                tab?.select()
                skipListener = false
            }
        }

        // Applies the selected style directly, since silenced selections skip the listener's
        // styling.
        styleTabPosition(selectedTabPosition, true)
    }

    fun setGalleryBusinesses(promoted: GalleryBusinesses?) {
        // A null argument hides the gallery and leaves its previous contents assigned.
        binding.gallery.visibility = if (promoted != null) VISIBLE else GONE
        promoted?.let {
            binding.gallery.assign(promoted, promoted.promotedLabels, false)
        }
    }

    fun setResultCountText(resultCountText: String?, displayArrow: Boolean) {
        binding.exploreResultCountView.text = resultCountText
        binding.resultsArrow.visibility = if (displayArrow) VISIBLE else GONE
    }

    fun setWhen(`when`: String?) {
        binding.exploreSearchWhenSmallInput.text = `when`
        // The clear button is shown only when the text is non-empty.
        binding.exploreSearchWhenSmallClearButton.visibility = if (`when`.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setWhere(where: String?, displayLocation: Boolean) {
        binding.exploreSearchLocationSmallInput.text = where
        binding.exploreSearchLocationSmallClearButton.visibility = if (where.isNullOrEmpty()) GONE else VISIBLE
        // The icon is chosen from displayLocation independently of whether the button is visible.
        binding.exploreSearchLocationSmallClearButton.setImageResource(
            if (displayLocation) R.drawable.location_small else R.drawable.x_round_small
        )
    }

    /**
     * Writing the three state-backed properties triggers recomposition of the Compose bar. Each
     * sort order maps to one label string.
     */
    fun setupFiltersAndSortButtons(hidden: Boolean, active: Boolean, sortOrder: SortOrder) {
        filtersActive = active
        filtersAndSortButtonsVisible = !hidden
        this.sortByLabel = resources.getString(when (sortOrder) {
            SortOrder.DISTANCE -> R.string.sort_by_distance
            SortOrder.SCORE -> R.string.sort_by_recommended
            SortOrder.TOP_RATED -> R.string.sort_by_reviews
        })
    }

    /**
     * Receives every user action from the header. All calls go through a nullable reference, so an
     * unset listener silently ignores events.
     */
    interface ExploreHeaderListener {
        /**
         * @param isForward true if category changed to one that is on the right of the list (originally)
         */
        fun onCategoryChanged(category: Category?, isForward: Boolean)
        fun onBackFromSubcategoryClicked()
        fun onWhenClicked()
        fun onWhereClicked()
        fun onWhereClearClicked()
        fun onWhenClearClicked()
        fun onBusinessClicked(business: Business?, imageView: View?, reviewsView: View?, promotedLabel: String?)
        fun onBusinessRecommendedBadgeClick()
        fun onBusinessPromotedLabelClick()
        fun onResultsScoringDescriptionClicked()
        fun onFiltersClicked()
        fun onSortByClicked()
    }
}
