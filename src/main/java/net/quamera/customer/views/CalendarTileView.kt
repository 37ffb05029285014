/*
 * Shows a date as a calendar-style tile with month, day and time texts. Callers build Params with
 * createForDate, which formats the date through the localization resolver and decides whether the
 * year must also be shown. They then pass the Params to assign, which writes the three texts and
 * the time's line-spacing multiplier into the inflated layout.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.util.Calendar
import java.util.Date
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewCalendarTileBinding
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.utils.extensions.inflateView

class CalendarTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding = inflateView<ViewCalendarTileBinding>(R.layout.view_calendar_tile)

    fun assign(params: Params) {
        binding.month.text = params.monthText
        binding.day.text = params.dayText
        // The second value of the pair is a line-spacing multiplier with no extra spacing added.
        // It is 1.5 when the time text spans two lines with the year, and 1 otherwise.
        params.timeTextAndLineSpacing.let {
            binding.time.text = it.first
            binding.time.setLineSpacing(0f, it.second)
        }
    }

    /**
     * The private constructor means tiles can only be described through createForDate.
     */
    class Params private constructor(
        val monthText: String,
        val dayText: String,
        val timeTextAndLineSpacing: Pair<String, Float>,
    ) {

        companion object {

            @JvmStatic
            fun createForDate(date: Date?, localizationHelperResolver: LocalizationHelperResolver): Params {
                // A null date gives empty texts and normal spacing, so the tile appears blank
                // instead of failing.
                if (date == null) {
                    return Params("", "", Pair("", 1f))
                }

                val toDay = Calendar.getInstance()
                val itemDay = Calendar.getInstance()
                itemDay.time = date

                val time = localizationHelperResolver.formatShortTime(date)

                val stringBuilder = StringBuilder()
                return Params(
                    localizationHelperResolver.formatMonthLong(date),
                    localizationHelperResolver.formatDayShort(date),
                    if (itemDay.get(Calendar.YEAR) >= toDay.get(Calendar.YEAR)) {
                        Pair(time, 1f)
                    } else {
                        Pair(stringBuilder.append(itemDay.get(Calendar.YEAR).toString()).append("\n").append(time).toString(), 1.5f)
                    }
                )
            }
        }
    }
}
