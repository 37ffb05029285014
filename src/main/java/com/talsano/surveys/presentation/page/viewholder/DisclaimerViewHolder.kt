/*
 * Shows a disclaimer page item by handing its settings and accepted flag to a MicroDisclaimerView.
 * Unlike the question holders, it extends RecyclerView.ViewHolder directly.
 */
package com.talsano.surveys.presentation.page.viewholder

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.presentation.page.PageItem
import com.talsano.surveys.presentation.widget.MicroDisclaimerView

internal class DisclaimerViewHolder(
    private val disclaimerView: MicroDisclaimerView
) : RecyclerView.ViewHolder(disclaimerView) {

    fun bind(item: PageItem.Disclaimer) {
        // The accepted flag goes in as the second argument: a Bundle keyed by the checkbox string,
        // filled fresh from item.accepted on each bind.
        disclaimerView.bindData(
            MicroDisclaimerView.BindingData(item.settings),
            bundleOf("IS_DISCLAIMER_CHECKBOX_CHECKED" to item.accepted)
        )
    }
}
