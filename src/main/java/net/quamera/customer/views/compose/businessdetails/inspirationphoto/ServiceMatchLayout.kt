/*
 * Holds a fixed 160 dp photo size, visible only within this module.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.ui.unit.dp

internal object ServiceMatchLayout {
    val photoSize = 160.dp
}
