/*
 * Wraps the page footer view as a list row; nothing is bound.
 */
package com.talsano.surveys.presentation.page.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.presentation.widget.MicroSurveyFooter

internal class FooterViewHolder(footerView: MicroSurveyFooter) : RecyclerView.ViewHolder(footerView)
