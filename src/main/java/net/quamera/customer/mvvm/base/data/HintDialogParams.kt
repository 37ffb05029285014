/*
 * Groups title and hint text with optional drawable resource ids and a search flag.
 */
package net.quamera.customer.mvvm.base.data

import androidx.annotation.DrawableRes

class HintDialogParams(
    val title: String,
    val hint: String,
    @DrawableRes val bottomImageResId: Int? = null,
    @DrawableRes val topImageResId: Int? = null,
    val searchVisible: Boolean = false
)
