/*
 * Holds a phone field's prefix, a country-code tap callback and base field settings. contentTypes
 * defaults to null.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.autofill.ContentType

data class TextFieldPhoneNumberParams(
    val prefix: String,
    val onCountryCodeClicked: () -> Unit,
    val baseParams: TextFieldBaseParams,
    val contentTypes: List<ContentType>? = null
) {
    companion object
}
