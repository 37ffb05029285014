/*
 * Pulls the category list out of each upstream response and forwards it only when present.
 */
package net.quamera.customer.mvvm.fragments

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.data.cust.Category

class CategoriesCollector<T>(private val downstream: FlowCollector<List<Category>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as MyQuameraResponse?)?.categories?.let {
            // An empty list is still emitted; only a null response or a null list is dropped.
            downstream.emit(it)
        }
    }
}
