/*
 * Holds the three preformatted strings that one service match row displays.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

data class InspirationPhotoServiceMatchServiceRowParams(
    val title: String,
    val price: String,
    val duration: String,
)
