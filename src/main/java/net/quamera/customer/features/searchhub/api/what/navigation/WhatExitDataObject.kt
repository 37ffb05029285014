/*
 * Navigation exit payload that carries exactly one WhatSelection as its result.
 */
package net.quamera.customer.features.searchhub.api.what.navigation

import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.shared.navigation.ExitDataObject

data class WhatExitDataObject(
    val result: WhatSelection
) : ExitDataObject()
