/*
 * Carries the title, label, button text, input type and optional description and initial value for
 * an input sheet.
 */
package net.quamera.customer.basic.logic.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class InputSheetEntryDataObject(
    val title: String,
    val label: String,
    val buttonText: String,
    val type: Type,
    val description: String? = null,
    val initialValue: String? = null,
) : CommonEntryDataObject() {
    /**
     * Four fixed input kinds the sheet can be opened with.
     */
    enum class Type {
        TEXT,
        URL,
        EMAIL,
        BLIK
    }
}
