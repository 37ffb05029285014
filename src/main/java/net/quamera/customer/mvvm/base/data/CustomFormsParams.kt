/*
 * Wraps the single openFormIfOnlyOne flag in a data class, so instances compare by value.
 */
package net.quamera.customer.mvvm.base.data

data class CustomFormsParams(
    val openFormIfOnlyOne: Boolean,
)
