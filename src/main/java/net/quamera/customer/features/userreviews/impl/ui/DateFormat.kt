/*
 * Creates a new medium-length localized date formatter on each call, for review dates.
 */
package net.quamera.customer.features.userreviews.impl.ui

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

internal fun mediumDateFormatter(): DateTimeFormatter =
    DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
