// Stand-in for the calendar library's compose module 2.5.0, which calls a snapping API Compose 1.7+ lacks.
package com.kizitonwose.calendar.compose

/** How tall a month is drawn: as tall as its weeks need, or as tall as the calendar. */
enum class ContentHeightMode {
    Wrap,
    Fill,
}
