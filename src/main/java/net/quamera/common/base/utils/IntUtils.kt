/*
 * Null-safe Int comparisons built on compareValues, which puts null below every number, so a null
 * receiver counts as less than any value and never as equal or more.
 */
package net.quamera.common.base.utils

import kotlin.comparisons.compareValues
import kotlin.ranges.coerceAtLeast

fun Int?.zeroIfLessOrNull(): Int =
    this?.coerceAtLeast(0) ?: 0

fun Int?.isLessThan(intToCompare: Int) =
    if (compareValues(this, intToCompare) < 0) true else false

fun Int?.isEqualTo(intToCompare: Int) =
    if (compareValues(this, intToCompare) == 0) true else false

fun Int?.isMoreThan(intToCompare: Int) =
    if (compareValues(this, intToCompare) > 0) true else false

fun Int?.isMoreThanZero() = isMoreThan(0)

fun Int?.isLessThanZero() = isLessThan(0)

/**
 * True when the value equals either bound or is strictly above the first and below the second:
 * 5.between(1, 10) is true, null.between(1, 10) is false.
 */
fun Int?.between(higherOrEqual: Int, lowerOrEqual: Int): Boolean =
    isMoreThan(higherOrEqual) && isLessThan(lowerOrEqual) || isEqualTo(higherOrEqual) || isEqualTo(lowerOrEqual)

fun <R> Int?.letMoreThanZero(block: (Int) -> R): R? = if (this != null && isMoreThan(0)) block(this) else null

/**
 * The null check is needed because null alone would pass isLessThan(0).
 */
fun <R> Int?.letLessThanZero(block: (Int) -> R): R? = if (this != null && isLessThan(0)) block(this) else null
