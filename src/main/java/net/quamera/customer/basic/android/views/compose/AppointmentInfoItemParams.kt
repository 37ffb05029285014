/*
 * Holds the three ready-formatted strings that AppointmentInfoItem displays.
 */
package net.quamera.customer.basic.android.views.compose

data class AppointmentInfoItemParams(
    val name: String,
    val address: String,
    val date: String,
)
