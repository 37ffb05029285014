/*
 * Result contract for the what step. It is launched with a WhatEntryDataObject and yields a
 * WhatExitDataObject, and outputClass names that exit type for the base contract.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation

import net.quamera.customer.features.searchhub.api.what.navigation.WhatEntryDataObject
import net.quamera.customer.features.searchhub.api.what.navigation.WhatExitDataObject
import net.quamera.shared.navigation.NavigationResultContract

class WhatResultContract :
    NavigationResultContract<WhatEntryDataObject, WhatExitDataObject>(
        outputClass = WhatExitDataObject::class.java,
    )
