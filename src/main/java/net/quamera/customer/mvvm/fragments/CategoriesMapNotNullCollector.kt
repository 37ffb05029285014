package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.data.cust.Category

import kotlinx.coroutines.flow.FlowCollector

public class CategoriesMapNotNullCollector<T>(
    private val thisUnsafeFlow: FlowCollector<List<Category>>
) : FlowCollector<T> {
    // Forwards the response's categories downstream, skipping null responses and null category lists.
    override suspend fun emit(value: T) {
        // Values must be MyQuameraResponse or null; any other type throws ClassCastException here.
        val categories = (value as MyQuameraResponse?)?.categories
        // Empty lists are still emitted; only null is filtered out.
        if (categories != null) {
            thisUnsafeFlow.emit(categories)
        }
    }
}
