/*
 * Entry arguments for the ThreeDs step, carrying only a required client secret.
 */
package net.quamera.customer.basic.logic.navigation.transactionhandling

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class ThreeDsEntryDataObject(
    val clientSecret: String
) : CommonEntryDataObject()
