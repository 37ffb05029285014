/*
 * Gives each scroll direction a sign factor: +1 for LEFT, -1 for RIGHT.
 */
package net.quamera.customer.views.compose.login

internal enum class ScrollDirection(val sign: Float) {
    LEFT(sign = 1.0f),
    RIGHT(sign = -1.0f),
}
