package com.talsano.surveys.presentation.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Wraps [setImageDrawable] input, so that the [Drawable]
 * will be scaled by the display density
 *
 * see [DensityIndependentDrawable] for details
 */
class DensityIndependentImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setImageDrawable(drawable: Drawable?) {
        // A null drawable stays null and clears the image.
        val drawableToSet = drawable?.densityIndependent()
        super.setImageDrawable(drawableToSet)
    }

    /**
     * A drawable that is already wrapped is passed through as is, so setting the current drawable
     * again does not scale it twice.
     */
    private fun Drawable.densityIndependent(): Drawable = when {
        this is DensityIndependentDrawable -> {
            this
        }
        else -> {
            DensityIndependentDrawable(this, context.resources.displayMetrics.density)
        }
    }
}
