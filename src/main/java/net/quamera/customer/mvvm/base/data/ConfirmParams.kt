/*
 * Bundles a title, an optional description and left button text, the required right button text, a
 * red-confirm flag and an optional image id.
 */
package net.quamera.customer.mvvm.base.data

class ConfirmParams(
    val title: String,
    val description: String?,
    val leftButtonText: String? = null,
    val rightButtonText: String,
    val redConfirm: Boolean = false,
    val imageResId: Int? = null
)
