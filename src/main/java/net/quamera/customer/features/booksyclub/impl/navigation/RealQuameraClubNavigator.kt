/*
 * Implements the two Quamera Club destinations on an injected Activity. Explore is started
 * directly through NavigationUtils. The web view goes through navigateTo, which the class gets by
 * delegating Navigator to the injected navigator.
 */
package net.quamera.customer.features.booksyclub.impl.navigation

import android.app.Activity
import javax.inject.Inject
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.shared.navigation.Navigator

/**
 * Generic Navigator calls are delegated to the injected navigator. Only the Quamera Club
 * destinations are implemented here.
 */
internal class RealQuameraClubNavigator @Inject constructor(
    private val activity: Activity,
    private val navigator: Navigator,
) : QuameraClubNavigator, Navigator by navigator {

    override fun navigateToExplore() {
        // Opens Explore without jumping to search (goToSearch is false) and tags the launch with
        // the value of the generic-query analytics action.
        NavigationUtils.start(
            currentActivity = activity,
            entryDataObject = ExploreViewModel.EntryDataObject.Basic(
                goToSearch = false,
                eventAction = CustomerSearchQueryEventAction.GENERIC_QUERY_CLICKED.action.value,
            ),
        )
    }

    override fun navigateToWebView(url: String) {
        navigateTo(WebViewEntryDataObject(url = url))
    }
}
