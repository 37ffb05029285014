/*
 * Creates a new all-null array with one slot per wrapped flow.
 */
package net.quamera.customer.mvvm.appointment

import kotlinx.coroutines.flow.Flow

class CombinedValuesArrayFactory(
    private val flowArray: Array<Flow<Any>>
) : () -> Array<Any?> {
    override fun invoke() = arrayOfNulls<Any>(flowArray.size)
}
