package com.sytalor.library.internal

/**
 * Kinds of events that EventDispatcher hands to its listeners.
 */
enum class EventType2 {
    TOUCH,
    JETPACK_TEXT_CHANGE
}
