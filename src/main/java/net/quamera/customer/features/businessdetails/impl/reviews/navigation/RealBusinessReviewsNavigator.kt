/*
 * Carries out the reviews navigation actions from the given Activity. The two info actions open
 * hint dialogs built from string resources. The report action starts the content report screen for
 * a review. All other Navigator calls go to the injected navigator, including the navigateTo used
 * when a link in the terms hint is tapped.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.navigation

import android.app.Activity
import javax.inject.Inject
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.lib.data.cust.ReportObjectType
import net.quamera.customer.mvvm.report.ReportContentViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.shared.navigation.Navigator

/**
 * Implements Navigator by delegating to the injected navigator, so only the three review actions
 * are written here.
 */
class RealBusinessReviewsNavigator @Inject constructor(
    private val activity: Activity,
    private val navigator: Navigator
) : BusinessReviewsNavigator, Navigator by navigator {

    /**
     * Shows a hint dialog whose title and text both come from string resources.
     */
    override fun navigateToConfirmedClientInfo() {
        val title = activity.getString(R.string.review_confirmed_client)
        val info = activity.getString(R.string.review_confirmed_client_info)
        NavigationUtils.start(activity, HintDialogEntryDataObject(title, info))
    }

    /**
     * Shows how reviews work in a hint dialog. A tag in that hint opens the terms of service in a
     * web view.
     */
    override fun navigateToHowReviewsWork() {
        // The terms URL and title are resolved before the dialog opens, and the link in the hint
        // captures them.
        val resolver = activity.asResolversProvider().provideBasicCacheResolver()
        val url = UrlHelper.getTermsOfServiceUrl(resolver)
        val title = activity.getString(R.string.terms_of_service_title)
        val hintTitle = activity.getString(R.string.review_how_reviews_work)
        val hintMessage = activity.getString(R.string.review_how_reviews_work_info)
        NavigationUtils.start(
            currentActivity = activity,
            entryDataObject = HintDialogEntryDataObject(
                title = hintTitle,
                hint = hintMessage,
                onHintTagClicked = { _, _ ->
                    navigateTo(WebViewEntryDataObject(url, title))
                }
            )
        )
    }

    /**
     * Starts the report screen with the REVIEW type and the given review id.
     */
    override fun navigateToReviewReport(reviewId: Int) {
        NavigationUtils.start(
            activity,
            ReportContentViewModel.EntryDataObject(ReportObjectType.REVIEW, reviewId)
        )
    }
}
