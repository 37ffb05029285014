/*
 * Turns time strings into Hour values, one per entry, through Hour.fromString.
 */
@file:JvmName("FakeTimeSlotsDataKt")

package net.quamera.customer.constants

import net.quamera.customer.lib.data.Hour

internal fun List<String>.asHours(): List<Hour> = map { Hour.fromString(it) }
