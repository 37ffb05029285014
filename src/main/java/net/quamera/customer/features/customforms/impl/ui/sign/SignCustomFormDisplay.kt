/*
 * Holds everything the signing screen renders. The mapper sets signatureImageSource to null until
 * a signature has been captured.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import net.quamera.common.ui.images.ImageSource

data class SignCustomFormDisplay(
    val businessName: String,
    val businessAddress: String,
    val title: String,
    val fields: List<SignCustomFormField>,
    val clientName: String,
    val signatureDate: String,
    val signatureImageSource: ImageSource?,
)
