/*
 * Narrows an untyped intent flow to package clicks and keeps their order; each collector starts
 * its own collection of upstream.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used to get the click from a package item.
 */
internal class PackageClickFilter(private val upstream: Flow<Any?>) : Flow<PackagesIntent.PackageClick> {
    override suspend fun collect(collector: FlowCollector<PackagesIntent.PackageClick>) {
        upstream.collect {
            // The smart cast lets the value be emitted as a PackageClick, and null fails this
            // check.
            if (it is PackagesIntent.PackageClick) {
                collector.emit(it)
            }
        }
    }
}
