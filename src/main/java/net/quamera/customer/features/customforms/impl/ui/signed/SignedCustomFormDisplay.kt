/*
 * Text content of a signed form for display, from the business header to the signature date; the
 * signature image is optional.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import net.quamera.common.ui.images.ImageSource

data class SignedCustomFormDisplay(
    val businessName: String,
    val businessAddress: String,
    val title: String,
    val fields: List<SignedCustomFormField>,
    val clientName: String,
    val signatureDate: String,
    val signatureImageSource: ImageSource.AuthenticatedUrl?,
)
