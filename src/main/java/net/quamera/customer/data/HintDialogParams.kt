/*
 * A plain class, not a data class, so instances compare by identity.
 */
package net.quamera.customer.data

class HintDialogParams(
    val title: String,
    val hint: String,
    val bottomImageResId: Int? = null,
    val topImageResId: Int? = null,
    val searchVisible: Boolean = false
)
