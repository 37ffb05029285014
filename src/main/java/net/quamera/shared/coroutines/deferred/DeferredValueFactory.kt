/*
 * Builds deferred values whose dispatch coroutine runs in the injected application scope on the
 * injected dispatcher.
 */
package net.quamera.shared.coroutines.deferred

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import net.quamera.shared.exceptions.api.ExceptionLogger

class DeferredValueFactory @Inject constructor(
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val exceptionLogger: ExceptionLogger,
) {
    fun <T : Any> create(): MutableDeferredValue<T> {
        // Each call returns a new, independent value, and the plus keeps the scope's Job while
        // replacing its dispatcher.
        return RealDeferredValue(applicationScope + dispatcher, exceptionLogger)
    }
}
