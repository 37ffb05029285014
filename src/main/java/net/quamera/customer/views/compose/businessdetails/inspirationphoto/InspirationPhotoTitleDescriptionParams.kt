/*
 * Holds the two strings that InspirationPhotoTitleDescription shows, title first.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

data class InspirationPhotoTitleDescriptionParams(
    val title: String,
    val description: String,
)
