/*
 * Keeps every reported throwable and custom key in memory so tests can assert on them; both
 * collections are concurrent types, so calls from several threads keep their entries.
 */
package net.quamera.shared.exceptions.api.testfixtures

import java.util.concurrent.CopyOnWriteArrayList
import net.quamera.shared.exceptions.api.ExceptionLogger

/**
 * In-memory [ExceptionLogger] for tests. Each [reportException] call appends to [reported].
 */
class FakeExceptionLogger : ExceptionLogger {
    private val _reported = CopyOnWriteArrayList<Throwable>()
    val reported: List<Throwable> get() = _reported

    override fun reportException(throwable: Throwable) {
        _reported += throwable
    }

    /**
     * A repeated key overwrites its earlier value, matching the interface's replace rule.
     */
    val customKeys: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    override fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }
}
