/*
 * Holds what a marketing sheet displays. The image id is passed through unchanged, while the title
 * and description ids from the entry object are resolved to strings once, at construction.
 */
package net.quamera.customer.mvvm

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class MarketingSheetViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<MarketingSheetViewModel.EntryDataObject>(resolvers) {

    val imageResId: Int = data.imageResId
    val title: String = getString(data.title)
    val description: String = getString(data.description)

    override fun backPressed() {
        // Closes with a plain exit object; unlike other screens, no OK result is applied.
        finishWithResult(ExitDataObject())
    }

    class EntryDataObject(
        val imageResId: Int,
        val title: Int,
        val description: Int,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.MARKETING_SHEET)

    class ExitDataObject : BaseExitDataObject()
}
