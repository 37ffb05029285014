package net.quamera.customer.features.assistant.impl.model

// ─── Results ────────────────────────────────────────────────────────────

data class CheckAvailabilityResult(
    val businessId: Int,
    val available: Boolean,
    val days: List<AvailabilityDayItem>,
)
