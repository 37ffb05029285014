/*
 * Checks event names and attribute keys, returning the trimmed text or null after a warning log,
 * and maps a generic Event to a typed SdkEvent subclass by its name.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger

private const val TAG = "EventUtil"

fun getValidatedAttributeKey(input: String, prefix: String = "Attribute Key"): String? {
    // Dots are rejected before the shared name checks, so "user.id" becomes null while "user_id"
    // goes on to getValidatedName.
    if (input.contains(".")) {
        SdkLogger.Unified.w(TAG) { "$prefix '$input' contains a \".\" and will be dropped." }
        return null
    }
    return getValidatedName(input, prefix)
}

/**
 * Trims first, so "  click " returns "click"; returns null when the trimmed text is blank, starts
 * with "$", or holds a CR or LF.
 */
fun getValidatedName(input: String, prefix: String = "Event Name"): String? =
    input.trim().run {
        if (isBlank() || startsWith("$") || contains("\n") || contains("\r")) {
            SdkLogger.Unified.w(TAG) {
                "$prefix '$input' is null, blank, starts with a \"$\", or contains a line break and will be dropped."
            }
            null
        } else {
            this
        }
    }

/**
 * The known names map to dedicated classes that take only the attributes and keep the default
 * priority; any other name goes through TrackedEvent.create, the only branch that passes priority
 * along.
 */
fun Event.toSdkEvent(): SdkEvent =
    when (name()) {
        "IdentityUpdate" -> IdentityEvent(
            attributes = attributes()
        )

        KnownEventNames.APP_FOREGROUNDED -> OnApplicationForegroundEvent(
            attributes = attributes()
        )

        KnownEventNames.APP_BACKGROUNDED -> OnApplicationBackgroundEvent(
            attributes = attributes()
        )

        KnownEventNames.APP_VERSION_CHANGED -> AppVersionChangedEvent(
            attributes = attributes()
        )

        KnownEventNames.SCREEN_ENTRY -> ScreenEntryEvent(
            attributes = attributes()
        )

        else -> TrackedEvent.create(
            name = name(),
            attributes = attributes(),
            priority = priority
        )
    }
