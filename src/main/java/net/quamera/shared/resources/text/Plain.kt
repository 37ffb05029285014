/*
 * Wraps literal text as a TextResource that resolves to itself.
 */
package net.quamera.shared.resources.text

@JvmInline
value class Plain(val text: String) : TextResource
