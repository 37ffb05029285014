/*
 * Forwards only ScreenOpen intents to the wrapped collector and silently drops every other value.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ScreenOpenFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value is InTouchChannelIntent.ScreenOpen) collector.emit(value)
  }
}
