/*
 * Holds the display state of one calendar day cell as a mutable data class. Every flag defaults to
 * false and the day number defaults to zero.
 */
package net.quamera.customer.calendar

data class CalendarViewItemData(var dayInMonth: Int = 0, var today: Boolean = false, var inNextMonth: Boolean = false, var inPrevMonth: Boolean = false, var selected: Boolean = false, var wasSelected: Boolean = false, var newSelected: Boolean = false, var inactive: Boolean = false, var past: Boolean = false, var multiRange: Boolean = false, var multiRangeStart: Boolean = false, var multiRangeEnd: Boolean = false)
