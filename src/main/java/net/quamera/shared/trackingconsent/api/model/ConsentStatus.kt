package net.quamera.shared.trackingconsent.api.model

sealed interface ConsentStatus {

    /**
     * Consent collection is switched off, so no consent is required.
     */
    data object CollectionDisabled : ConsentStatus

    data class Error(val error: Exception) : ConsentStatus

    data object CollectConsents : ConsentStatus

    data class CollectedConsents(val consents: List<ServiceConsent>) : ConsentStatus
}

/**
 * True when collection is off, or when the collected consents grant [service].
 */
fun ConsentStatus.isGranted(service: ConsentService): Boolean = when (this) {
    ConsentStatus.CollectionDisabled -> true
    is ConsentStatus.CollectedConsents -> consents.any { it.service == service && it.isGranted }
    ConsentStatus.CollectConsents, is ConsentStatus.Error -> false
}
