/*
 * Opens a hint dialog for a business on a large result. The dialog uses a string resource as its
 * title and the business's score explanation as its body.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.R
import net.quamera.customer.lib.data.Business
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel

private class ExploreViewModelLargeScoreExplanationClick(
    private val model: ExploreViewModel,
    private val business: Business,
) : () -> Unit {
    override fun invoke() {
        model.navigateTo(
            HintDialogViewModel.EntryDataObject(
                model.resourcesResolver.getString(R.string.debug_panel_explain_search),
                business.scoreExplanation ?: ""
            )
        )
    }
}
