package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class PackagesProcessorPaginationFilterCollector(
    private val collector: FlowCollector<PackagesIntent>,
    private val state: StateFlow<PackagesState>
) : FlowCollector<PackagesIntent> {
    override suspend fun emit(value: PackagesIntent) {
        // Throws ClassCastException for any other intent, so upstream must pass only
        // ListEndScrollReached.
        value as PackagesIntent.ListEndScrollReached
        // Pass on only when a next page can be loaded and no load is in progress
        if (state.value.canLoadNext && !state.value.isLoading) {
            collector.emit(value)
        }
    }
}
