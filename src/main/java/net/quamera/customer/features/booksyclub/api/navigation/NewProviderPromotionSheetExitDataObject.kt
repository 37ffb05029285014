/*
 * A navigation exit payload without fields; instances compare by identity because this is not a
 * data class.
 */
package net.quamera.customer.features.booksyclub.api.navigation

import net.quamera.shared.navigation.ExitDataObject

class NewProviderPromotionSheetExitDataObject : ExitDataObject()
