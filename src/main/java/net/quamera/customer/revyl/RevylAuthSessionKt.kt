/*
 * Builds the ServerSpecification that RevylAuthSession.switchEnvironment saves under the
 * selected_server key.
 */
@file:JvmName("RevylAuthSessionKt")

package net.quamera.customer.revyl

import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.shared.revylauth.RevylAuthDecision

/**
 * Only the name and dev address come from the decision; every other field is fixed.
 */
internal fun RevylAuthDecision.Accepted.toServerSpecification(): ServerSpecification =
    ServerSpecification(
        name = serverName,
        dev_address = environmentAddress,
        appscheme_address = "android-YOUR_API_KEY",
        verify_ssl = true,
        dev_working = true,
    )
