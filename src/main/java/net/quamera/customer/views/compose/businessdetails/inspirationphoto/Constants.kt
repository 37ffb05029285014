/*
 * Fixed 160dp sizes for the upload area and the uploaded image.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.ui.unit.dp

internal object Constants {
    val uploadAreaHeight = 160.dp
    val uploadedImageSize = 160.dp
}
