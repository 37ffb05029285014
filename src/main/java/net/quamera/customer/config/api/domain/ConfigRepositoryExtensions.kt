package net.quamera.customer.config.api.domain

import kotlinx.coroutines.flow.firstOrNull
import net.quamera.customer.config.api.model.Config

// Reads the first config the flow emits, or null if it completes without one.
suspend fun ConfigRepository.current(): Config? = flow.firstOrNull()
