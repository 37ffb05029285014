package net.quamera.common.base.utils

import kotlin.math.absoluteValue

/**
 * A value whose size is at most this counts as zero.
 */
private const val EPSILON = 0.00001

fun Double?.zeroIfNull(): Double = this ?: 0.0

fun Double?.orZero(): Double = this ?: 0.0

fun Int?.orZero(): Int = this ?: 0

/**
 * Null is not zero, so it gives false.
 */
fun Double?.isDecimalZero(): Boolean = this != null && absoluteValue <= EPSILON

/**
 * Null gives false, like zero.
 */
fun Double?.isNotZero(): Boolean = this != null && !isDecimalZero()

fun Double?.isMoreThanZero(): Boolean = this != null && this > EPSILON

/**
 * Block runs only for a value above zero; null gives null, like zero.
 */
fun <R> Double?.letMoreThanZero(block: (Double) -> R): R? = if (this != null && isMoreThanZero()) block(this) else null

/**
 * Block runs only for a non-zero value; otherwise the result is null.
 */
inline fun <R> Double.ifNotZero(block: (Double) -> R): R? = if (isNotZero()) block(this) else null
