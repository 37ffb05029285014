package com.sytalor.library.internal.tasks.behav

import com.sytalor.library.internal.TextViewData

/**
 * One text edit of a registered view: the text before and after it, with the characters it removed
 * and added.
 */
class TextChangeData(var textViewData: TextViewData? = null) {
    var textBefore: String? = null
    var charactersRemoved: String? = null
    var textAfter: String? = null
    var charactersAdded: String? = null
}
