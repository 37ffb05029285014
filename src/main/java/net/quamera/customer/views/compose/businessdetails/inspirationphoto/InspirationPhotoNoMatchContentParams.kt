/*
 * Bundles three no-argument click callbacks; data-class equality compares the lambda instances
 * themselves.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

data class InspirationPhotoNoMatchContentParams(
    val onCloseClick: () -> Unit,
    val onUploadNewPhotoClick: () -> Unit,
    val onGoToServiceListClick: () -> Unit,
)
