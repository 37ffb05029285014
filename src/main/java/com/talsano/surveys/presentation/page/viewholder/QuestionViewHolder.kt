package com.talsano.surveys.presentation.page.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.presentation.page.QuestionViewModel

/**
 * Row of one question. Focus held by focusView is dropped when the row is recycled, so the page's
 * focus-driven scroll does not follow a reused row; pass null when unbind takes care of it.
 */
internal abstract class QuestionViewHolder(
    itemView: View,
    private val focusView: View? = itemView,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Rows that pad themselves get no page margin.
     */
    open val providesOwnHorizontalPadding: Boolean = false

    abstract fun bind(viewModel: QuestionViewModel)

    open fun unbind() {
        focusView?.clearFocus()
    }
}
