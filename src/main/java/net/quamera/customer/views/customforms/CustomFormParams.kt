/*
 * Builds the display model for a custom consent form in two modes: a read-only view of a form
 * already signed, and an editable form being signed. Both factories take the same header values
 * from a possibly null CustomForm, falling back to empty strings. They map the form's fields by
 * position into FieldParams variants through createFormFields. In signing mode the caller keeps
 * the entered values in maps keyed by field index and passes them in again on each rebuild. The
 * change callbacks report the index and new value so the caller can update those maps.
 */
package net.quamera.customer.views.customforms

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.images.ImageSource
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.lib.data.consentforms.CustomForm
import net.quamera.customer.lib.data.consentforms.CustomFormFieldType
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver

/**
 * Holds everything the form screen needs; onSignatureClick is null when the signature must not
 * react to taps.
 */
data class CustomFormParams(
    val businessName: String,
    val businessAddress: String,
    val title: String,
    val fields: List<FieldParams>,
    val clientName: String,
    val signatureDate: String,
    val signatureImageSource: ImageSource?,
    val onSignatureClick: (() -> Unit)?,
) {

    companion object {
        /**
         * Read-only mode: fields are built with createFormFields defaults, so they are disabled
         * and their change callbacks do nothing.
         */
        fun createForSigned(
            customForm: CustomForm?,
            cacheResolver: CacheResolver,
            localizationHelperResolver: LocalizationHelperResolver,
        ): CustomFormParams {
            val businessName = customForm?.businessName ?: ""
            // Multi-line addresses are flattened to one line, e.g. "1 Main St\nSpringfield"
            // becomes "1 Main St, Springfield".
            val businessAddress = customForm?.businessAddress?.replace("\n", ", ") ?: ""
            val formTitle = customForm?.formTitle ?: ""
            val fields = createFormFields(customForm)
            // The name stored on the form wins; otherwise the logged-in account's name is used,
            // and an empty string when neither exists.
            val clientName = customForm?.customerFullName
                ?: cacheResolver.loggedInAccount?.getName().orEmpty()
            val signatureDate = localizationHelperResolver
                .formatMediumDate(date = DateFormatUtils.formatAsDate(customForm?.signed))
            // The stored signature is a URL fetched with the auth headers from UrlHelper, so
            // loading the image carries the same credentials as other requests.
            val signatureImageSource: ImageSource.AuthenticatedUrl? = customForm?.signature?.let {
                StringUtils.letNotEmpty(it) { signatureUrl ->
                    ImageSource.AuthenticatedUrl(
                        url = signatureUrl,
                        headers = UrlHelper.createAuthHeaders(cacheResolver),
                    )
                }
            }

            return CustomFormParams(
                businessName = businessName,
                businessAddress = businessAddress,
                title = formTitle,
                fields = fields,
                clientName = clientName,
                signatureDate = signatureDate,
                signatureImageSource = signatureImageSource,
                onSignatureClick = null,
            )
        }

        /**
         * Signing mode: fields are enabled, and values the caller has collected override the ones
         * stored on the form.
         */
        fun createForSign(
            customForm: CustomForm?,
            cacheResolver: CacheResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            capturedSignatureBytes: ByteArray? = null,
            inputsValues: Map<Int, String>? = null,
            checkboxesValues: Map<Int, Boolean>? = null,
            onSignatureClick: () -> Unit,
            onFormInputValueChange: (Int, String) -> Unit = { _, _ -> },
            onFormCheckboxValueChange: (Int, Boolean) -> Unit = { _, _ -> },
        ): CustomFormParams {
            val businessName = customForm?.businessName ?: ""
            val businessAddress = customForm?.businessAddress?.replace("\n", ", ") ?: ""
            val formTitle = customForm?.formTitle ?: ""
            val fields = createFormFields(
                customForm = customForm,
                enabled = true,
                inputsValues = inputsValues,
                checkboxesValues = checkboxesValues,
                onFormInputValueChange = onFormInputValueChange,
                onFormCheckboxValueChange = onFormCheckboxValueChange,
            )
            val clientName = customForm?.customerFullName
                ?: cacheResolver.loggedInAccount?.getName().orEmpty()
            // Uses the same signed-date formatting as read-only mode, so it reflects whatever
            // signed value the form already carries.
            val signatureDate = localizationHelperResolver
                .formatMediumDate(date = DateFormatUtils.formatAsDate(customForm?.signed))
            // The image comes from the bytes of a signature just captured on the device; while
            // none is captured it stays null.
            val signatureImageSource: ImageSource.Bytes? = capturedSignatureBytes?.let {
                ImageSource.Bytes(it)
            }

            return CustomFormParams(
                businessName = businessName,
                businessAddress = businessAddress,
                title = formTitle,
                fields = fields,
                clientName = clientName,
                signatureDate = signatureDate,
                signatureImageSource = signatureImageSource,
                onSignatureClick = onSignatureClick,
            )
        }

        /**
         * Position in formFields is the field's identity: it keys inputsValues and
         * checkboxesValues and is passed back through the change callbacks.
         */
        private fun createFormFields(
            customForm: CustomForm?,
            enabled: Boolean = false,
            inputsValues: Map<Int, String>? = null,
            checkboxesValues: Map<Int, Boolean>? = null,
            onFormInputValueChange: (Int, String) -> Unit = { _, _ -> },
            onFormCheckboxValueChange: (Int, Boolean) -> Unit = { _, _ -> },
        ): List<FieldParams> {
            // A null form or a null field list gives an empty list.
            return customForm?.formFields?.mapIndexed { index, formField ->
                when (formField.type) {
                    CustomFormFieldType.INPUT -> {
                        FieldParams.Input(
                            index = index,
                            label = formField.label.orEmpty(),
                            enabled = enabled,
                            value = inputsValues?.get(index) ?: formField.value.orEmpty(),
                            onValueChange = { onFormInputValueChange(index, it) }
                        )
                    }

                    CustomFormFieldType.CHECKBOX -> {
                        FieldParams.Checkbox(
                            index = index,
                            label = formField.label.orEmpty(),
                            enabled = enabled,
                            value = checkboxesValues?.get(index) ?: formField.valueBoolean ?: false,
                            onValueChange = { onFormCheckboxValueChange(index, it) }
                        )
                    }

                    else -> {
                        // Any other field type is shown as a label only, with no value and no way
                        // to edit it.
                        FieldParams.Text(
                            index = index,
                            label = formField.label.orEmpty(),
                        )
                    }
                }
            } ?: emptyList()
        }
    }

    /**
     * Sealed, so code that draws the fields can use an exhaustive when over Text, Checkbox and
     * Input.
     */
    sealed class FieldParams(
        open val index: Int,
        open val label: String,
    ) {
        data class Text(
            override val index: Int,
            override val label: String,
        ) : FieldParams(index, label)

        data class Checkbox(
            override val index: Int,
            override val label: String,
            val enabled: Boolean,
            val value: Boolean,
            val onValueChange: (checked: Boolean) -> Unit,
        ) : FieldParams(index, label)

        data class Input(
            override val index: Int,
            override val label: String,
            val enabled: Boolean,
            val value: String,
            val onValueChange: (String) -> Unit,
        ) : FieldParams(index, label)
    }
}
