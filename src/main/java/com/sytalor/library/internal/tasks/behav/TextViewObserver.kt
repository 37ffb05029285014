/*
 * Attaches a TextChangeWatcher to each text view in the shared register, including views
 * registered before this observer existed. It joins the before-half and after-half of each edit
 * into one TextChangeData for accept. The halves arrive through updateRecord and through the
 * watcher's onTextChanged; each sets its flag and calls flushPending, which emits only when both
 * flags are set and then starts a fresh record.
 */
package com.sytalor.library.internal.tasks.behav

import android.widget.TextView
import com.sytalor.library.internal.TextObserver
import com.sytalor.library.internal.TextViewData
import com.sytalor.library.internal.TextViewRegister
import com.sytalor.library.internal.TextViewRegisterParams
import com.sytalor.library.internal.TextViewRegistration
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class TextViewObserver(
    val textViewRegister: TextViewRegister,
    val textViewRegisterMonitor: Any,
    limit: Long,
    consumeStrategy: TextChangeStrategy
) : EventCollector(limit, consumeStrategy), TextObserver {

    internal val mapLock = Any()
    /**
     * Weak keys let views be collected without unregistering their watchers here.
     */
    private val watchers = WeakHashMap<TextView, TextChangeWatcher>()

    internal val recordLock = Any()

    internal var pendingRecord = TextChangeData(
        textViewData = TextViewData()
    )
    /**
     * The two halves of an edit may arrive in either order; the record is emitted once both flags
     * are set.
     */
    internal var hasPendingRecord = false
    internal var hasPendingText = false

    init {
        // Joining the observer list and attaching to the existing views happen under one monitor
        // hold.
        synchronized(textViewRegisterMonitor) {
            textViewRegister.observers.add(this)
            // If the text view registry already has text views by the time this observer
            // was created, we need to attach the watchers
            for ((textView, params) in textViewRegister.registeredViews.entries) {
                attachWatcher(textView, params)
            }
        }
    }

    fun attachWatcher(textView: TextView, registerParams: TextViewRegisterParams) {
        val params = TextViewRegistration(
            textView = WeakReference(textView),
            mode = registerParams.mode,
            type = registerParams.type
        )

        val watcher = TextChangeWatcher(params, this)
        textView.addTextChangedListener(watcher)

        synchronized(mapLock) {
            watchers[textView] = watcher
        }
    }

    /**
     * Callers hold recordLock, so the record and its flags are read and reset together.
     */
    fun flushPending() {
        if (hasPendingRecord && hasPendingText) {
            accept(pendingRecord)
            // Reset state
            pendingRecord = TextChangeData(textViewData = TextViewData())
            hasPendingRecord = false
            hasPendingText = false
        }
    }

    override fun updateRecord(
        data: TextViewRegistration, textBefore: String?, charsRemoved: String?
    ) {
        synchronized(recordLock) {
            // If the view has been collected, the id and selection become null and the class name
            // becomes the string "null".
            pendingRecord.textViewData?.viewId = data.textView.get()?.id
            pendingRecord.textViewData?.accessibilityClassname =
                data.textView.get()?.accessibilityClassName.toString()
            pendingRecord.textViewData?.hasSelection = data.textView.get()?.hasSelection()

            with(pendingRecord) {
                textViewData?.mode = data.mode
                textViewData?.type = data.type

                this.textBefore = textBefore
                this.charactersRemoved = charsRemoved
            }
            hasPendingRecord = true
            flushPending()
        }
    }
}
