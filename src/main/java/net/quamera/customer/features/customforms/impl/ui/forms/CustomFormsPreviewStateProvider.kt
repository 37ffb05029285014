/*
 * Gives previews two list states: one page with a signed and an unsigned form, built from
 * MockedCustomFormHelper defaults, and an empty PagingData.
 */
package net.quamera.customer.features.customforms.impl.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.paging.PagingData

import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.customer.features.customforms.impl.preview.MockedCustomFormHelper

internal class CustomFormsPreviewStateProvider : PreviewParameterProvider<PagingData<CustomForm>> {
    /**
     * The second form sets signed = null, and that is the only thing that makes it unsigned.
     */
    override val values: Sequence<PagingData<CustomForm>> = sequenceOf(
        PagingData.from(
            listOf(
                MockedCustomFormHelper.getCustomForm(uuid = "uuid-1"),
                MockedCustomFormHelper.getCustomForm(uuid = "uuid-2", signed = null),
            )
        ),
        PagingData.empty(),
    )
}
