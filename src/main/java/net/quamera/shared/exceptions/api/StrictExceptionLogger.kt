/*
 * Declares one call that either reports a tagged throwable or throws it instead.
 */
package net.quamera.shared.exceptions.api

interface StrictExceptionLogger {
    fun reportOrThrow(tag: String, throwable: Throwable)
}
