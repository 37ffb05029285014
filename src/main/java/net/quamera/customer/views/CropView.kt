/*
 * Sets up a uCrop view for adjusting an image. It caps the loaded bitmap size, limits the result
 * to 2340 px per side, turns off rotation, removes the overlay padding and colors the crop frame
 * and grid.
 */
package net.quamera.customer.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.yalantis.ucrop.util.BitmapLoadUtils
import com.yalantis.ucrop.util.EglUtils
import com.yalantis.ucrop.view.UCropView
import net.quamera.customer.R
import kotlin.math.min

class CropView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UCropView(context, attrs, defStyleAttr) {

  init {
    cropImageView.maxBitmapSize = calculateMaxBitmapSize()
    cropImageView.setMaxResultImageSizeX(2340)
    cropImageView.setMaxResultImageSizeY(2340)
    cropImageView.setRotateEnabled(false)
    overlayView.setPadding(0, 0, 0, 0)
    overlayView.setCropFrameColor(ContextCompat.getColor(context, R.color.adjust_image_grid_color))
    overlayView.setCropGridColor(ContextCompat.getColor(context, R.color.adjust_image_grid_color))
  }

  private fun calculateMaxBitmapSize(): Int {
    // Starts from twice uCrop's estimate for this context, then lowers it to the Canvas and GL
    // limits where those are known.
    val maxBitmapSize = BitmapLoadUtils.calculateMaxBitmapSize(getContext()) * 2

    val canvas = Canvas()
    // The smaller Canvas dimension is used so that a square bitmap of that size fits both limits.
    val canvasMaxBitmapSize = min(canvas.maximumBitmapWidth, canvas.maximumBitmapHeight)

    val glMaxBitmapSize = EglUtils.getMaxTextureSize()

    // Pick the smallest available size.
    return if (canvasMaxBitmapSize > 0) {
      // A limit of zero or less counts as unknown and is skipped. For example, an estimate of
      // 8192, a canvas limit of 4096 and a GL limit of 0 give 4096.
      min(maxBitmapSize, canvasMaxBitmapSize).let {
        if (glMaxBitmapSize > 0) min(it, glMaxBitmapSize) else it
      }
    } else {
      // With no usable Canvas limit, only a positive GL limit can lower the estimate.
      if (glMaxBitmapSize > 0) min(maxBitmapSize, glMaxBitmapSize) else maxBitmapSize
    }
  }
}
