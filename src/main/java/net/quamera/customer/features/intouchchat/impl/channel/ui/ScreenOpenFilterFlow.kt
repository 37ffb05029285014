/*
 * Filters a source flow down to ScreenOpen intents by routing each collection through a
 * ScreenOpenFilterCollector around the downstream collector.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ScreenOpenFilterFlow(private val source: Flow<Any?>) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    source.collect(ScreenOpenFilterCollector(collector))
  }
}
