package com.sytalor.library.internal

/**
 * Kinds of events that EventDispatcher hands to its listeners.
 */
enum class EventType {
    TOUCH,
    JETPACK_TEXT_CHANGE
}
