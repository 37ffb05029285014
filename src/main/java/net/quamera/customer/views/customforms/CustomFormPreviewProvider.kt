package net.quamera.customer.views.customforms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import net.quamera.common.ui.images.ImageSource
import net.quamera.customer.views.customforms.CustomFormParams.FieldParams

/**
 * Preview provider for the custom form with several states.
 */
internal class CustomFormPreviewProvider : PreviewParameterProvider<CustomFormParams> {
    /**
     * Shared state for every preview; the last two constructor arguments are passed positionally
     * as null.
     */
    private val baseParams = CustomFormParams(
        businessName = "Classic Cuts Barbershop",
        businessAddress = "28 Pulaski Rd ,  Chicago, IL, 60641",
        title = "Waiver Form",
        fields = listOf(
            FieldParams.Text(0, "Please read and sign the waiver below."),
            FieldParams.Input(1, "Full Name", enabled = true, value = "John Doe") {},
            FieldParams.Checkbox(2, "I agree to the terms", false, true, {}),
        ),
        clientName = "John Doe",
        signatureDate = "20 Nov 2025",
        null,
        null,
    )

    /**
     * Two preview states that differ only in signatureImageSource, so the signature area can be compared
     * with and without an image.
     */
    override val values = sequenceOf(
        // With a signature image
        baseParams.copy(signatureImageSource = ImageSource.Url("signature_image_url")),
        baseParams,
    )
}
