/*
 * Shows a platform date picker preset to the date in the fragment arguments, or to today if none
 * is set. When the user confirms, it sends the chosen date and the stored point id to the target
 * fragment through onActivityResult. newInstance packs both values into the arguments.
 * onCreateDialog reads the date, and onDateSet reads the point id. Months are shifted between the
 * dialog's zero-based form and TalsanoLocalDate's one-based form.
 */
package com.talsano.surveys.presentation.date.micro

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.talsano.surveys.R
import com.talsano.surveys.utils.TalsanoLocalDate
import java.util.Calendar

class MicroDatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the arguments are null, or the value is not a TalsanoLocalDate, selectedDate is null
        // and the current date is used instead.
        val selectedDate = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(SELECTED_DATE, TalsanoLocalDate::class.java)
            } else {
                it.getParcelable<Parcelable>(SELECTED_DATE) as? TalsanoLocalDate
            }
        }
        val now = TalsanoLocalDate.fromCalendar(Calendar.getInstance())

        val year = selectedDate?.year ?: now.year
        // DatePickerDialog expects a zero-based month
        val month = (selectedDate?.month ?: now.month) - 1
        val day = selectedDate?.day ?: now.day

        return DatePickerDialog(requireContext(), R.style.Widget_DatePickerDialog_Micro, this, year, month, day)
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // The dialog gives a zero-based month, so 0 (January) becomes month 1 here.
        val date = TalsanoLocalDate(year, month + 1, day)
        // Without arguments the selection is dropped; a missing key still yields 0 from getLong.
        val pointId = arguments?.getLong(POINT_ID) ?: return

        val intent = Intent().apply {
            putExtra(SELECTED_DATE, date)
            putExtra(POINT_ID, pointId)
        }
        // The result reaches only the fragment set as target; with no target nothing is delivered.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
    }

    companion object {
        const val SELECTED_DATE = "selected_date"
        const val POINT_ID = "point_id"

        fun newInstance(selectedDate: TalsanoLocalDate?, pointId: Long): MicroDatePickerFragment {
            return MicroDatePickerFragment().apply {
                // A null selectedDate is stored as null, so the dialog then opens on today.
                arguments = bundleOf(SELECTED_DATE to selectedDate, POINT_ID to pointId)
            }
        }
    }
}
