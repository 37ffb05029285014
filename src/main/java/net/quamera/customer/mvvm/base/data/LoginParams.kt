/*
 * Holds an email address and a forProcess flag together as one immutable value.
 */
package net.quamera.customer.mvvm.base.data

data class LoginParams (
    val email: String,
    val forProcess: Boolean
)
