/*
 * Reacts to Qualaroo survey events by updating shared preferences that QualarooUtils reads. On
 * event 1 it stores the current time under the key that showSurvey uses for its 24-hour gap. For
 * aliases in a fixed list, it also sets the qualaroo_survey_showing flag: true on event 1 and
 * false on any other event.
 */
package net.quamera.customer.receivers

import com.qualaroo.QualarooSurveyEventReceiver
import net.quamera.customer.QuameraApplication
import net.quamera.customer.utils.QualarooUtils
import java.util.Calendar

class SurveyEventReceiver : QualarooSurveyEventReceiver() {

    override fun onSurveyEvent(alias: String, event: Int) {
        // event 1 means the survey has just been shown
        if (event == 1) {
            QuameraApplication.getAppPreferences().commitLong("qualaroo_survey_last_shown_timestamp",
                    Calendar.getInstance().timeInMillis)
        }

        // Lists the booking experience release alias and both aliases of the payment survey; the
        // cancellation survey is absent, so its events never change the flag.
        val surveysFilterList = arrayOf(QualarooUtils.Survey.BOOKING_PROCESS_EXPERIENCE.releaseName,
                QualarooUtils.Survey.CX_TRIGGERED_PAYMENT.releaseName,
                QualarooUtils.Survey.CX_TRIGGERED_PAYMENT.testName)

        val isSurveyFromFilterList = surveysFilterList.contains(alias)
        if (isSurveyFromFilterList) {
            val isActive = event == 1
            QuameraApplication.setFlagInPreferences("qualaroo_survey_showing", isActive)
        }
    }
}
