/*
 * Describes one staff member; Serializable lets instances pass through Java serialization.
 */
package net.quamera.customer.features.businessdetails.api.model

import java.io.Serializable

data class Staff(
    val id: Int,
    val name: String,
    val photoUrl: String?,
    val jobPosition: String
) : Serializable
