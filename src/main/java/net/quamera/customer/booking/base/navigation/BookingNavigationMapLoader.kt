/*
 * Registers the booking module's screens with Navigation by mapping each entry data class to a
 * NavigationItem that names the activity to open and whether a result is expected. Navigation
 * reads the map through load(), and the object adds no other members. Callers describe a
 * destination by building an entry data object, and its class is the lookup key here. The
 * expression body builds a new map on every load() call, so nothing is cached in this object.
 */
package net.quamera.customer.booking.base.navigation

import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsEntryDataObject
import net.quamera.customer.booking.activities.AddonsSelectionActivity
import net.quamera.customer.booking.activities.BookingConfirmationActivity
import net.quamera.customer.booking.activities.MobileServiceAddressActivity
import net.quamera.customer.booking.activities.MobileServiceNewAddressActivity
import net.quamera.customer.booking.activities.QuestionFormActivity
import net.quamera.customer.booking.activities.ReviewAndConfirmActivity
import net.quamera.customer.booking.activities.StafferSelectionActivity
import net.quamera.customer.booking.activities.StreamlinedTimeSlotsActivity
import net.quamera.customer.booking.activities.services.ServicesActivity
import net.quamera.customer.booking.mvvm.BookingConfirmationViewModel
import net.quamera.customer.booking.mvvm.QuestionFormViewModel
import net.quamera.customer.booking.mvvm.StafferSelectionViewModel
import net.quamera.customer.booking.mvvm.addons.AddonsSelectionViewModel
import net.quamera.customer.booking.mvvm.mobileserviceaddress.MobileServiceAddressViewModel
import net.quamera.customer.booking.mvvm.mobileservicenewaddress.MobileServiceNewAddressViewModel
import net.quamera.customer.booking.mvvm.reviewconfirm.ReviewAndConfirmViewModel
import net.quamera.customer.booking.mvvm.services.ServicesViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

/**
 * The nine pairs include several view models that each nest a class called EntryDataObject, such
 * as ServicesViewModel and QuestionFormViewModel. These nested classes are distinct Class objects,
 * so keys must stay qualified with their view model to avoid collisions. A new booking screen
 * needs its own pair added inside load().
 */
object BookingNavigationMapLoader : Navigation.NavigationMapLoader() {

    /**
     * Keys are the Class objects of the entry data types. mapOf keeps only the last pair for a
     * repeated key, so registering one class twice silently drops the earlier activity. Only the
     * addons entry sets requiresResult = true, and every other entry leaves the NavigationItem
     * default. A new screen that must return a result therefore has to set it explicitly.
     */
    override fun load(): Map<Class<out CommonEntryDataObject>, Navigation.NavigationItem> =
        mapOf(
            // add here EntryDataObject for your Activity
            StreamlinedTimeSlotsEntryDataObject::class.java to
                    Navigation.NavigationItem(activityClass = StreamlinedTimeSlotsActivity::class.java),

            StafferSelectionViewModel.StafferSelectionEntryDataObject::class.java to
                    Navigation.NavigationItem(activityClass = StafferSelectionActivity::class.java),

            ReviewAndConfirmViewModel.EntryDataObject::class.java to
                    Navigation.NavigationItem(activityClass = ReviewAndConfirmActivity::class.java),

            BookingConfirmationViewModel.BookingConfirmationEntryDataObject::class.java to
                    Navigation.NavigationItem(activityClass = BookingConfirmationActivity::class.java),

            AddonsSelectionViewModel.AddonsEntryDataObject::class.java to
                    Navigation.NavigationItem(
                        activityClass = AddonsSelectionActivity::class.java,
                        requiresResult = true
                    ),

            ServicesViewModel.EntryDataObject::class.java to
                    Navigation.NavigationItem(activityClass = ServicesActivity::class.java),

            QuestionFormViewModel.EntryDataObject::class.java to
                    Navigation.NavigationItem(activityClass = QuestionFormActivity::class.java),

            MobileServiceAddressViewModel.EntryDataObject::class.java to
                    Navigation.NavigationItem(activityClass = MobileServiceAddressActivity::class.java),

            MobileServiceNewAddressViewModel.EntryDataObject::class.java to
                    Navigation.NavigationItem(activityClass = MobileServiceNewAddressActivity::class.java),
        )
}
