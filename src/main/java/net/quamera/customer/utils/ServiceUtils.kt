package net.quamera.customer.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.ui.markdown.MarkdownUtils
import net.quamera.customer.R
import net.quamera.customer.lib.data.Hour
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.TextType
import net.quamera.customer.lib.data.cust.TimeDelta
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

object ServiceUtils {

    /**
     * Online takes precedence over traveling, so a service flagged as both shows only the online
     * badge. With neither flag the view is hidden.
     */
    fun assignBadge(service: Service, badgeView: TextView) {
        when {
            service.isOnlineService -> {
                badgeView.visibility = View.VISIBLE
                badgeView.setText(R.string.online_service)
                badgeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.headset_gray_small, 0, 0, 0)
            }
            service.isTravelingService -> {
                badgeView.visibility = View.VISIBLE
                badgeView.setText(R.string.traveling_to_clients)
                badgeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.traveling_gray_dark, 0, 0, 0)
            }
            else -> badgeView.visibility = View.GONE
        }
    }

    /**
     * Creates string representing the service duration. If start and end are provided, returned string will represent starting time and ending time.
     * If only duration and start are provided, the ending time is computed from them.
     *
     * @param duration - used to compute the ending time from start, or shown alone when start is missing
     * @param start - needed for the time range variants of string generation
     * @param end - needed for the first variant of string generation
     * @param localizationHelperResolver
     * @return String representing the service duration time range or just the duration
     */
    fun getServiceHours(duration: Hour?, start: Date? = null, end: Date? = null, localizationHelperResolver: LocalizationHelperResolver): String {
        // When an explicit end is given, it wins over duration.
        if (start != null && end != null) {
            return localizationHelperResolver.formatShortTimes(start, end)
        } else if (duration != null && start != null) {
            val endCalendar: Calendar = Calendar.getInstance()
            endCalendar.time = start
            // Example: start 10:00 with duration 1h30 gives an end of 11:30. Minutes past 59 carry
            // into the hour through Calendar.
            endCalendar.add(Calendar.HOUR, duration.hour)
            endCalendar.add(Calendar.MINUTE, duration.minute)
            val newEnd = endCalendar.time
            return localizationHelperResolver.formatShortTimes(start, newEnd)
        }

        // Without a start, only the duration is shown. A null duration gives an empty string.
        return duration?.toDurationString() ?: ""
    }

    /**
     * Days and hours are left out when zero, but minutes are always appended, even 0. Example: 1
     * day, 0 h, 5 min reads like "1 day 5 minutes" in the plural resource text. A null delta gives
     * "".
     */
    fun getTimeDeltaString(timeDelta: TimeDelta?, resourcesResolver: ResourcesResolver): String {
        var string = ""
        timeDelta?.let {
            if (timeDelta.days > 0) {
                string += resourcesResolver.getQuantityString(R.plurals.plural_day, timeDelta.days)
            }
            if (timeDelta.hours > 0) {
                if (timeDelta.days > 0) {
                    string += " "
                }

                string += resourcesResolver.getQuantityString(R.plurals.plural_hour, timeDelta.hours)
            }
            if (timeDelta.days > 0 || timeDelta.hours > 0) {
                string += " "
            }

            string += resourcesResolver.getQuantityString(R.plurals.plural_minute, timeDelta.minutes)
        }

        return string
    }

    /**
     * Markdown is rendered only for TextType.MARKDOWN. Any other type returns the raw description.
     */
    fun getFormattedDescriptionIfNeeded(context: Context, service: Service): CharSequence? = service.description.letNotEmpty { description ->
        if (service.descriptionType == TextType.MARKDOWN) {
            MarkdownUtils.format(context, description)
        } else {
            description
        }
    }

    @JvmStatic
    fun findServiceIdForServiceVariantId(variantId: Int, serviceCategories: List<ServiceCategory>?): Int? {
        serviceCategories ?: return null

        serviceCategories.forEach { category ->
            category.services
                ?.firstOrNull { service ->
                    service.variants?.any { variant ->
                        variant.id == variantId
                    } == true
                }
                ?.let { return it.serviceId }
        }
        return null
    }

}
