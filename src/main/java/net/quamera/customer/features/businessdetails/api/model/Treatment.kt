/*
 * Holds a treatment as just a numeric id and a name.
 */
package net.quamera.customer.features.businessdetails.api.model

data class Treatment(
    val id: Int,
    val name: String
)
