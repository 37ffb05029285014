/*
 * Fetches one package's details when the view model is created, stores the result in a single
 * nullable state flow, and derives each screen value from it: voucher card, description, service
 * rows, price, expiry text and a show-more label. A separate expansion flag combines with the
 * package to decide how many service rows appear. A successful load reports a view-opened event.
 * Both a back press and a failed load report a cancel event and finish with an empty exit result.
 */
package net.quamera.customer.mvvm.packages

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.features.packages.api.analytics.PackageEventAction
import net.quamera.customer.features.packages.api.analytics.PackageEventSource
import net.quamera.customer.features.packages.api.analytics.PackageScreenName
import net.quamera.customer.lib.connection.request.cust.packages.PackageDetailsRequest
import net.quamera.customer.lib.data.business.packages.Package
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.ui.packages.VoucherCardParams
import net.quamera.customer.views.compose.packages.ServiceVariantRowParams
import net.quamera.customer.views.compose.packages.createForPackage
import net.quamera.customer.views.compose.packages.toDisplayText
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class PackageDetailsViewModel(
    private val data: PackageDetailsViewModel.EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<PackageDetailsViewModel.EntryDataObject>(resolvers) {

    companion object {
        // Number of services shown while the list is collapsed
        const val MAX_VISIBLE_SERVICES = 3
    }

    /**
     * Stays null until the request succeeds, so every flow derived from it shows its null or empty
     * initial value until then.
     */
    private val packageDetails = MutableStateFlow<Package?>(null)

    private val servicesExpanded = MutableStateFlow(false)

    val businessAddress = data.businessAddress

    val voucherCardParams = packageDetails.map { pkg ->
        pkg?.let {
            VoucherCardParams.createForPackage(
                it,
                data.businessName,
                data.businessLogoUrl,
                cacheResolver.currency,
            )
        }
    }.stateInViewModelScope(null)

    /**
     * Turns an empty description into null, so observers see either null or non-empty text.
     */
    val description = packageDetails.map { pkg -> pkg?.description?.takeIf { it.isNotEmpty() } }.stateInViewModelScope(null)

    val serviceVariants = combineAsStateInViewModelScope(
        packageDetails, servicesExpanded, emptyList<ServiceVariantRowParams>()
    ) { pkg, expanded ->
        val variants = pkg?.serviceVariants.orEmpty()
        // With 5 variants and the list collapsed, only the first 3 become rows; expanding shows
        // all 5.
        val visible = if (expanded) variants else variants.take(MAX_VISIBLE_SERVICES)
        visible.map { variant ->
            ServiceVariantRowParams(
                name = variant.name.orEmpty(),
                amountLabel = variant.amount?.takeIf { it > 0 }?.let { "${it}x" },
            )
        }
    }

    /**
     * Stays null while nothing is loaded or while the cache resolver has no currency.
     */
    val formattedAmount: StateFlow<String?> = packageDetails.map { pkg ->
        pkg?.let { cacheResolver.currency?.parseDouble(it.itemPrice) }
    }.stateInViewModelScope(null)

    val formattedExpirationPeriod = packageDetails.map { it?.expirationPeriod?.toDisplayText() }.stateInViewModelScope(null)

    val showMoreLabel: StateFlow<String?> = combineAsStateInViewModelScope(packageDetails, servicesExpanded, null) { pkg, expanded ->
        val totalCount = pkg?.serviceVariants?.size ?: 0
        // With 5 services collapsed, the show-more text is formatted with 2. Expanded, it shows
        // the show-less string. With 3 or fewer services it is null, so no toggle is offered.
        when {
            totalCount <= MAX_VISIBLE_SERVICES -> null
            expanded -> resourcesResolver.getString(R.string.show_less)
            else -> StringUtils.formatSafe(
                resourcesResolver.getString(R.string.business_details_packages_package_details_button_show_more),
                totalCount - MAX_VISIBLE_SERVICES,
            )
        }
    }

    val isServicesExpanded = servicesExpanded.stateInViewModelScope(false)

    init {
        loadPackageDetails()
    }

    override fun backPressed() {
        // Sends whichever package is loaded, which may still be null, so price and expiration can
        // be missing from the event.
        reportPackageAction(eventAction = PackageEventAction.CANCEL_CLICKED, loadedPackage = packageDetails.value)
        finishWithResult(ExitDataObject())
    }

    /**
     * Flipping the flag recomputes both serviceVariants and showMoreLabel.
     */
    fun onShowMoreClicked() = servicesExpanded.update { !it }

    private fun loadPackageDetails() {
        viewModelScope.launch {
            // Both ids come from the entry data, and the same ids are later attached to every
            // analytics event.
            val result = resolve(getRequestEndpoint(PackageDetailsRequest::class.java).get(data.businessId, data.packageId))
            result.onSuccess { response ->
                val loadedPackage = response.toPackage()
                packageDetails.value = loadedPackage
                // Runs after the package is stored, so the view-opened event carries its price and
                // expiration.
                reportPackageAction(eventAction = PackageEventAction.VIEW_OPENED, loadedPackage = loadedPackage)
            }.onFailure {
                // A failed load goes through backPressed, so it also reports CANCEL_CLICKED with
                // no package before closing the screen.
                backPressed()
            }
        }
    }

    private fun reportPackageAction(
        eventAction: PackageEventAction,
        loadedPackage: Package? = null,
    ) {
        // Screen name and event source are fixed. sellingPrice and expirationPeriod are null when
        // no package is given.
        analyticsResolver.reportPackageAction(
            eventAction = eventAction,
            screenName = PackageScreenName.PACKAGE_DETAILS,
            businessId = data.businessId,
            packageEventSource = PackageEventSource.BUSINESS_PROFILE,
            packageId = data.packageId,
            sellingPrice = loadedPackage?.itemPrice,
            expirationPeriod = loadedPackage?.expirationPeriod?.value,
        )
    }

    /**
     * Supplies the request ids, the name and logo for the voucher card, and the address exposed
     * as-is through businessAddress.
     */
    class EntryDataObject(
        val businessId: Int,
        val packageId: Int,
        val businessName: String,
        val businessLogoUrl: String?,
        val businessAddress: String?,
    ) : CommonEntryDataObject()

    class ExitDataObject : BaseExitDataObject()
}
