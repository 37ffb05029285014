/*
 * Records how an in-app message finished showing: a completion type string, the time display
 * began, how long it lasted and, for button clicks, the button tapped. The constructor is private,
 * so instances come only from the companion factory methods or from CREATOR when the event is
 * rebuilt from a Parcel. Each factory method sets the type to one of the four constants.
 * writeToParcel and the Parcel constructor must move the fields in the same order, or values land
 * in the wrong fields.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringDef

import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage.Button

import java.util.Date

import kotlin.annotation.AnnotationRetention

class MessageCompletedEvent private constructor(
    val type: String,
    val displayTime: Date,
    val displayDuration: Long,
    val button: Button?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them: string, long, long,
     * parcelable. A null type string falls back to COMPLETION_EVENT_UNKNOWN, and the stored
     * millisecond count becomes a new Date.
     */
    private constructor(parcelIn: Parcel) : this(
        type = parcelIn.readString() ?: COMPLETION_EVENT_UNKNOWN,
        displayTime = Date(parcelIn.readLong()),
        displayDuration = parcelIn.readLong(),
        button = parcelIn.readParcelable(Button::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(type)
        // The Date travels as its epoch millisecond value. For example, a display that began at
        // 1000 ms is written as 1000 and read back as Date(1000).
        dest.writeLong(displayTime.time)
        dest.writeLong(displayDuration)
        dest.writeParcelable(button, flags)
    }

    /**
     * Source-only marker that lists the four accepted completion strings for lint checks.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(COMPLETION_EVENT_AUTO_DISMISSED, COMPLETION_EVENT_BUTTON_CLICKED, COMPLETION_EVENT_DISMISSED, COMPLETION_EVENT_UNKNOWN)
    annotation class CompletionType

    companion object {
        /**
         * Indicates that an In-App Message was dismissed automatically.
         */
        const val COMPLETION_EVENT_AUTO_DISMISSED = "autoDismissed"

        /**
         * Indicates that a button of an In-App Message was clicked.
         */
        const val COMPLETION_EVENT_BUTTON_CLICKED = "buttonClicked"

        /**
         * Indicates that an In-App Message was dismissed manually.
         */
        const val COMPLETION_EVENT_DISMISSED = "dismissed"

        /**
         * Indicates the completion of the In-App Message was not reported properly.
         */
        const val COMPLETION_EVENT_UNKNOWN = "unknown"

        @JvmStatic
        fun autoDismissed(
            displayTime: Date,
            displayDuration: Long
        ) = MessageCompletedEvent(
            COMPLETION_EVENT_AUTO_DISMISSED,
            displayTime,
            displayDuration, null
        )

        @JvmStatic
        fun buttonClicked(
            displayTime: Date,
            displayDuration: Long,
            button: Button?
        ) = MessageCompletedEvent(
            COMPLETION_EVENT_BUTTON_CLICKED,
            displayTime,
            displayDuration, button
        )

        /**
         * For use when no display time is known: it stamps the current time and marks the duration
         * as -1.
         */
        @JvmStatic
        fun unknown() = MessageCompletedEvent(COMPLETION_EVENT_UNKNOWN, Date(), -1L, null)
        @JvmStatic
        fun userDismissed(
            displayTime: Date,
            displayDuration: Long
        ) = MessageCompletedEvent(COMPLETION_EVENT_DISMISSED, displayTime, displayDuration, null)
        @JvmStatic
        fun unknown(
            displayTime: Date,
            displayDuration: Long
        ) = MessageCompletedEvent(COMPLETION_EVENT_UNKNOWN, displayTime, displayDuration, null)

        @JvmField
        val CREATOR: Parcelable.Creator<MessageCompletedEvent> = object : Parcelable.Creator<MessageCompletedEvent> {
            override fun createFromParcel(parcel: Parcel) = MessageCompletedEvent(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MessageCompletedEvent>(size)
        }
    }
}
