/*
 * Wraps permission names in a distinct type; as a value class, its equality follows the wrapped
 * list.
 */
package net.quamera.shared.permissions.multiple

import kotlin.jvm.JvmInline

@JvmInline
value class Permissions(
    val value: List<String>
)
