/*
 * Declares which fragment opens for each fragment-based entry data object class, through a map
 * loader that FragmentNavigationModule adds to the multibound loader set. Each key is an entry
 * data object class and each value is a FragmentNavigationItem naming the fragment class.
 * RealFragmentNavigationHandler then picks the bottom tab for the same objects.
 */
package net.quamera.customer.shared.navigation

import javax.inject.Inject
import net.quamera.customer.fragments.AppointmentsFragment
import net.quamera.customer.fragments.EmailLoginWelcomeFragment
import net.quamera.customer.fragments.ExploreFragment
import net.quamera.customer.fragments.FavoritesFragment
import net.quamera.customer.fragments.MyQuameraFragment
import net.quamera.customer.fragments.PhoneLoginWelcomeFragment
import net.quamera.customer.fragments.UserProfileFragment
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.mvvm.fragments.FavoritesViewModel
import net.quamera.customer.mvvm.fragments.MyQuameraViewModel
import net.quamera.customer.mvvm.fragments.UserProfileViewModel
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeFragmentViewModel
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

/**
 * Has no dependencies and no state, and load() builds a new map of eight entries on each call. Two
 * keys, ExploreViewModel.EntryDataObject.Basic and Universal, both point to ExploreFragment, so
 * one fragment class may appear under several keys while each key stays unique. For the phone
 * login screen only PhoneLoginWelcomeViewModel.EntryDataObject.Fragment is listed, so other
 * classes under that view model get no fragment from this loader. HomeEntryDataObject and
 * ExploreEntryDataObject, which the tab mapping handles, are not keys here.
 */
class FragmentsNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {

    /**
     * mapOf keeps the last value for a duplicate key, so listing a class twice silently overrides
     * the earlier entry. When adding an entry, also add its class to mapEntryDataObjectToTab, or
     * the tab falls back to MY_QUAMERA.
     */
    override fun load(): Map<Class<out EntryDataObject>, Navigation.FragmentNavigationItem> = mapOf(
        MyQuameraViewModel.EntryDataObject::class.java to Navigation.FragmentNavigationItem(
            className = MyQuameraFragment::class.java,
        ),
        ExploreViewModel.EntryDataObject.Basic::class.java to Navigation.FragmentNavigationItem(
            className = ExploreFragment::class.java,
        ),
        ExploreViewModel.EntryDataObject.Universal::class.java to Navigation.FragmentNavigationItem(
            className = ExploreFragment::class.java,
        ),
        FavoritesViewModel.EntryDataObject::class.java to Navigation.FragmentNavigationItem(
            className = FavoritesFragment::class.java,
        ),
        AppointmentsViewModel.EntryDataObject::class.java to Navigation.FragmentNavigationItem(
            className = AppointmentsFragment::class.java,
        ),
        UserProfileViewModel.EntryDataObject::class.java to Navigation.FragmentNavigationItem(
            className = UserProfileFragment::class.java,
        ),
        EmailLoginWelcomeFragmentViewModel.EntryDataObject::class.java to Navigation.FragmentNavigationItem(
            className = EmailLoginWelcomeFragment::class.java,
        ),
        PhoneLoginWelcomeViewModel.EntryDataObject.Fragment::class.java to Navigation.FragmentNavigationItem(
            className = PhoneLoginWelcomeFragment::class.java,
        ),
    )
}
