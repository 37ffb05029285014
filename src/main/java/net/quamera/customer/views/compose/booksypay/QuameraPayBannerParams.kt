/*
 * Describes one payment banner: its texts, picture, background colour and optional clickable
 * cashback terms.
 */
package net.quamera.customer.views.compose.booksypay

import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent

data class QuameraPayBannerParams(
    val title: String,
    val description: String,
    val image: Image,
    val backgroundColor: QuameraColor,
    val cashbackTermsParams: ClickableContent<String>? = null,
) {

    /**
     * Both subclasses hold only a resource id, and the subclass type is what tells them apart.
     */
    sealed class Image(val resId: Int) {
        class Static(resId: Int) : Image(resId)
        class Animation(resId: Int) : Image(resId)
    }

}
