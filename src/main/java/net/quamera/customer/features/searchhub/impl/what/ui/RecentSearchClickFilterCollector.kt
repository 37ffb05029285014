/*
 * Forwards only RecentSearchClick intents from a WhatIntent stream to the downstream collector.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector

class RecentSearchClickFilterCollector(
    private val downstream: FlowCollector<WhatIntent.RecentSearchClick>
) : FlowCollector<WhatIntent> {
    override suspend fun emit(value: WhatIntent) {
        // Other intents are dropped silently, and order is kept.
        if (value is WhatIntent.RecentSearchClick) downstream.emit(value)
    }
}
