/*
 * Renders the submit row of a survey page by rebuilding the submit widget's whole state from the
 * item's config and its current validation state on each bind.
 */
package com.talsano.surveys.presentation.page.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.presentation.page.PageItem
import com.talsano.surveys.presentation.widget.MicroSubmitView
import com.talsano.surveys.presentation.widget.SubmitViewState
import com.talsano.surveys.presentation.widget.create

internal class SubmitViewHolder(
    private val submitView: MicroSubmitView
) : RecyclerView.ViewHolder(submitView) {

    fun bind(item: PageItem.Submit) {
        submitView.state = SubmitViewState.Factory.create(item.config, item.validationState)
    }
}
