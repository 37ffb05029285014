package net.quamera.customer.mvvm.base.data

import java.io.Serializable

/**
 * A text (such as an agreement) to show on its own screen under its title.
 */
data class ShowTextParams(
    val title: String?,
    val text: String?,
) : Serializable
