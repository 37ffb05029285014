/*
 * Maps every SearchTimeOfDay value to the string resource id of its label through an exhaustive
 * when.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui.model

import androidx.annotation.StringRes
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay

@get:StringRes
val SearchTimeOfDay.labelRes: Int
    get() = when (this) {
        SearchTimeOfDay.ANY -> R.string.appointmenttime_anytime
        SearchTimeOfDay.MORNING -> R.string.appointmenttime_morning
        SearchTimeOfDay.AFTERNOON -> R.string.appointmenttime_afternoon
        SearchTimeOfDay.EVENING -> R.string.appointmenttime_evening
    }
