/*
 * Keeps free-text comments per answer key in insertion order, and saves and restores them through
 * copied maps.
 */
package com.talsano.surveys.display.comments

internal class AnswerComments<Key> {
    private var comments: MutableMap<Key, String> = linkedMapOf()

    fun textFor(answerKey: Key?): String {
        return comments[answerKey] ?: ""
    }

    fun update(answerKey: Key?, text: String): Boolean {
        // A null key is rejected with false. A key that is already present has its text
        // overwritten.
        answerKey ?: return false
        comments[answerKey] = text
        return true
    }

    fun restore(savedComments: Map<Key, String>) {
        // Takes a mutable copy, so later updates here never change the caller's map.
        comments = savedComments.toMutableMap()
    }

    fun snapshot(): Map<Key, String> = comments.toMap()
}
