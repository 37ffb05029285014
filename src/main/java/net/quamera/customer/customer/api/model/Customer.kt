package net.quamera.customer.customer.api.model

import java.time.LocalDate

/**
 * The logged-in customer, as the customer repository keeps it.
 */
data class Customer(
    val id: Int,
    val email: String? = null,
    val name: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: Gender? = null,
    val birthday: LocalDate? = null,
    val facebookId: String? = null,
    val googleId: String? = null,
    val cellPhone: String? = null,
    val addressLine1: String? = null,
    val city: String? = null,
    val zipCode: String? = null,
    val apartmentNumber: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val language: String? = null,
    val photo: String? = null,
    val isGdprFirstRun: Boolean = false,
    val isPrivateEmail: Boolean = false
)
