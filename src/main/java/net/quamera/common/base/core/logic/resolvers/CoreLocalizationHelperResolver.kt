/*
 * Adds no members; narrows CommonLocalizationHelperResolver for the core resolver family.
 */
package net.quamera.common.base.core.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonLocalizationHelperResolver

interface CoreLocalizationHelperResolver : CommonLocalizationHelperResolver
