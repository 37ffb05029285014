/*
 * Holds the toolbar title string resource plus up to two optional string-resource format
 * arguments.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import androidx.annotation.StringRes

data class CustomFormSignToolbar(
    @StringRes val titleResId: Int,
    @StringRes val titleFormatArg1: Int? = null,
    @StringRes val titleFormatArg2: Int? = null,
)
