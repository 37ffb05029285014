/*
 * Wraps the customer DataStore and maps CustomerDto to domain Customer on every read and write; a
 * null value means no customer is stored.
 */
package net.quamera.customer.customer.impl.data

import androidx.datastore.core.DataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import net.quamera.customer.customer.api.model.Customer
import net.quamera.customer.customer.impl.data.model.CustomerDto
import net.quamera.customer.customer.impl.data.model.toDomain
import net.quamera.customer.customer.impl.data.model.toDto

internal class CustomerLocalDataSource @Inject constructor(
    private val dataStore: DataStore<CustomerDto?>,
) {

    /**
     * Emits the current value and then every change, including null after clear().
     */
    val flow: Flow<Customer?> =
        dataStore.data.map { it?.toDomain() }

    /**
     * Takes one current value and returns null when nothing is stored.
     */
    suspend fun get(): Customer? =
        dataStore.data.firstOrNull()?.toDomain()

    suspend fun set(customer: Customer) {
        dataStore.updateData { customer.toDto() }
    }

    /**
     * Writes only if nothing is stored, checked atomically inside updateData, then returns the
     * stored customer, whether it was already there or newly written.
     */
    suspend fun setIfAbsent(customer: Customer): Customer? =
        dataStore.updateData { it ?: customer.toDto() }?.toDomain()

    suspend fun clear() {
        dataStore.updateData { null }
    }
}
