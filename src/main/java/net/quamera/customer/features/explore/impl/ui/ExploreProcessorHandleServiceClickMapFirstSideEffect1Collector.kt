/*
 * Forwards ExploreIntent.ServiceClick values to the wrapped collector and drops every other value
 * without error.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

public class ExploreProcessorHandleServiceClickMapFirstSideEffect1Collector<T>(
    public val `$unsafeFlow`: FlowCollector<Any?>,
) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        // The type check is what lets a collector typed T pass values on to a FlowCollector<Any?>.
        if (value is ExploreIntent.ServiceClick) {
          this.`$unsafeFlow`.emit(value)
        }
      }
}
