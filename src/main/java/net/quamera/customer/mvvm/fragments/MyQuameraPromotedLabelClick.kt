/*
 * Click callback passing the possibly null promoted labels straight to the view model's
 * onPromotedLabelClicked.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.PromotedLabels

internal class MyQuameraPromotedLabelClick(
    private val viewModel: MyQuameraViewModel
) : (PromotedLabels?) -> Unit {
    override fun invoke(promotedLabels: PromotedLabels?) {
        viewModel.onPromotedLabelClicked(promotedLabels)
    }
}
