/*
 * Builds the display model for the signing screen by merging a stored custom form with values the
 * user has edited on screen and a newly captured signature. Each form field becomes a
 * SignCustomFormField tagged with its position in the form's field list, and that position is also
 * the key into the input and checkbox maps, so those maps must use the same indexing. The
 * logged-in account's name is used only when the form carries no customer name.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import javax.inject.Inject

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.ui.images.ImageSource
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.customer.features.customforms.api.model.CustomFormFieldType
import net.quamera.customer.features.customforms.impl.ui.formatCustomFormBusinessAddress
import net.quamera.shared.date.UiDateFormatter

class CustomFormSignUiMapper @Inject constructor(
    private val cacheResolver: BasicCacheResolver,
) {

    /**
     * Returns null only when the form is null; otherwise every field is mapped, even when both
     * value maps are empty.
     */
    fun mapFormDisplay(
        customForm: CustomForm?,
        capturedSignatureBytes: ByteArray?,
        inputsValues: Map<Int, String>,
        checkboxesValues: Map<Int, Boolean>,
    ): SignCustomFormDisplay? {
        if (customForm == null) return null

        val formDisplay = SignCustomFormDisplay(
            businessName = customForm.businessName.orEmpty(),
            businessAddress = formatCustomFormBusinessAddress(customForm.businessAddress),
            title = customForm.formTitle.orEmpty(),
            fields = customForm.formFields.mapIndexed { index, field ->
                val label = field.label.orEmpty()
                when (field.type) {
                    // A field with no type falls back to plain text, so an untyped field still
                    // appears.
                    CustomFormFieldType.TEXT, null -> SignCustomFormField.Text(
                        index = index,
                        label = label,
                    )

                    // Edited input wins over the stored value: inputsValues of 2 to "Ann" shows
                    // "Ann" at index 2 even if the form stored "Bob", and an index missing from
                    // both gives "".
                    CustomFormFieldType.INPUT -> SignCustomFormField.Input(
                        index = index,
                        label = label,
                        value = inputsValues[index] ?: field.value.orEmpty(),
                    )

                    // Same order of precedence: the edited state, then the stored valueBoolean,
                    // then unchecked.
                    CustomFormFieldType.CHECKBOX -> SignCustomFormField.Checkbox(
                        index = index,
                        label = label,
                        checked = checkboxesValues[index] ?: field.valueBoolean ?: false,
                    )
                }
            },
            clientName = customForm.customerFullName
                ?: cacheResolver.loggedInAccount?.getName().orEmpty(),
            signatureDate = customForm.signed
                .let { DateFormatUtils.formatAsDate(it) }
                .let { UiDateFormatter.formatMediumDate(it) },
            signatureImageSource = capturedSignatureBytes?.let { bytes ->
                ImageSource.Bytes(bytes)
            },
        )
        // The signature image is present only when signature bytes were passed in.
        return formDisplay
    }
}
