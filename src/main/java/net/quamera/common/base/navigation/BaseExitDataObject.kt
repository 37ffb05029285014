/*
 * Navigation exit object holding an Android activity result code that stays canceled until set;
 * the apply methods return the same instance so calls can be chained.
 */
package net.quamera.common.base.navigation

import android.app.Activity
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

abstract class BaseExitDataObject : CommonExitDataObject() {

    var resultCode: Int = Activity.RESULT_CANCELED

    fun applyResultOk(): BaseExitDataObject {
        resultCode = Activity.RESULT_OK
        return this
    }

    fun applyResult(isOk: Boolean): BaseExitDataObject {
        resultCode = if (isOk) Activity.RESULT_OK else Activity.RESULT_CANCELED
        return this
    }

    fun isResultOk(): Boolean = resultCode == Activity.RESULT_OK
}
