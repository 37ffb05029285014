/*
 * Opens a fragment destination, either inside MainActivity or by starting a new activity from any
 * other screen. The start method branches on the type of the current activity. MainActivity
 * receives the fragment built from the navigation item plus the tab chosen by
 * mapEntryDataObjectToTab, while any other activity passes only the entry object on to
 * NavigationUtils.Main. The class holds no state, so one instance can serve any number of calls.
 */
package net.quamera.customer.shared.navigation

import android.app.Activity
import javax.inject.Inject
import net.quamera.customer.MainActivity
import net.quamera.customer.features.explore.api.navigation.ExploreEntryDataObject
import net.quamera.customer.features.home.api.navigation.HomeEntryDataObject
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.mvvm.fragments.FavoritesViewModel
import net.quamera.customer.mvvm.fragments.MyQuameraViewModel
import net.quamera.customer.mvvm.fragments.UserProfileViewModel
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeFragmentViewModel
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.TabBarView
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.FragmentNavigationHandler
import net.quamera.shared.navigation.Navigation

class RealFragmentNavigationHandler @Inject constructor(
) : FragmentNavigationHandler {

    override fun start(
        currentActivity: Activity,
        entryDataObject: EntryDataObject,
        navigationItem: Navigation.FragmentNavigationItem,
    ) {
        // The branch tests the runtime type with is, so a subclass of MainActivity also takes the
        // in-place path.
        when (currentActivity) {
            is MainActivity -> {
                // The same entry object feeds both getFragment and the tab lookup, so a
                // FavoritesViewModel.EntryDataObject selects the FAVORITES tab next to whatever
                // fragment its navigation item produces.
                currentActivity.moveToFragment(
                    fragment = navigationItem.getFragment(entryDataObject),
                    menuItem = mapEntryDataObjectToTab(entryDataObject),
                )
            }
            else -> {
                // On this path navigationItem is ignored; only the entry object travels on, with
                // the current activity as the context.
                NavigationUtils.Main.startActivityWithEntryDataObject(
                    context = currentActivity,
                    entryDataObject = entryDataObject,
                )
            }
        }
    }

    /**
     * Picks the bottom tab for a destination. The Home and Explore feature objects share tabs with
     * the matching view model objects, and the login welcome screens sit under PROFILE. Unlisted
     * types fall back to MY_QUAMERA rather than failing.
     */
    private fun mapEntryDataObjectToTab(entryDataObject: EntryDataObject): TabBarView.Tab {
        // Branches test with is, so a subclass of a listed type gets that type's tab, and the
        // first matching branch decides.
        return when (entryDataObject) {
            is MyQuameraViewModel.EntryDataObject,
            is HomeEntryDataObject -> TabBarView.Tab.MY_QUAMERA
            is ExploreViewModel.EntryDataObject,
            is ExploreEntryDataObject -> TabBarView.Tab.EXPLORE
            is FavoritesViewModel.EntryDataObject -> TabBarView.Tab.FAVORITES
            is AppointmentsViewModel.EntryDataObject -> TabBarView.Tab.APPOINTMENTS
            is UserProfileViewModel.EntryDataObject,
            is EmailLoginWelcomeFragmentViewModel.EntryDataObject,
            is PhoneLoginWelcomeViewModel.EntryDataObject.Fragment -> TabBarView.Tab.PROFILE
            else -> TabBarView.Tab.MY_QUAMERA
        }
    }
}
