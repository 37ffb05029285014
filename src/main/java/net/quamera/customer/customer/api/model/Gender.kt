package net.quamera.customer.customer.api.model

/**
 * The customer's gender, with the one-letter code the backend takes as the "gender" parameter.
 */
enum class Gender(val code: String) {
    Male("M"),
    Female("F"),
    Refused("R")
}
