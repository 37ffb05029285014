package net.quamera.customer.mvvm.base.data

import java.io.Serializable

/**
 * A page to open in the web view, with the title shown above it.
 */
data class WebParams(
    val url: String,
    val title: String? = null,
) : Serializable
