/*
 * Drives the account and settings menu: it opens account details, address, general settings,
 * agreements and custom forms, and on exit reports whether the logged-in customer was edited.
 * start must run before any click handler, because it sets the lateinit customer those handlers
 * pass on. A return from general settings, or from any of three legacy request codes, sets the
 * shared changed flag and reloads the customer from the cache. backPressed turns that flag into
 * the exit result.
 */
package net.quamera.customer.mvvm.settings

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.data.AccountAddressParams
import net.quamera.customer.mvvm.base.data.AccountDetailsParams
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.customforms.CustomFormsViewModel
import net.quamera.customer.mvvm.settings.agreements.AgreementsTypeChooseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class AccountAndSettingsViewModel : BaseViewModel<AccountAndSettingsViewModel.EntryDataObject>() {

    private lateinit var customer: Customer

    /**
     * Nothing here resets it once set, so one accepted return makes the exit result OK even if
     * later screens change nothing.
     */
    private var customerChanged: Boolean = false

    val isDataAndPrivacyVisible = MutableStateFlow(value = false)

    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is GeneralSettingsViewModel.ExitDataObject && data.isResultOk()) {
            customerChanged = true
            // If the cache has no logged-in account, the previous customer is kept, but the change
            // is still reported.
            cacheResolver.loggedInAccount?.let { customer = it }
        }
    }

    @Suppress("DEPRECATION")
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        super.legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
        // Legacy screens that may have edited the logged-in customer
        if (requestCode == NavigationUtilsOld.RequestAccountDetails.REQUEST || requestCode == NavigationUtilsOld.AccountAddress.REQUEST || requestCode == NavigationUtilsOld.AddressHints.REQUEST) {
            // Only RESULT_OK counts; a cancelled or other result code leaves both the flag and the
            // customer untouched.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    customerChanged = true
                    cacheResolver.loggedInAccount?.let { customer = it }
                }
            }
        }
    }

    override fun backPressed() {
        finishWithResult(
            ExitDataObject().applyResult(customerChanged)
        )
    }

    override fun start(data: EntryDataObject) {
        customer = data.customer

        // Shown when the config enables GDPR or the consents feature flag is on; a missing config
        // counts as GDPR off.
        isDataAndPrivacyVisible.value = (cacheResolver.getConfig()?.gdpr == true) ||
            externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SHOW_QUAMERA_MED_CONSENTS)
    }

    fun onAccountClicked() {
        val params = AccountDetailsParams(customer = customer)
        goToAccountDetailsEvent.postValue(Event(content = params))
    }

    fun onAddressClicked() {
        // A missing config or country config counts as zip codes required. Without an address, the
        // user is sent to address hints instead of the address form.
        if (customer.hasAddress(cacheResolver.getConfig()?.countryConfig?.noZipCodes == true)) {
            val params = AccountAddressParams(customer = customer)
            goToAccountAddressEvent.postValue(Event(content = params))
        } else {
            goToAddressHintsEvent.postValue(Event(content = Unit))
        }
    }

    fun onSettingsClicked() {
        navigateTo(GeneralSettingsViewModel.EntryDataObject(customer = customer))
    }

    fun onAgreementsClicked() {
        navigateTo(AgreementsTypeChooseViewModel.EntryDataObject())
    }

    fun onCustomFormsClicked() {
        navigateTo(CustomFormsViewModel.EntryDataObject())
    }

    class EntryDataObject(
        val customer: Customer,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.ACCOUNT_AND_SETTINGS
    )

    class ExitDataObject : BaseExitDataObject()
}
