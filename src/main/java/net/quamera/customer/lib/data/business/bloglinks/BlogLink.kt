/*
 * Serializable link entry holding a name, image and title resource ids, a URL and optional
 * sub-links.
 */
package net.quamera.customer.lib.data.business.bloglinks

import java.io.Serializable

data class BlogLink(
    val name: String? = null,
    val imageResId: Int = 0,
    val titleId: Int = 0, // StringId
    val url: String? = null,
    val subLinks: List<BlogSubLink>? = null
) : Serializable
