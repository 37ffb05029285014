/*
 * Answers consent questions from the consent SDK status, or grants everything when consent
 * collection is off in the app config. Reads and saves both land in one status flow that observers
 * map to a grant per service.
 */
package net.quamera.shared.trackingconsent.impl

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import net.quamera.shared.trackingconsent.api.ConsentDataSource
import net.quamera.shared.trackingconsent.api.ConsentRepository
import net.quamera.shared.trackingconsent.api.model.ConsentService
import net.quamera.shared.trackingconsent.api.model.ConsentStatus
import net.quamera.shared.trackingconsent.api.model.ServiceConsent
import net.quamera.shared.trackingconsent.api.model.isGranted
import net.quamera.shared.trackingconsent.impl.data.UsercentricsDataSource

@Singleton
class RealConsentRepository @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val consentDataSource: ConsentDataSource,
    private val usercentricsDataSource: UsercentricsDataSource,
) : ConsentRepository {

    /**
     * The last status read or saved; null until the first one.
     */
    private val status = MutableStateFlow<ConsentStatus?>(null)

    override suspend fun getStatus(): ConsentStatus = withContext(dispatcher) {
        val current = if (!consentDataSource.isConsentConfigEnabled()) {
            ConsentStatus.CollectionDisabled
        } else {
            // A status that doesn't arrive within five seconds becomes an Error, and the cancelled
            // SDK wait then ignores any later answer.
            withTimeoutOrNull(5.seconds) { usercentricsDataSource.getStatus() }
                ?: ConsentStatus.Error(IllegalStateException("Timeout while waiting for consent status"))
        }
        current.also { status.value = it }
    }

    /**
     * onStart runs before the state flow is collected, so the status it loads is the first value
     * seen; filterNotNull hides the initial null.
     */
    override fun observeConsent(service: ConsentService): Flow<Boolean> = status
        .onStart { if (status.value == null) getStatus() }
        .filterNotNull()
        .map { it.isGranted(service) }
        .distinctUntilChanged()

    /**
     * Reads the status afresh on each call; any status but collected consents, errors included,
     * gives an empty list.
     */
    override suspend fun getConsentChoice(): List<ServiceConsent> =
        (getStatus() as? ConsentStatus.CollectedConsents)?.consents.orEmpty()

    override suspend fun saveConsentChoice(consents: List<ServiceConsent>) {
        consents.forEach { consentDataSource.setConsent(it) }
        // Observers see the choice at once: saving FIREBASE granted makes observeConsent(FIREBASE)
        // emit true.
        status.value = ConsentStatus.CollectedConsents(consents)
    }
}
