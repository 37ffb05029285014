/*
 * Lists a business's services as category cards for a booking screen, narrowed by service kind and
 * a search query, and adds a chosen service variant to a draft appointment. The init block loads
 * the categories once into categoryStates, a private list that holds each category's expand and
 * collapse state. uiState combines that flow with the Compose-observed searchQuery and rebuilds
 * the display models through prepareServiceCategoryStates on every change. Header and footer
 * clicks flip one entry of categoryStates by its list index, which triggers a rebuild. Booking a
 * variant, directly or on return from service details, posts the add-service request and finishes
 * the screen with Success or Error once that request succeeds.
 */
package net.quamera.customer.booking.mvvm.services

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.basic.android.views.compose.ServiceListingParams
import net.quamera.customer.basic.logic.navigation.services.ServiceDetailsEntryDataObject
import net.quamera.customer.basic.logic.navigation.services.ServiceDetailsExitDataObject
import net.quamera.customer.basic.logic.utils.BusinessServicesResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.R as DR
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.networking.request.api.service.AddServiceRequest
import net.quamera.customer.booking.networking.request.params.service.AddServiceParams
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.lib.data.Service
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ServicesViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ServicesViewModel.EntryDataObject>(resolvers) {

    /**
     * draftId and versionId are sent with the add-service request, businessId selects which
     * services load, and a null filterServices keeps services of every kind.
     */
    data class EntryDataObject(
        val draftId: String,
        val versionId: String,
        val businessId: Int,
        val bookingSource: AnalyticsConstants.BookingSource,
        val filterServices: FilterServices? = null,
    ) : CommonEntryDataObject() {
        enum class FilterServices {
            Regular,
            Online,
            Mobile,
        }
    }

    /**
     * Success carries the appointment returned by the add-service call, Error is sent when that
     * call succeeds but returns no appointment, and Cancel is sent on back press.
     */
    sealed class ExitDataObject : CommonExitDataObject() {
        data class Success(val appointment: Appointment) : ExitDataObject()
        data object Cancel : ExitDataObject()
        data object Error : ExitDataObject()
    }

    @JvmInline
    value class UiState(val serviceCategories: List<ServiceCategoryUiState>)

    /**
     * id is the category's position in categoryStates, not a backend id, and services is null only
     * for Collapsed, which renders just its header.
     */
    sealed class ServiceCategoryUiState {
        abstract val id: Int
        abstract val services: List<ServiceListingParams>?

        sealed class Grouped() : ServiceCategoryUiState() {
            abstract val name: String
            abstract val icon: Int
            abstract val onClick: () -> Unit

            data class Collapsed(
                override val id: Int,
                override val name: String,
                override val onClick: () -> Unit,
            ) : Grouped() {
                override val icon = DR.drawable.control_chevron_down_small
                override val services = null
            }

            // footer is null when the category has no item limit or a search is active; its Int is
            // a string resource id for the show-all or show-less label.
            data class Expanded(
                override val id: Int,
                override val name: String,
                override val services: List<ServiceListingParams>,
                val footer: ClickableContent<Int>?,
                override val onClick: () -> Unit,
            ) : Grouped() {
                override val icon = DR.drawable.control_chevron_up_small
            }
        }

        /**
         * Used for categories without an id or name, so it has no header and no click handler.
         */
        data class Ungrouped(
            override val id: Int,
            override val services: List<ServiceListingParams>,
        ) : ServiceCategoryUiState()
    }

    /**
     * Holds one entry per category that still has services after kind filtering, in load order;
     * click handlers and UiState ids identify a category by its index here, so entries are only
     * replaced in place, never reordered or removed.
     */
    private val categoryStates = MutableStateFlow<List<CategoryState>>(emptyList())

    /**
     * Held as Compose state so snapshotFlow can observe it; it changes only through
     * onSearchChange.
     */
    var searchQuery by mutableStateOf("")
        private set

    /**
     * Emits an empty list until the first combination, then recomputes the whole list whenever the
     * query or any category state changes.
     */
    val uiState: StateFlow<UiState> = combineAsStateInViewModelScope(
        snapshotFlow { searchQuery },
        categoryStates,
        initialValue = UiState(emptyList()),
    ) { searchQuery, categoryStates ->
        UiState(prepareServiceCategoryStates(searchQuery, categoryStates))
    }

    init {
        // categoryStates stays empty until the resolver returns, and a null result becomes an
        // empty list.
        viewModelScope.launch {
            categoryStates.value = BusinessServicesResolver
                .getBusinessServices(this@ServicesViewModel, data.businessId, cacheResolver)
                .orEmpty()
                .mapNotNull { category ->
                    val services = category.services
                    if (services.isNullOrEmpty()) {
                        null
                    } else {
                        // A category whose services are all removed by the kind filter is dropped
                        // here as well, because takeIf yields null and mapNotNull skips it.
                        services
                            .filterServices()
                            .takeIf { it.isNotEmpty() }
                            ?.let { filteredServices ->
                                val categoryId = category.id
                                val categoryName = category.name

                                // Each listing's callbacks capture their own service, and every
                                // item except the last gets a bottom separator.
                                val textItems = filteredServices.mapIndexed { index, service ->
                                    ServiceListingParams.create(
                                        service = service,
                                        withBottomSeparator = index != filteredServices.lastIndex,
                                        cacheResolver = cacheResolver,
                                        resourcesResolver = resourcesResolver,
                                        onServiceClicked = { onServiceClicked(service) },
                                        onBookClicked = { variant ->
                                            addServiceVariantToAppointmentAndFinish(variant.id)
                                        },
                                    )
                                }

                                // A missing id or empty name gives an ungrouped block; otherwise
                                // any showFirst other than 0, null included, starts the header
                                // expanded, so showFirst 0 is the only value that starts a
                                // category collapsed.
                                val groupedState = if (categoryId == null || categoryName.isNullOrEmpty()) {
                                    CategoryState.GroupedState.Ungrouped
                                } else if (category.showFirst != 0) {
                                    CategoryState.GroupedState.Grouped.Expanded(categoryName)
                                } else {
                                    CategoryState.GroupedState.Grouped.Collapsed(categoryName)
                                }

                                // Only a showFirst accepted by isMoreThanZero becomes an item
                                // limit; with a null showFirst there is no limit and no footer, so
                                // an expanded category shows all its services.
                                val collapsedItemsCount = category.showFirst?.takeIf { it.isMoreThanZero() }

                                CategoryState(
                                    services = textItems,
                                    groupedState = groupedState,
                                    expandableContentState = collapsedItemsCount?.let { CategoryState.ExpandableContentState.Collapsed(it) },
                                )
                            }
                    }
                }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject.Cancel)
    }

    /**
     * Returning from service details with a chosen variant books it right away; without a variant,
     * or with any other result type, the screen stays open.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ServiceDetailsExitDataObject -> data.variant?.let { addServiceVariantToAppointmentAndFinish(it.id) }
            else -> {}
        }
    }

    fun onSearchChange(value: String) {
        searchQuery = value
    }

    /**
     * Regular keeps services that are neither online nor traveling, while Online and Mobile each
     * test one flag, so a service with both flags appears under either filter.
     */
    private fun List<Service>.filterServices(): List<Service> = when (data.filterServices) {
        EntryDataObject.FilterServices.Regular -> filter { !it.isOnlineService && !it.isTravelingService }
        EntryDataObject.FilterServices.Online -> filter { it.isOnlineService }
        EntryDataObject.FilterServices.Mobile -> filter { it.isTravelingService }
        null -> this
    }

    private data class CategoryState(
        val services: List<ServiceListingParams>,
        val groupedState: GroupedState,
        val expandableContentState: ExpandableContentState?,
    ) {
        sealed class GroupedState {
            data object Ungrouped : GroupedState()
            sealed class Grouped : GroupedState() {
                abstract val name: String

                data class Collapsed(override val name: String) : Grouped()
                data class Expanded(override val name: String) : Grouped()
            }

            /**
             * Flips only the header state; Ungrouped maps to itself, and its UI model offers no
             * click anyway.
             */
            fun reverse() = when (this) {
                is Grouped.Collapsed -> Grouped.Expanded(name)
                is Grouped.Expanded -> Grouped.Collapsed(name)
                Ungrouped -> this
            }
        }

        /**
         * collapsedItemsCount survives every toggle, so collapsing after an expand restores the
         * same limit, and an itemsLimit of null means the whole list is shown.
         */
        sealed class ExpandableContentState {
            protected abstract val collapsedItemsCount: Int

            abstract val itemsLimit: Int?

            data class Collapsed(override val collapsedItemsCount: Int) : ExpandableContentState() {
                override val itemsLimit = collapsedItemsCount
            }

            data class Expanded(override val collapsedItemsCount: Int) : ExpandableContentState() {
                override val itemsLimit = null
            }

            fun reverse() = when (this) {
                is Collapsed -> Expanded(collapsedItemsCount)
                is Expanded -> Collapsed(collapsedItemsCount)
            }
        }
    }

    /**
     * For example, the query "cut" against a grouped category named "Haircuts" keeps all its
     * services, even one named "Beard trim"; an ungrouped category can only match by service name,
     * case-insensitively.
     */
    private fun getFilteredServices(
        categoryState: CategoryState,
        searchQuery: String,
    ): List<ServiceListingParams> {
        val groupedState = categoryState.groupedState
        val services = categoryState.services

        return when {
            searchQuery.isEmpty() -> services
            groupedState is CategoryState.GroupedState.Grouped && groupedState.name.contains(searchQuery, ignoreCase = true) -> services
            else -> services.filter { it.serviceName.contains(searchQuery, ignoreCase = true) }
        }
    }

    private fun prepareServiceCategoryStates(
        searchQuery: String,
        categoryStates: List<CategoryState>,
    ): List<ServiceCategoryUiState> {
        // A category with no matching services is skipped, but the others keep their original
        // index as id, so click handlers still reach the right entry while some categories are
        // hidden.
        return categoryStates.mapIndexedNotNull { index, categoryState ->
            val services = getFilteredServices(categoryState, searchQuery)

            if (services.isEmpty()) {
                null
            } else {
                // A collapsed category appears whenever it has matching services, yet it shows
                // only its header; the filtered list is used just to decide whether it is visible.
                when (val groupedState = categoryState.groupedState) {
                    CategoryState.GroupedState.Ungrouped -> ServiceCategoryUiState.Ungrouped(
                        id = index,
                        services = services,
                    )
                    is CategoryState.GroupedState.Grouped -> when (groupedState) {
                        is CategoryState.GroupedState.Grouped.Collapsed -> ServiceCategoryUiState.Grouped.Collapsed(
                            id = index,
                            name = groupedState.name,
                            onClick = { onCategoryClicked(index) }
                        )
                        is CategoryState.GroupedState.Grouped.Expanded -> {
                            // While searching, the item limit and the show more/less footer are not applied
                            val localExpandableContentState = if (searchQuery.isEmpty()) categoryState.expandableContentState else null

                            // For example, ten services with a limit of 3 show three items and a
                            // show-all footer; one footer click switches to Expanded and shows all
                            // ten with a show-less footer.
                            ServiceCategoryUiState.Grouped.Expanded(
                                id = index,
                                name = groupedState.name,
                                services = localExpandableContentState?.itemsLimit?.let { services.take(it) } ?: services,
                                footer = localExpandableContentState?.let { expandableContentState ->
                                    ClickableContent(getFooterLabel(expandableContentState)) {
                                        onShowMoreClicked(index)
                                    }
                                },
                                onClick = { onCategoryClicked(index) }
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getFooterLabel(expandableContentState: CategoryState.ExpandableContentState) = when (expandableContentState) {
        is CategoryState.ExpandableContentState.Collapsed -> DR.string.show_all_services
        is CategoryState.ExpandableContentState.Expanded -> DR.string.show_less
    }

    /**
     * The details screen may return a chosen variant, which is then handled in beBackWithData.
     */
    internal fun onServiceClicked(service: Service) {
        navigateTo(
            ServiceDetailsEntryDataObject.create(
                businessId = data.businessId,
                service = service,
                bookingSource = data.bookingSource,
            )
        )
    }

    /**
     * Runs in viewModelScope; if the request fails, onSuccess is skipped and the screen stays open
     * with no result.
     */
    internal fun addServiceVariantToAppointmentAndFinish(serviceVariantId: Int) {
        viewModelScope.launch {
            requestAddService(serviceVariantId).onSuccess { appointment ->
                when (appointment) {
                    null -> finishWithResult(ExitDataObject.Error)
                    else -> finishWithResult(ExitDataObject.Success(appointment))
                }
            }
        }
    }

    /**
     * Only the clicked entry is copied with its limit state reversed, and a category without a
     * limit keeps null, so its footer never appears.
     */
    private fun onShowMoreClicked(clickedIndex: Int) {
        categoryStates.update { currentList ->
            currentList.mapIndexed { currentIndex, currentItem ->
                if (currentIndex == clickedIndex) {
                    val localExpandableContentState = currentItem.expandableContentState
                    currentItem.copy(
                        expandableContentState = localExpandableContentState?.reverse()
                    )
                } else {
                    currentItem
                }
            }
        }
    }

    /**
     * The limit state is left as it is, so reopening a category restores whichever show-all or
     * show-less state it had before.
     */
    private fun onCategoryClicked(clickedIndex: Int) {
        categoryStates.update { currentList ->
            currentList.mapIndexed { currentIndex, currentItem ->
                if (currentIndex == clickedIndex) {
                    currentItem.copy(groupedState = currentItem.groupedState.reverse())
                } else {
                    currentItem
                }
            }
        }
    }

    /**
     * Sends the draft and version ids from the entry data with the variant, and maps the response
     * to its appointment, which may be null.
     */
    private suspend fun requestAddService(serviceVariantId: Int): Result<Appointment?> {
        val requestEndpoint = getRequestEndpoint(AddServiceRequest::class.java)
        val call = requestEndpoint.postAddService(
            draftId = data.draftId,
            params = AddServiceParams(
                serviceVariantId = serviceVariantId,
                version = data.versionId,
            ),
        )

        return resolve(call = call).map { it.appointment }
    }
}
