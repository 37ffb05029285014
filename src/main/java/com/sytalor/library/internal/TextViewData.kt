/*
 * Holds five nullable fields describing a text view, with value equality over all of them and a
 * matching hashCode, so instances that compare equal also hash equally.
 */
package com.sytalor.library.internal

import com.sytalor.library.RegisterMode
import com.sytalor.library.RegisterType

class TextViewData() {
    @JvmField
    var viewId: Int? = null
    @JvmField
    var mode: RegisterMode? = null
    @JvmField
    var type: RegisterType? = null
    @JvmField
    var accessibilityClassname: String? = null
    @JvmField
    var hasSelection: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextViewData) return false

        if (viewId != other.viewId) return false
        if (mode != other.mode) return false
        if (type != other.type) return false
        if (accessibilityClassname != other.accessibilityClassname) return false
        if (hasSelection != other.hasSelection) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0; for example, viewId 1 with all other fields null gives 1·31⁴ =
        // 923521.
        var result = viewId.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + accessibilityClassname.hashCode()
        result = 31 * result + hasSelection.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextViewData(viewId=$viewId, mode=$mode, type=$type, accessibilityClassname=$accessibilityClassname, hasSelection=$hasSelection)"
    }

}
