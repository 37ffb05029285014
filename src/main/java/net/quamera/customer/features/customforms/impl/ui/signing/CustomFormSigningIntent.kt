/*
 * Lists the user actions the signing screen dispatches; SaveClick carries the drawn signature as a
 * Bitmap.
 */
package net.quamera.customer.features.customforms.impl.ui.signing

import android.graphics.Bitmap

public sealed interface CustomFormSigningIntent {
    public data object BackClick : CustomFormSigningIntent

    public data class HasDrawingChange(val hasDrawing: Boolean) : CustomFormSigningIntent

    public data class SaveClick(val bitmap: Bitmap) : CustomFormSigningIntent
}
