@file:JvmName("BooleanUtils")

package net.quamera.customer.utils.extensions

/**
 * Converts boolean to int.
 *
 * @return 1 if true, 0 if false.
 */
fun Boolean.toInt(): Int = if (this) 1 else 0
