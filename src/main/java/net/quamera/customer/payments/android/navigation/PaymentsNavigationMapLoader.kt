/*
 * Tells the navigation layer which activity to open for each payments entry object. load returns a
 * map keyed by the entry object's class, and each value is a NavigationItem naming the activity.
 * ThreeDsEntryDataObject comes from the basic module, while the rest come from the payments logic
 * module. Seven items pass true as the second argument, while TipSelection and PayByApp leave it
 * out and take NavigationItem's default.
 */
package net.quamera.customer.payments.android.navigation

import net.quamera.customer.basic.logic.navigation.transactionhandling.ThreeDsEntryDataObject
import net.quamera.customer.payments.android.activities.TipSelectionActivity
import net.quamera.customer.payments.android.activities.addcard.AddCardActivity
import net.quamera.customer.payments.android.activities.paybyapp.PayByAppActivity
import net.quamera.customer.payments.android.activities.paybyapp.PayByAppStatusActivity
import net.quamera.customer.payments.android.activities.paymentoptions.SelectPaymentOptionActivity
import net.quamera.customer.payments.android.activities.standalonetips.StandaloneTipActivity
import net.quamera.customer.payments.android.activities.standalonetips.StandaloneTipStatusActivity
import net.quamera.customer.payments.android.activities.transactionhandling.PayWithMethodActivity
import net.quamera.customer.payments.android.activities.transactionhandling.ThreeDsActivity
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.customer.payments.logic.navigation.paybyapp.PayByAppEntryDataObject
import net.quamera.customer.payments.logic.navigation.paybyapp.PayByAppStatusEntryDataObject
import net.quamera.customer.payments.logic.navigation.paymentoptions.SelectPaymentOptionEntryDataObject
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipEntryDataObject
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipStatusEntryDataObject
import net.quamera.customer.payments.logic.navigation.transactionhandling.PayWithMethodEntryDataObject
import net.quamera.customer.payments.logic.navigation.transactionhandling.TipSelectionEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

/**
 * A singleton object that holds no state, so load can be called any number of times.
 */
object PaymentsNavigationMapLoader : Navigation.NavigationMapLoader() {

    /**
     * mapOf builds a new read-only map on every call. A key listed twice keeps only its last
     * value, so each entry class must appear once or the earlier activity is silently dropped.
     * Keys are exact Class objects, so each entry object type needs its own row here to be routed
     * by this map. Adding a screen means adding its entry class, its activity import and one row.
     */
    override fun load(): Map<Class<out CommonEntryDataObject>, Navigation.NavigationItem> = mapOf(
        SelectPaymentOptionEntryDataObject::class.java to Navigation.NavigationItem(
            SelectPaymentOptionActivity::class.java,
            true,
        ),
        StandaloneTipEntryDataObject::class.java to Navigation.NavigationItem(
            StandaloneTipActivity::class.java,
            true,
        ),
        StandaloneTipStatusEntryDataObject::class.java to Navigation.NavigationItem(
            StandaloneTipStatusActivity::class.java,
            true,
        ),
        TipSelectionEntryDataObject::class.java to Navigation.NavigationItem(
            TipSelectionActivity::class.java,
        ),
        AddCardEntryDataObject::class.java to Navigation.NavigationItem(
            AddCardActivity::class.java,
            true,
        ),
        ThreeDsEntryDataObject::class.java to Navigation.NavigationItem(
            ThreeDsActivity::class.java,
            true,
        ),
        PayWithMethodEntryDataObject::class.java to Navigation.NavigationItem(
            PayWithMethodActivity::class.java,
            true,
        ),
        PayByAppEntryDataObject::class.java to Navigation.NavigationItem(
            PayByAppActivity::class.java,
        ),
        PayByAppStatusEntryDataObject::class.java to Navigation.NavigationItem(
            PayByAppStatusActivity::class.java,
            true,
        ),
    )
}
