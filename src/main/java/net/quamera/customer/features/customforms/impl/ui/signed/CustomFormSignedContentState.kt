/*
 * Holds the two kinds of content: an image loaded from an authenticated URL, or a signed form
 * display.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import net.quamera.common.ui.images.ImageSource

sealed interface CustomFormSignedContentState {

    data class Image(val source: ImageSource.AuthenticatedUrl) : CustomFormSignedContentState

    data class Form(val display: SignedCustomFormDisplay) : CustomFormSignedContentState
}
