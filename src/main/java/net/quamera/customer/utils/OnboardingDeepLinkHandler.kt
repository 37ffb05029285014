/*
 * Picks the onboarding screen for a deep link. If the link carries at least one category, the
 * selected-for-you screen opens. For a null or empty set, the favourite-categories screen opens.
 * Both screens receive a deep-link navigation flow.
 */
package net.quamera.customer.utils

import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel
import net.quamera.customer.mvvm.onboarding.SelectedForYouViewModel

private class OnboardingDeepLinkHandler(private val activity: BaseActivity) : (Set<Int>?) -> Unit {

    override fun invoke(deepLinkCategories: Set<Int>?) {
        // isNullOrEmpty treats null and an empty set alike, so only a non-empty set chooses
        // selected-for-you.
        val dataWithFromData = if (!deepLinkCategories.isNullOrEmpty()) {
            SelectedForYouViewModel.EntryDataObject(
                navigationFlow = SelectedForYouUtils.NavigationFlow.DeepLink()
            )
        } else {
            FavouriteCategoriesViewModel.EntryDataObject(
                navigationFlow = SelectedForYouUtils.NavigationFlow.DeepLink()
            )
        }
        activity.navigateTo(another = dataWithFromData)
    }
}
