/*
 * Stores at most one access token in a DataStore of nullable DTOs, mapping to and from the domain
 * model on every read and write.
 */
package net.quamera.customer.session.impl.data

import androidx.datastore.core.DataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import net.quamera.customer.session.api.model.AccessToken
import net.quamera.customer.session.impl.data.model.AccessTokenDto
import net.quamera.customer.session.impl.data.model.toDomain
import net.quamera.customer.session.impl.data.model.toDto

class SessionLocalDataSource @Inject constructor(
    private val dataStore: DataStore<AccessTokenDto?>,
) {
    /**
     * Null when nothing is stored or the data flow ends without emitting.
     */
    suspend fun get(): AccessToken? = dataStore.data.firstOrNull()?.toDomain()

    suspend fun set(token: AccessToken) {
        dataStore.updateData { token.toDto() }
    }

    /**
     * Returns the token stored after the update: the existing one if present, otherwise the given
     * one.
     */
    suspend fun setIfAbsent(token: AccessToken): AccessToken? =
        dataStore.updateData { current ->
            current ?: token.toDto()
        }?.toDomain()

    suspend fun clear() {
        dataStore.updateData { _ -> null }
    }
}
