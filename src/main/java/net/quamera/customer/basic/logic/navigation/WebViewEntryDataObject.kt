/*
 * Gives a web view a required url, an optional title and a flag that defaults to false.
 */
package net.quamera.customer.basic.logic.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class WebViewEntryDataObject @JvmOverloads constructor(
    val url: String,
    val title: String? = null,
    val sendIterableOpenUrlEvent: Boolean = false
) : CommonEntryDataObject()
