/*
 * Wraps one image view whose outline clipping trims the picture to its background shape. The init
 * block reads android:background and android:src once from XML, and setImage later chooses between
 * a local drawable and a Glide load.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.databinding.ViewRoundedCornersImageBinding
import net.quamera.customer.utils.GlideUtils
import net.quamera.customer.utils.extensions.inflateView

class RoundedCornersImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView<ViewRoundedCornersImageBinding>(R.layout.view_rounded_corners_image
    )

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it, R.styleable.RoundedCornersImageView, 0, 0
            )
            // With attrs given but no android:background, rounded_background_white_4dp is used as
            // the shape.
            ContextUtils.setBackgroundResource(
                binding.imageView,
                typedArray.getResourceId(
                    R.styleable.RoundedCornersImageView_android_background,
                    R.drawable.rounded_background_white_4dp
                )
            )
            // A missing android:src reads as 0 and is still passed to setImageResource.
            setImageResource(
                typedArray.getResourceId(
                    R.styleable.RoundedCornersImageView_android_src, 0
                )
            )
            // Recycled only after both attribute reads, since the TypedArray cannot be read
            // afterwards.
            typedArray.recycle()
        }
        // Set even when attrs is null, so clipping follows whatever outline the image view's
        // background provides.
        binding.imageView.clipToOutline = true
    }

    /**
     * Null or empty input shows defaultResourceId, e.g. setImage("", R.drawable.x) shows x with no
     * Glide call.
     */
    fun setImage(image: String?, defaultResourceId: Int) {
        if (image.isNullOrEmpty()) {
            setImageResource(defaultResourceId)
        } else {
            GlideUtils.load(context, image, binding.imageView)
        }
    }

    fun setImageResource(resId: Int) {
        binding.imageView.setImageResource(resId)
    }
}
