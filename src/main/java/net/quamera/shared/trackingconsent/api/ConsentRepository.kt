package net.quamera.shared.trackingconsent.api

import kotlinx.coroutines.flow.Flow
import net.quamera.shared.trackingconsent.api.model.ConsentStatus
import net.quamera.shared.trackingconsent.api.model.ConsentService
import net.quamera.shared.trackingconsent.api.model.ServiceConsent

interface ConsentRepository {

    suspend fun getStatus(): ConsentStatus

    /**
     * Emits whether [service] is granted, again after each change.
     */
    fun observeConsent(service: ConsentService): Flow<Boolean>

    /**
     * The consents collected so far; empty when none were.
     */
    suspend fun getConsentChoice(): List<ServiceConsent>

    /**
     * Applies and keeps the user's new choice.
     */
    suspend fun saveConsentChoice(consents: List<ServiceConsent>)
}
