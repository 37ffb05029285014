/*
 * One form field: its type, label, and text or boolean value, each nullable.
 */
package net.quamera.customer.features.customforms.api.model

import java.io.Serializable

data class CustomFormField(
    val type: CustomFormFieldType?,
    val label: String?,
    val value: String?,
    val valueBoolean: Boolean?
) : Serializable
