/*
 * Implements AboutRepository by returning the three URLs given to its constructor unchanged.
 */
package net.quamera.customer.features.about.api.testdoubles

import net.quamera.customer.features.about.api.AboutRepository

internal class FakeAboutRepository(
    override val aboutUrl: String,
    override val termsOfServiceUrl: String,
    override val privacyPolicyUrl: String,
) : AboutRepository
