/*
 * Rounds a nullable Double to Int; null or NaN input gives null.
 */
package net.quamera.customer.features.intouchchat.impl.utils

import kotlin.math.roundToInt

fun Double?.roundToIntOrNull() = runCatching { this?.roundToInt() }.getOrNull()
