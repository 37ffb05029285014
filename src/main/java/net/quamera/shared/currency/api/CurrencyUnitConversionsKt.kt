@file:JvmName("CurrencyUnitConversionsKt")

package net.quamera.shared.currency.api

import kotlin.math.round

/**
 * Minor-unit ↔ major-unit conversions.
 *
 * A "minor unit" is the subunit of a currency, e.g. cents in USD/EUR.
 * Conversions assume a currency subunit of 100.
 */
private const val MinorUnitsPerMajor = 100

/** Minor units → major units (e.g. `1250 cents` → `12.5 EUR`). */
fun Int.toMajorUnits(): Double = this / MinorUnitsPerMajor.toDouble()

/**
 * Example: 1250L becomes 12.5. Values beyond Double's exact integer range lose precision.
 */
fun Long.toMajorUnits(): Double = this / MinorUnitsPerMajor.toDouble()

/** Major units → minor units (e.g. `12.5 EUR` → `1250 cents`), rounding to the nearest minor unit. */
fun Double.toMinorUnits(): Int = round(this * MinorUnitsPerMajor).toInt()

/** Major units → minor units (e.g. `12 EUR` → `1200 cents`). */
fun Int.toMinorUnits(): Int = this * MinorUnitsPerMajor

/**
 * Multiplies by 100 with no overflow check, so results past the Long range wrap silently.
 */
fun Long.toMinorUnits(): Long = this * MinorUnitsPerMajor
