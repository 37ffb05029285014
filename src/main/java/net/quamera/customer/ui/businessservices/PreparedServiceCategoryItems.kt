package net.quamera.customer.ui.businessservices

import kotlinx.collections.immutable.ImmutableList
import net.quamera.shared.ui.services.ServiceListParams

/**
 * Items to display service categories.
 *
 * @param categoryIndexByItemIndex Category index for each item index of [serviceListParams].
 * @param noneDefaultCategoriesCount Number of None Default categories to be displayed.
 */
data class PreparedServiceCategoryItems(
    val serviceListParams: ServiceListParams.Items,
    val categoryIndexByItemIndex: ImmutableList<Int>,
    val noneDefaultCategoriesCount: Int,
)
