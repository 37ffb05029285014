/*
 * Implements AboutRepository with fixed URLs given at construction, returned unchanged on every
 * read.
 */
package net.quamera.customer.features.about.api.testfixtures

import net.quamera.customer.features.about.api.AboutRepository

class FakeAboutRepository(
    override val aboutUrl: String,
    override val termsOfServiceUrl: String,
    override val privacyPolicyUrl: String,
) : AboutRepository
