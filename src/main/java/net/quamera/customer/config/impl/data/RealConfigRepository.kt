/*
 * Keeps one app config in a DataStore and maps between the stored DTO and the domain config. The
 * flow falls back to a legacy source, while get reads only the store. set replaces the whole
 * stored value and logs write failures instead of throwing them.
 */
package net.quamera.customer.config.impl.data

import androidx.datastore.core.DataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import net.quamera.customer.config.api.domain.ConfigRepository
import net.quamera.customer.config.api.model.Config
import net.quamera.customer.config.impl.data.model.ConfigDto
import net.quamera.customer.config.impl.data.model.toDomain
import net.quamera.customer.config.impl.data.model.toDto
import net.quamera.shared.coroutines.flow.retryOnIo
import net.quamera.shared.exceptions.api.ExceptionLogger

@Singleton
class RealConfigRepository @Inject constructor(
    private val dataStore: DataStore<ConfigDto?>,
    private val legacyDataSource: LegacyConfigDataSource,
    private val exceptionLogger: ExceptionLogger,
) : ConfigRepository {

    // Falls back to the legacy source while the store holds no config; read failures are reported and end in null.
    override val flow: Flow<Config?> = dataStore.data.map { it?.toDomain() }
        .map { it ?: legacyDataSource.get() }
        .retryOnIo()
        .catch { e ->
            exceptionLogger.reportException(ConfigStoreException.dataStoreRead(e))
            // After this null the flow completes, so collectors get no later updates.
            emit(null)
        }

    /**
     * With no legacy fallback, this returns null while the store is empty.
     */
    override suspend fun get(): Config? = dataStore.data.firstOrNull()?.toDomain()

    override suspend fun set(config: Config) {
        try {
            dataStore.updateData { config.toDto() }
        } catch (e: Throwable) {
            // If the coroutine was cancelled, this throws so cancellation is not logged as a write
            // failure.
            currentCoroutineContext().ensureActive()
            exceptionLogger.reportException(ConfigStoreException.dataStoreWrite(e))
        }
    }
}
