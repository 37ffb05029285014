/*
 * Shows a text together with a SimpleRoundImageView, and a single assign call fills both from one
 * Params object.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewPhotoWithTextBinding
import net.quamera.customer.utils.extensions.inflateView

class PhotoWithTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: ViewPhotoWithTextBinding = inflateView(R.layout.view_photo_with_text)

    init {
        // Turning off clipping lets the children draw into this view's padding and beyond its
        // bounds.
        clipToPadding = false
        clipChildren = false
    }

    fun assign(params: PhotoWithTextView.Params) {
        binding.text.text = params.text
        binding.image.assign(params.photoParams)
    }

    class Params(
        val text: String?,
        val photoParams: SimpleRoundImageView.Params
    )

}
