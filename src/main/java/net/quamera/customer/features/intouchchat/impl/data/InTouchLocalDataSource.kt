/*
 * Keeps InTouch chat state on the device: the config cached in a DataStore as a nullable DTO, plus
 * two persisted boolean flags. Each method does a single suspend read or write against its store
 * and keeps nothing in memory. The DTO is mapped to the domain model on read and back on write.
 */
package net.quamera.customer.features.intouchchat.impl.data

import androidx.datastore.core.DataStore

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import net.quamera.customer.features.intouchchat.impl.data.model.InTouchConfigDto
import net.quamera.customer.features.intouchchat.impl.data.model.toDomain
import net.quamera.customer.features.intouchchat.impl.data.model.toDto
import net.quamera.customer.features.intouchchat.impl.domain.model.InTouchConfig
import net.quamera.shared.datastore.BooleanFlagDataSource

internal class InTouchLocalDataSource @Inject constructor(
    private val configDataStore: DataStore<InTouchConfigDto?>,
    @HasEverConnectedUser private val hasEverConnectedUser: BooleanFlagDataSource,
    @HasEverSeenOnboardingFlag private val hasEverSeenOnboardingFlag: BooleanFlagDataSource,
) {

    /**
     * Takes the first emission of the data flow, which is the currently stored value. It is null
     * when nothing was stored, when null was written, or after a corrupted file was replaced.
     */
    internal suspend fun getConfig(): InTouchConfig? {
        return configDataStore.data
            .map { it?.toDomain() }
            .firstOrNull()
    }

    /**
     * Passing null writes a null DTO, which clears the cached config.
     */
    internal suspend fun updateConfig(inTouchConfig: InTouchConfig?) {
        configDataStore.updateData { inTouchConfig?.toDto() }
    }

    internal suspend fun hasEverConnectedUser(): Boolean {
        return hasEverConnectedUser.get()
    }

    internal suspend fun updateHasEverConnectedUser(hasEverConnectedUser: Boolean) {
        // The parameter shadows the property of the same name, so this. is needed to reach the
        // flag source.
        this.hasEverConnectedUser.set(hasEverConnectedUser)
    }

    internal suspend fun hasEverSeenOnboarding(): Boolean {
        return hasEverSeenOnboardingFlag.get()
    }

    internal suspend fun updateHasEverSeenOnboarding(hasEverSeenOnboarding: Boolean) {
        hasEverSeenOnboardingFlag.set(hasEverSeenOnboarding)
    }
}
