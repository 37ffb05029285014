/*
 * Serializable child entry of BlogLink: name, title resource id and URL.
 */
package net.quamera.customer.lib.data.business.bloglinks

import java.io.Serializable

data class BlogSubLink(
    val name: String? = null,
    val titleId: Int = 0, // StringId
    val url: String? = null
) : Serializable
