/*
 * Holds one required flag with no default, so each caller must choose it.
 */
package net.quamera.customer.data

data class CustomFormsParams(
    val openFormIfOnlyOne: Boolean
)
