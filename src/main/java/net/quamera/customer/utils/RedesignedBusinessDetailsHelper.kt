package net.quamera.customer.utils

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.R
import net.quamera.customer.booking.views.staffers.StafferListItemParams
import net.quamera.customer.databinding.ActivityBusinessDetailsBinding
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel

/**
 * Wires the redesigned business details top section into the binding's ComposeViews; clicks are
 * forwarded to the listener.
 */
class RedesignedBusinessDetailsHelper(internal val listener: RedesignedBusinessDetailsHelperListener) {

    /**
     * Held as Compose state so toolbar content reading it through the helper recomposes when the
     * inset changes; the value is in pixels.
     */
    var topInsetWithMarginInPx by mutableIntStateOf(0)

    /**
     * Compose state as well, so any composable reading it recomposes on change.
     */
    var transitionLevel by mutableFloatStateOf(1f)

    fun enableRedesignedTopSection(
        viewModel: BusinessDetailsViewModel,
        binding: ActivityBusinessDetailsBinding,
    ) = with(binding) {
        collapsingToolbar.isTitleEnabled = false
        // Without a staffer the staffer row is hidden and the booking box takes side margins from
        // the offset_14dp resource instead.
        if (viewModel.stafferId == null) {
            stafferLayout.visibility = View.GONE
            val margin = root.context.resources.getDimensionPixelSize(R.dimen.offset_14dp)
            // The cast assumes the parent supplies MarginLayoutParams; any other type throws
            // ClassCastException.
            val params = (bookingBox.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = margin
                marginEnd = margin
            }
            // Assigned back through the setter so the view requests a new layout; changing the
            // margins in place does not trigger one.
            bookingBox.layoutParams = params
        }
        setupRedesignedTopSection(
            businessInfoParamsFlow = viewModel.businessInfoParams,
            stafferInfoParamsFlow = viewModel.stafferInfoParams,
            isBookmarkedFlow = viewModel.isBookmarked,
            toolbarCompose = toolbarCompose,
            businessInfo = businessInfo,
            stafferName = stafferName,
        )
        setupPoliciesAndSafety(
            policiesAndSafetyComposeView = policiesAndSafety,
            onClick = viewModel::onPoliciesAndSafetyClicked
        )
        setupStafferFilters(
            stafferFiltersComposeView = stafferFilters,
            staffersParamsFlow = viewModel.stafferFilters
        )
    }

    private fun setupRedesignedTopSection(
        businessInfoParamsFlow: StateFlow<BusinessDetailsViewModel.BusinessInfoParams>,
        stafferInfoParamsFlow: StateFlow<BusinessDetailsViewModel.StafferInfoParams>,
        isBookmarkedFlow: StateFlow<Boolean>,
        toolbarCompose: ComposeView,
        businessInfo: ComposeView,
        stafferName: ComposeView,
    ) {
        // Each ComposeView gets its content before it is made visible, so it never shows up empty.
        setupBusinessDetailsToolbar(toolbarCompose, businessInfoParamsFlow, stafferInfoParamsFlow, isBookmarkedFlow)
        toolbarCompose.visibility = View.VISIBLE
        setupBusinessInfo(businessInfo, businessInfoParamsFlow)
        businessInfo.visibility = View.VISIBLE
        setupStafferInfo(stafferName, stafferInfoParamsFlow)
        stafferName.visibility = View.VISIBLE
    }

    private fun setupBusinessDetailsToolbar(
        hostView: ComposeView,
        businessInfoParamsFlow: StateFlow<BusinessDetailsViewModel.BusinessInfoParams>,
        stafferInfoParamsFlow: StateFlow<BusinessDetailsViewModel.StafferInfoParams>,
        isBookmarkedFlow: StateFlow<Boolean>
    ) {
        // The helper is passed so the toolbar reads the inset and the listener from it.
        hostView.setContent(
            BusinessDetailsToolbarLambda(
                businessInfoParamsFlow = businessInfoParamsFlow,
                stafferInfoParamsFlow = stafferInfoParamsFlow,
                isBookmarkedFlow = isBookmarkedFlow,
                helper = this,
            )
        )
    }

    private fun setupBusinessInfo(
        hostView: ComposeView,
        businessInfoParamsFlow: StateFlow<BusinessDetailsViewModel.BusinessInfoParams>,
    ) {
        hostView.setContent(
            BusinessInfoLambda(
                businessInfoParamsFlow = businessInfoParamsFlow,
                helper = this,
            )
        )
    }

    private fun setupStafferInfo(
        hostView: ComposeView,
        stafferInfoParamsFlow: StateFlow<BusinessDetailsViewModel.StafferInfoParams>,
    ) {
        hostView.setContent(StafferInfoLambda(stafferInfoParamsFlow))
    }

    private fun setupPoliciesAndSafety(
        policiesAndSafetyComposeView: ComposeView,
        onClick: () -> Unit,
    ) {
        policiesAndSafetyComposeView.setContent(PoliciesAndSafetyLambda(onClick))
    }

    private fun setupStafferFilters(
        stafferFiltersComposeView: ComposeView,
        staffersParamsFlow: StateFlow<List<StafferListItemParams>>,
    ) {
        stafferFiltersComposeView.setContent(StafferFiltersLambda(staffersParamsFlow))
    }

    interface RedesignedBusinessDetailsHelperListener {
        fun onShareClick()
        fun onBookmarkClick()
        fun onReviewsClick()
        fun onBackClick()
        fun onShowAllPhotosClick()
        fun onPortfolioPreviewClick()
        fun onPoliciesAndSafetyClick()
        fun onPromotedLabelsClick()
    }

    companion object {
        private const val ALPHA_TRANSITION_START_POINT = 0.2f
    }

}
