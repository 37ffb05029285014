package com.sytalor.library.internal

/**
 * Receives the removed half of each text edit of a registered view.
 */
interface TextObserver {
    fun updateRecord(data: TextViewRegistration, textBefore: String?, charsRemoved: String?)
}
