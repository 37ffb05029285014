/*
 * Merges the core and app external-tools contracts into the single type that BasicResolvers
 * requires.
 */
package net.quamera.customer.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreExternalToolsResolver

interface BasicExternalToolsResolver : CoreExternalToolsResolver, BasicExternalToolsAppResolver
