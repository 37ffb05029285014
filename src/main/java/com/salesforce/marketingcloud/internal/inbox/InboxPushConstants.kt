package com.salesforce.marketingcloud.internal.inbox

/**
 * Keys used to classify a push as an Inbox message and to read its payload, buttons and actions.
 */
internal object InboxPushConstants {

    // ── Alert, action and custom blocks ──
    internal const val KEY_ALERT = "alert"
    /**
     * The alert, action and custom blocks sit at the payload's top level, apart from the inbox
     * envelope keys.
     */
    internal const val KEY_ACTION = "action"
    internal const val KEY_CUSTOM = "custom"

    // ── Inbox-detection / routing ──
    /** Message type key; [INBOX_MESSAGE_TYPE] is the value the detector matches. */
    internal const val KEY_MESSAGE_TYPE = "_mt"
    /**
     * A string because the payload is a string map. Matching is exact, so "08" or " 8" is not an
     * inbox message.
     */
    internal const val INBOX_MESSAGE_TYPE = "8"

    // ── Inbox payload envelope ──
    internal const val KEY_ID = "id"
    internal const val KEY_AUDIENCE_TYPE = "audienceType"
    internal const val KEY_REQUEST_ID = "requestId"
    internal const val KEY_TYPE = "type"
    internal const val KEY_ACTION_TYPE = "actionType"
    internal const val KEY_ACTION_ANDROID = "actionAndroid"
    internal const val KEY_SUBTITLE = "subtitle"
    internal const val KEY_TITLE = "title"
    internal const val KEY_SOUND = "sound"
    internal const val KEY_URL = "url"
    internal const val KEY_MEDIA = "media"
    internal const val KEY_MEDIA_ALT = "alt"
    internal const val KEY_MEDIA_TYPE = "mediaType"
    internal const val KEY_MEDIA_URL = "androidUrl"
    internal const val KEY_RICH_COMPONENTS = "richComponents"
    internal const val KEY_RICH_FEATURES = "richFeatures"
    internal const val KEY_TRIGGER = "trigger"
    internal const val KEY_MIME_TYPE = "mimeType"
    internal const val KEY_CUSTOM_KEYS = "keys"

    // ── Inbox button / action JSON ──
    internal const val KEY_BUTTONS = "buttons"
    internal const val KEY_BUTTON_TEXT = "text"
    internal const val KEY_BUTTON_INDEX = "index"
    /**
     * Same text as KEY_ID, but it is read from a button object rather than from the envelope.
     */
    internal const val KEY_BUTTON_ID = "id"
}
