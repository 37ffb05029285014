/*
 * A center-cropped image view clipped to the outline of its oval white background, which makes it
 * round. assign shows the placeholder directly for a null or empty URL, and otherwise loads the
 * URL through GlideModule with the same placeholder.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import net.quamera.customer.R
import net.quamera.customer.utils.GlideModule

class SimpleRoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        scaleType = ScaleType.CENTER_CROP
        setBackgroundResource(R.drawable.oval_white)
        clipToOutline = true
    }

    fun assign(params: Params) {
        if (params.url.isNullOrEmpty()) {
            setImageResource(params.placeholderId)
        } else {
            GlideModule.load(context, params.url, params.placeholderId, this)
        }
    }

    data class Params(val url: String?, @DrawableRes val placeholderId: Int)
}
