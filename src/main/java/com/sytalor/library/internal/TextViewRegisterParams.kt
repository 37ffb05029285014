/*
 * Immutable pair of register mode and type with value equality, so two params with the same mode
 * and type compare equal and hash alike.
 */
package com.sytalor.library.internal

import com.sytalor.library.RegisterMode
import com.sytalor.library.RegisterType

class TextViewRegisterParams(@JvmField val mode: RegisterMode, @JvmField val type: RegisterType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextViewRegisterParams) return false

        if (mode != other.mode) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with the usual multiplier of 31.
        var result = mode.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextViewRegisterParams(mode=$mode, type=$type)"
    }

}
