/*
 * Registers which activity opens for each custom forms entry data class, so the shared Navigation
 * layer can turn an EntryDataObject into a screen.
 */
package net.quamera.customer.features.customforms.impl.navigation

import javax.inject.Inject

import net.quamera.customer.features.customforms.api.navigation.CustomFormPopUpEntryDataObject
import net.quamera.customer.features.customforms.api.navigation.CustomFormsEntryDataObject
import net.quamera.customer.features.customforms.impl.ui.forms.CustomFormsActivity
import net.quamera.customer.features.customforms.impl.ui.popup.CustomFormPopUpActivity
import net.quamera.customer.features.customforms.impl.ui.sign.CustomFormSignActivity
import net.quamera.customer.features.customforms.impl.ui.signed.CustomFormSignedActivity
import net.quamera.customer.features.customforms.impl.ui.signing.CustomFormSigningActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

/**
 * Takes no dependencies, and each call to load builds the map again.
 */
class RealCustomFormsNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {

    /**
     * Keys are exact classes, so both sealed variants of CustomFormSignEntryDataObject, WithData
     * and FromDeeplink, are listed separately and open the same CustomFormSignActivity. Only the
     * pop-up entry passes a second argument, true, to NavigationItem.
     */
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> = mapOf(
        CustomFormsEntryDataObject::class.java to
            Navigation.NavigationItem(CustomFormsActivity::class.java),

        CustomFormSigningEntryDataObject::class.java to
            Navigation.NavigationItem(CustomFormSigningActivity::class.java),

        CustomFormSignedEntryDataObject::class.java to
            Navigation.NavigationItem(CustomFormSignedActivity::class.java),

        CustomFormSignEntryDataObject.WithData::class.java to
            Navigation.NavigationItem(CustomFormSignActivity::class.java),

        CustomFormSignEntryDataObject.FromDeeplink::class.java to
            Navigation.NavigationItem(CustomFormSignActivity::class.java),

        CustomFormPopUpEntryDataObject::class.java to
            Navigation.NavigationItem(CustomFormPopUpActivity::class.java, true),
    )
}
