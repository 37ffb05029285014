/*
 * Carries the tap callback that InspirationPhotoCloseButton hands to its clickable icon.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

data class InspirationPhotoCloseButtonParams(
    val onClick: () -> Unit,
)
