package com.talsano.surveys.presentation.base.micro

import android.view.ViewGroup
import androidx.cardview.widget.CardView

/**
 * A popup card wraps its content; a full-screen card fills its parent.
 */
internal fun adjustCardHeightToPresentationStyle(cardView: CardView, isPopup: Boolean) {
    val params = cardView.layoutParams ?: return
    params.height = if (isPopup) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
    cardView.layoutParams = params
}
