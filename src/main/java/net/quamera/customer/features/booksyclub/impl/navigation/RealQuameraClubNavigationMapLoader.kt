/*
 * Maps each of the two Quamera Club entry data classes to the activity launched for it, as
 * Navigation.NavigationItem values.
 */
package net.quamera.customer.features.booksyclub.impl.navigation

import javax.inject.Inject
import net.quamera.customer.features.booksyclub.api.navigation.HowItWorksSheetEntryDataObject
import net.quamera.customer.features.booksyclub.api.navigation.NewProviderPromotionSheetEntryDataObject
import net.quamera.customer.features.booksyclub.impl.HowItWorksSheetActivity
import net.quamera.customer.features.booksyclub.impl.NewProviderPromotionSheetActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

internal class RealQuameraClubNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {

    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> {
        // The keys are classes, not instances, so every NewProviderPromotionSheetEntryDataObject
        // or HowItWorksSheetEntryDataObject resolves to the same item. Both items pass true as the
        // second argument, whose meaning is set by Navigation.NavigationItem.
        return mapOf(
            NewProviderPromotionSheetEntryDataObject::class.java to Navigation.NavigationItem(NewProviderPromotionSheetActivity::class.java, true),
            HowItWorksSheetEntryDataObject::class.java to Navigation.NavigationItem(HowItWorksSheetActivity::class.java, true),
        )
    }
}
