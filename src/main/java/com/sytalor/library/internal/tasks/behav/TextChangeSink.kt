/*
 * Thread-safe buffer of text field changes. add appends and drain copies then empties, each under
 * the instance lock, so no change is lost or returned twice between them.
 */
package com.sytalor.library.internal.tasks.behav

import nth.protobuf.android.`JetpackTextFieldMessage$JetpackTextFieldChange`

/**
 * Holds the text field changes collected since the last drain.
 */
class TextChangeSink {
    private val changes = ArrayList<`JetpackTextFieldMessage$JetpackTextFieldChange`>()

    @Synchronized
    fun add(change: `JetpackTextFieldMessage$JetpackTextFieldChange`) {
        changes.add(change)
    }

    @Synchronized
    fun drain(): List<`JetpackTextFieldMessage$JetpackTextFieldChange`> {
        // Copying before clear keeps the returned list intact after the buffer is emptied.
        val drained = ArrayList(changes)
        changes.clear()
        return drained
    }
}
