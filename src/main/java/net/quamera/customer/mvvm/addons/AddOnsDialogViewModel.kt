/*
 * Drives an add-on picker dialog. start stores the given add-ons and service name, and each
 * quantity change is written into those same AddOn objects, after which the list, total, duration
 * and button LiveData are refreshed. A backend price request runs only when some add-on has a
 * positive quantity. Continue returns the edited list with an OK result, while back returns no
 * add-ons. start must run first because addons is lateinit.
 */
package net.quamera.customer.mvvm.addons

import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.ServicesPriceRequest
import net.quamera.customer.lib.connection.response.cust.ServicesPriceResponse
import net.quamera.customer.lib.data.Hour
import net.quamera.customer.lib.data.ServicePrice
import net.quamera.customer.lib.data.ServicePrices
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.photo.PhotoViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.addons.AddonItemView

class AddOnsDialogViewModel : BaseViewModel<AddOnsDialogViewModel.EntryDataObject>() {

    /**
     * The flag is true when posted from start and false when posted from onQuantityChanged.
     */
    val items = MutableLiveData<Pair<List<AddonItemView.Params>, Boolean>>()
    val totalLayoutVisibility = MutableLiveData<Boolean>()
    val continueButtonText = MutableLiveData<String>()
    val serviceName = MutableLiveData<String>()
    val total = MutableLiveData<String>()
    val duration = MutableLiveData<String>()

    /**
     * This is the list from EntryDataObject itself, so quantity edits reach the caller's AddOn
     * objects.
     */
    private lateinit var addons: List<AddOn>

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        addons = data.addOns
        serviceName.postValue(data.serviceName.orEmpty())
        updateViews()
    }

    fun onContinueClicked() {
        // The returned list is the same list given in start, carrying the quantities set through
        // onQuantityChanged.
        finishWithResult(ExitDataObject(addOns = addons).applyResultOk())
    }

    fun onPhotoClicked(item: AddonItemView.Params) {
        StringUtils.letNotEmpty(item.photoThumbnail) {
            navigateTo(
                PhotoViewModel.EntryDataObject(
                    photoUrl = item.photoThumbnail,
                    durationAndDescription = item.durationAndDescription,
                )
            )
        }
    }

    fun onQuantityChanged(position: Int, quantity: Int) {
        // An out-of-range position changes nothing, but the views are still refreshed below.
        addons.getOrNull(position)?.apply {
            this.quantity = quantity
        }

        updateViews(withNotify = false)
    }

    private fun updateViews(withNotify: Boolean = true) {
        items.postValue(getAddonItemViewParams() to withNotify)

        // The total, the layout visibility, the button text and the duration are posted only
        // inside this callback. The callback runs at once when nothing is selected, and after the
        // reply or failure otherwise.
        requestTotalPriceIfNeeded(
            success = { totalValue ->
                total.postValue(totalValue)
                addons.any { it.quantity > 0 }.let { quantitySelected ->
                    totalLayoutVisibility.postValue(quantitySelected)
                    // For example, one add-on at quantity 1 shows the add label and the total
                    // layout, while all quantities at 0 show the continue label and hide the total
                    // layout.
                    continueButtonText.postValue(
                        if (quantitySelected) resourcesResolver.getString(R.string.add)
                        else resourcesResolver.getString(R.string.continue_label)
                    )
                }
                duration.postValue(getDurationText())
            }
        )
    }

    private fun getDurationText(): String {
        // Quantities 2 and 1 with durations 30 and 15 give 75. A sum of 0 falls back to the plain
        // add-ons label.
        val addonDuration = addons.sumOf { it.quantity * it.duration }

        return if (addonDuration != 0) {
            StringUtils.formatSafe(
                resourcesResolver.getString(R.string.plus_time),
                Hour(addonDuration).toDurationString()
            )
        } else resourcesResolver.getString(R.string.add_ons)
    }

    /**
     * Every row but the last gets a divider, so a one-item list shows none.
     */
    private fun getAddonItemViewParams() = addons.mapIndexed { index: Int, addOn: AddOn ->
        AddonItemView.Params.createForAddOnsDialog(
            addon = addOn,
            position = index,
            showBottomDivider = index != addons.lastIndex,
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver,
            utilsResolver = utilsResolver,
        )
    }

    // Asks the backend for the total price of the selected add-ons; reports an empty price when none is selected or the request fails.
    private fun requestTotalPriceIfNeeded(
        success: (String) -> Unit,
    ) {
        // Only add-ons with a positive quantity are priced.
        val servicePrices = ServicePrices(addons.filter { it.quantity > 0 }.map { ServicePrice(it) })

        if (servicePrices.prices.isNotEmpty()) {
            // On a successful reply a missing servicePrice becomes an empty string, and on failure
            // the error response is dropped and an empty total is reported.
            resolve(
                getRequestEndpoint(ServicesPriceRequest::class.java).post(servicePrices),
                { response: ServicesPriceResponse ->
                    success.invoke(response.servicePrice.orEmpty())
                },
                false,
                { _: BaseResponse ->
                    success.invoke("")
                }
            )
        } else success.invoke("")
    }

    class EntryDataObject(
        val serviceName: String?,
        val addOns: List<AddOn>,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.ADDONS_DIALOG
    )

    /**
     * addOns stays null when the dialog is left with back.
     */
    class ExitDataObject(
        val addOns: List<AddOn>? = null
    ) : BaseExitDataObject()
}
