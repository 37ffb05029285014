/*
 * Lists global RUM attributes, each tied to its attribute name string.
 */
package net.quamera.customer.utils.datadog

enum class RumGlobalAttribute(
        val attributeName: String
) {
    USER_ID("user_id")
}
