/*
 * Domain page of custom forms, paired with the count reported for it.
 */
package net.quamera.customer.features.customforms.impl.domain

import net.quamera.customer.features.customforms.api.model.CustomForm

data class CustomFormsPage(
    val customForms: List<CustomForm>,
    val count: Int,
)
