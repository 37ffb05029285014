package net.quamera.customer.basic.logic.mocks.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver

/**
 * The app resolver mock as a [BasicExternalToolsResolver], which adds no members of its own.
 */
open class BasicMockExternalToolsResolver : BasicMockExternalToolsAppResolver(), BasicExternalToolsResolver
