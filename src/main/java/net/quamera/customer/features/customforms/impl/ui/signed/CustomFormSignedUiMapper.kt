/*
 * Builds the signed-form screen content from a CustomForm, either as a single authenticated photo
 * image or as a rendered form view. mapContent uses the photo when it yields an image and
 * otherwise falls back to mapFormDisplay. That fallback maps business details, fields, client
 * name, signature date and signature image. Both image paths attach auth headers built from the
 * cache resolver, which also supplies the fallback client name.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import javax.inject.Inject

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.images.ImageSource
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.customer.features.customforms.api.model.CustomFormFieldType
import net.quamera.customer.features.customforms.impl.ui.formatCustomFormBusinessAddress
import net.quamera.shared.date.UiDateFormatter

class CustomFormSignedUiMapper @Inject constructor(
    private val cacheResolver: BasicCacheResolver,
) {

    fun mapContent(customForm: CustomForm): CustomFormSignedContentState {
        val photoUrl = customForm.photo
        if (photoUrl != null) {
            // A photo replaces the whole form view; a null photo, or one that letNotEmpty turns
            // into null, falls through to the form display.
            val imageState = StringUtils.letNotEmpty(photoUrl) { url ->
                CustomFormSignedContentState.Image(
                    source = ImageSource.AuthenticatedUrl(
                        url = url,
                        headers = UrlHelper.createAuthHeaders(cacheResolver),
                    )
                )
            }
            if (imageState != null) {
                return imageState
            }
        }

        // Reached only when there is no usable photo.
        return CustomFormSignedContentState.Form(mapFormDisplay(customForm))
    }

    /**
     * Missing text becomes an empty string. clientName falls back to the logged-in account's
     * name, then to empty. A null signature gives no signature image.
     */
    private fun mapFormDisplay(customForm: CustomForm): SignedCustomFormDisplay = SignedCustomFormDisplay(
        businessName = customForm.businessName.orEmpty(),
        businessAddress = formatCustomFormBusinessAddress(customForm.businessAddress),
        title = customForm.formTitle.orEmpty(),
        fields = customForm.formFields.map { field ->
            when (field.type) {
                // Fields map one to one by type, so the list keeps the form's order and size.
                CustomFormFieldType.INPUT -> SignedCustomFormField.Input(
                    label = field.label.orEmpty(),
                    value = field.value.orEmpty(),
                )

                // A checkbox with no stored value shows as unchecked.
                CustomFormFieldType.CHECKBOX -> SignedCustomFormField.Checkbox(
                    label = field.label.orEmpty(),
                    checked = field.valueBoolean ?: false,
                )

                // A field with no type is shown as plain text with only its label; any value it
                // carries is dropped.
                CustomFormFieldType.TEXT,
                null -> SignedCustomFormField.Text(
                    label = field.label.orEmpty(),
                )
            }
        },
        clientName = customForm.customerFullName ?: cacheResolver.loggedInAccount?.getName().orEmpty(),
        signatureDate = UiDateFormatter.formatMediumDate(
            date = DateFormatUtils.formatAsDate(customForm.signed)
        ),
        signatureImageSource = customForm.signature?.let { signature ->
            StringUtils.letNotEmpty(signature) { signatureUrl ->
                ImageSource.AuthenticatedUrl(
                    url = signatureUrl,
                    headers = UrlHelper.createAuthHeaders(cacheResolver),
                )
            }
        },
    )
}
