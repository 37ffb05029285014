/*
 * Supplies the Basic app's navigation table. For each kind of entry-data object, it gives the
 * activity class that displays it and whether opening it expects a result back. The object extends
 * Navigation.NavigationMapLoader and fills that table only through load(), so no activity is
 * registered here for an entry-data class that is absent from the map. Keys are Java Class objects
 * rather than Kotlin KClass references, so each key is written as ::class.java.
 */
package net.quamera.customer.activities

import kotlin.collections.mapOf

import net.quamera.customer.NoConnectionActivity
import net.quamera.customer.activities.businessdetails.ServiceDetailsActivity
import net.quamera.customer.activities.debugpanel.DebugPanelActivity
import net.quamera.customer.activities.dialogs.AmountDialogActivity
import net.quamera.customer.activities.dialogs.ConfirmDialogActivity
import net.quamera.customer.activities.dialogs.HintDialogActivity
import net.quamera.customer.activities.dialogs.MarketingConsentDialogActivity
import net.quamera.customer.activities.poll.PollActivity
import net.quamera.customer.activities.text.ShowTextActivity
import net.quamera.customer.basic.logic.navigation.InputSheetEntryDataObject
import net.quamera.customer.basic.logic.navigation.NoConnectionEntryDataObject
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.consents.MarketingConsentDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.debug.DebugPanelEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.amount.AmountDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollEntryDataObject
import net.quamera.customer.basic.logic.navigation.services.ServiceDetailsEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

/** Load screens data for Basic app **/
object BasicNavigationMapLoader : Navigation.NavigationMapLoader() {

    /**
     * Builds a new read-only map on every call, because the expression body runs mapOf each time.
     * Eleven entry-data classes are registered. Six of them (marketing consent, amount, confirm,
     * hint, poll and input sheet) set requiresResult = true. The other five (web view, debug
     * panel, service details, no connection and show text) keep NavigationItem's default. mapOf
     * keeps the last value for a repeated key, so a second entry for an existing class replaces
     * the first without any error. A new screen needs its own pair here before it is mapped to an
     * activity.
     */
    override fun load() = mapOf<Class<out CommonEntryDataObject>, Navigation.NavigationItem>(
        WebViewEntryDataObject::class.java to Navigation.NavigationItem(activityClass = WebViewActivity::class.java),
        MarketingConsentDialogEntryDataObject::class.java to Navigation.NavigationItem(
            activityClass = MarketingConsentDialogActivity::class.java,
            requiresResult = true
        ),
        AmountDialogEntryDataObject::class.java to Navigation.NavigationItem(
            activityClass = AmountDialogActivity::class.java,
            requiresResult = true
        ),
        ConfirmDialogEntryDataObject::class.java to Navigation.NavigationItem(
            activityClass = ConfirmDialogActivity::class.java,
            requiresResult = true
        ),
        HintDialogEntryDataObject::class.java to Navigation.NavigationItem(
            activityClass = HintDialogActivity::class.java,
            requiresResult = true,
        ),
        DebugPanelEntryDataObject::class.java to Navigation.NavigationItem(
            activityClass = DebugPanelActivity::class.java,
        ),
        ServiceDetailsEntryDataObject::class.java to Navigation.NavigationItem(
            activityClass = ServiceDetailsActivity::class.java
        ),
        PollEntryDataObject::class.java to Navigation.NavigationItem(
            activityClass = PollActivity::class.java,
            requiresResult = true
        ),
        InputSheetEntryDataObject::class.java to Navigation.NavigationItem(
            activityClass = InputSheetActivity::class.java,
            requiresResult = true
        ),
        NoConnectionEntryDataObject::class.java to Navigation.NavigationItem(
            activityClass = NoConnectionActivity::class.java,
        ),
        ShowTextEntryDataObject::class.java to Navigation.NavigationItem(
            activityClass = ShowTextActivity::class.java,
        ),
    )

}
