/*
 * Implements the test context by delegating every ReceiveTurbine call to the given turbine and
 * routing coroutineContext and Flow.testIn to a TurbineContextImpl built from turbineContext.
 */
package app.cash.turbine

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

class TurbineTestContextImpl<T>(
  turbine: ReceiveTurbine<T>,
  turbineContext: CoroutineContext,
) : TurbineContext, ReceiveTurbine<T> by turbine, TurbineTestContext<T> {
  private val contextImpl = TurbineContextImpl(turbineContext)
  override val coroutineContext get() = contextImpl.coroutineContext

  override fun <R> Flow<R>.testIn(
    scope: CoroutineScope,
    timeout: Duration?,
    name: String?,
  ): ReceiveTurbine<R> {
    // Inside with(contextImpl), testIn resolves to the extension defined on TurbineContextImpl.
    return with(contextImpl) { testIn(scope, timeout, name) }
  }
}
