/*
 * Turns service categories into the flat list, chip row and visibility flags that the business
 * services screen shows. createViewState returns early on an empty list. Otherwise it flattens the
 * categories through prepareServiceCategoryItems, builds one chip per category and uses the header
 * count to choose between chips and search. getNameOrDefault supplies the names shared by the
 * headers and the chips.
 */
package net.quamera.customer.ui.businessservices

import android.content.Context

import kotlinx.collections.immutable.toImmutableList

import net.quamera.customer.basic.R
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.idOrDefault
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.services.ServiceCategoryParams
import net.quamera.shared.ui.services.ServiceListParams

internal object BusinessServicesViewStateMapper {

    fun createViewState(
        context: Context,
        serviceListParamsEmpty: ServiceListParams.Empty,
        isInSearchMode: Boolean,
        categories: List<ServiceCategory>,
        selectedCategoryId: Int?,
        bookButtonText: String,
        onServiceItemClick: (Service, ServiceCategory) -> Unit,
        onBookClick: (Service, Variant, ServiceCategory) -> Unit,
    ): BusinessServicesViewState {

        // With no categories the caller's empty-list params are shown, chips stay hidden and
        // search appears only while already in search mode.
        if (categories.isEmpty()) {
            return BusinessServicesViewState(
                serviceListParams = serviceListParamsEmpty,
                isInSearchMode = isInSearchMode,
                showCategoryChips = false,
                showSearch = isInSearchMode,
            )
        }

        val preparedItemsParams = prepareServiceCategoryItems(
            context = context,
            serviceCategories = categories,
            bookButtonText = bookButtonText,
            onServiceItemClick = onServiceItemClick,
            onBookClick = onBookClick,
        )

        // Without an explicit selection the first item's id is used, but that item is a header
        // only when there are two or more categories, so a single category leaves this null and no
        // chip is selected.
        val selectedCategoryId =
            selectedCategoryId
                ?: (preparedItemsParams.serviceListParams.items.firstOrNull() as? ServiceCategoryParams)?.id

        val categoryChipsParams = CategoryChipsParams(
            showSearchChip = !isInSearchMode,
            chipsParams = categories.map { category ->
                val id = category.idOrDefault()
                CategoryChipParams(
                    id = id,
                    text = getNameOrDefault(category, context).textResource(),
                    selected = selectedCategoryId != null && id == selectedCategoryId
                )
            }.toImmutableList(),
        )

        // The header count equals the category count when there are at least two categories and is
        // 0 otherwise, so chips appear only from four categories up.
        val showCategoryChips = preparedItemsParams.noneDefaultCategoriesCount >= 4
        // Search stays visible whenever chips are hidden, so at least one of the two is always
        // shown.
        val showSearch = isInSearchMode || !showCategoryChips

        return BusinessServicesViewState(
            serviceListParams = preparedItemsParams.serviceListParams,
            isInSearchMode = isInSearchMode,
            showCategoryChips = showCategoryChips,
            showSearch = showSearch,
            categoryChipsParams = categoryChipsParams,
            categoryIndexByItemIndex = preparedItemsParams.categoryIndexByItemIndex,
        )
    }

    /**
     * Null or blank names fall back to the generic other-services string.
     */
    private fun getNameOrDefault(category: ServiceCategory, context: Context): String =
        category.name?.takeIf { name -> name.isNotBlank() }
            ?: context.getString(R.string.business_details_other_services)

    /**
     * Builds the flat list together with an index list of the same length that maps each item to
     * its header's position; categories A (items a1, a2) and B (item b1) give [A, a1, a2, B, b1]
     * and [0, 0, 0, 1, 1].
     */
    private fun prepareServiceCategoryItems(
        context: Context,
        serviceCategories: List<ServiceCategory>,
        bookButtonText: String,
        onServiceItemClick: (Service, ServiceCategory) -> Unit,
        onBookClick: (Service, Variant, ServiceCategory) -> Unit,
    ): PreparedServiceCategoryItems {
        var categoryIndex = 0
        val categoryIndexByItemIndex = mutableListOf<Int>()
        val serviceCategoryItems = buildList {
            serviceCategories.forEach { category ->
                val isNotDefaultCategory = serviceCategories.size > 1
                if (isNotDefaultCategory) {
                    add(
                        ServiceCategoryParams(
                            id = category.idOrDefault(),
                            name = getNameOrDefault(category, context)
                        )
                    )
                    categoryIndexByItemIndex.add(categoryIndex)
                    // Incremented after the header is recorded, so the service items that follow,
                    // which store categoryIndex - 1, share the header's index.
                    categoryIndex += 1
                }
                category.services?.forEach { service ->
                    service.toServiceParamsList(
                        context = context,
                        bookButtonText = bookButtonText,
                        onServiceItemClick = { onServiceItemClick(service, category) },
                        onBookClick = { variant -> onBookClick(service, variant, category) }
                    ).forEach { serviceItemParams ->
                        add(serviceItemParams)
                        // Items under a single category without a header get index -1
                        categoryIndexByItemIndex.add(categoryIndex - 1)
                    }
                }
            }
        }
        return PreparedServiceCategoryItems(
            serviceListParams = ServiceListParams.Items(items = serviceCategoryItems.toImmutableList()),
            categoryIndexByItemIndex = categoryIndexByItemIndex.toImmutableList(),
            noneDefaultCategoriesCount = categoryIndex,
        )
    }
}
