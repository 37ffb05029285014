/*
 * Groups a request code, a title, a list of picker choices and the currently selected Serializable
 * value for one picker.
 */
package net.quamera.customer.mvvm.base.data

import java.io.Serializable
import java.util.ArrayList

import net.quamera.customer.views.ValuePickerView

class PickerParams(
    val requestCode: Int,
    val title: String,
    val choices: ArrayList<ValuePickerView.ValuePickerData>,
    val selectedObject: Serializable
)
