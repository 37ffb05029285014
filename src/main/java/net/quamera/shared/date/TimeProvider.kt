/*
 * A single-method interface, so a lambda or method reference can implement it.
 */
package net.quamera.shared.date

fun interface TimeProvider {
    fun nowMillis(): Long
}
