/*
 * Holds an optional user id and a property map that clients receive through identify.
 */
package net.quamera.shared.analytics.api.model

data class UserInfo(val id: String?, val properties: Map<String, Any>)
