/*
 * Runs a block and passes any Exception it throws to reportException instead of rethrowing it;
 * Errors still propagate.
 */
package net.quamera.shared.datadog.impl.logging

import net.quamera.shared.exceptions.api.ExceptionLogger

internal inline fun ExceptionLogger.runSafe(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        reportException(e)
    }
}
