/*
 * Builds the category picker screen state and turns the user's choice into an exit result. On
 * construction it reports a view-opened event and maps the cached categories to clickable items,
 * then appends one trailing item that selects no category. A click on a category item reports a
 * proceed event with that category's id and finishes with an OK result holding the category. The
 * trailing item finishes the same way but holds no category. Back press reports a cancel event
 * instead.
 */
package net.quamera.customer.mvvm.explore

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.compose.explore.CategoryItem
import net.quamera.customer.views.compose.explore.ExploreCategoriesParams

class ExploreCategoriesViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<ExploreCategoriesViewModel.EntryDataObject>(resolvers) {

    /**
     * Assigned once in init, so the items reflect the cache as it stood when the view model was
     * created.
     */
    val exploreCategoriesParams: ExploreCategoriesParams

    init {
        reportEvent(eventAction = CustomerTemporaryActionEventAction.VIEW_OPENED)
        exploreCategoriesParams = createExploreCategoriesParams()
    }

    override fun backPressed() {
        reportEvent(eventAction = CustomerTemporaryActionEventAction.CANCEL_CLICKED)
        // Unlike the item clicks, this exit object is not passed through applyResultOk and carries
        // no category.
        finishWithResult(ExitDataObject())
    }

    private fun createExploreCategoriesParams(): ExploreCategoriesParams {
        // A null cache gives an empty list, so the screen still shows the trailing item alone;
        // with 3 cached categories there are 4 items, the last one being the trailing item.
        val categories = cacheResolver.categories.orEmpty()
        val categoryItems = categories.map { category ->
            CategoryItem(
                name = category.name.orEmpty(),
                imageUrl = ThumbnailsUtils.getThumbnailImageUrl(category.icon, ThumbnailsUtils.ThumbnailType.COVER).orEmpty(),
                onClick = {
                    reportEvent(eventAction = CustomerTemporaryActionEventAction.PROCEED_CLICKED, categoryId = category.id)
                    finishWithResult(
                        ExitDataObject(selectedCategory = category).applyResultOk()
                    )
                }
            )
        }
        // The trailing item selects no specific category
        val allCategories = categoryItems.plus(
            CategoryItem(
                name = getString(R.string.categories_selection_all_categories),
                imageUrl = null,
                onClick = {
                    reportEvent(eventAction = CustomerTemporaryActionEventAction.PROCEED_CLICKED)
                    finishWithResult(
                        ExitDataObject().applyResultOk()
                    )
                }
            )
        )
        return ExploreCategoriesParams(
            categories = allCategories
        )
    }

    /**
     * Only per-category clicks pass a categoryId; the view-opened, cancel and trailing-item events
     * use the null default.
     */
    private fun reportEvent(
        eventAction: CustomerTemporaryActionEventAction,
        categoryId: Int? = null,
    ) {
        // When categoryId is null or gets no prefixed id, additionalProperties is null and the event
        // carries no category_id.
        analyticsResolver.reportCustomerTemporaryAction(
            screenName = CustomerTemporaryActionScreenName.CATEGORIES_SELECTION,
            eventAction = eventAction,
            additionalProperties = BasicEventUtils.getIdWithPrefix(categoryId, cacheResolver = cacheResolver)
                ?.let { mapOf("category_id" to it) },
        )
    }

    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.EXPLORE_CATEGORIES
    )

    /**
     * selectedCategory is null both for the trailing item and for back press; only the trailing
     * item's result goes through applyResultOk.
     */
    class ExitDataObject(
        val selectedCategory: Category? = null,
    ) : BaseExitDataObject()
}
