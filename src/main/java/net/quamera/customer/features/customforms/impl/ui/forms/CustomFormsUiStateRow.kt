/*
 * Display-ready data for one form row: identifier, business name, subtitle text and signed state.
 */
package net.quamera.customer.features.customforms.impl.ui.forms

import net.quamera.shared.resources.text.TextResource

internal data class CustomFormsUiStateRow(
    val formUuid: String,
    val businessName: String,
    val subtitle: TextResource,
    val isSigned: Boolean,
)
