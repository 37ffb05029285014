package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Cancel click — passes on only the cancel clicks of the intent flow. */
class CancelClickFilter(
    private val flow: Flow<WhatIntent>,
) : Flow<WhatIntent.CancelClick> {
    /**
     * Each collect call collects the source flow again, through a fresh filtering collector.
     */
    override suspend fun collect(collector: FlowCollector<WhatIntent.CancelClick>) {
        flow.collect(CancelClickFilterCollector(collector))
    }
}
