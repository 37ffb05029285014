/*
 * Defines string key constants. Most values are lowercase, but DATA_NOTIFICATION and
 * UNKNOWN_NOTIFICATION_TYPE use their own uppercase names as values.
 */
package net.quamera.customer.constants

object PushConstants {

    const val DATA_NOTIFICATION = "DATA_NOTIFICATION"
    const val DATA_URI = "uri"
    const val DATA_ALERT = "alert"
    const val DATA_TYPE = "type"
    const val DATA_TASK_TYPE = "task_type"
    const val DATA_TASK_ID = "task_id"
    const val DATA_TITLE = "title"
    const val DATA_BODY = "body"
    const val DATA_ARGS = "args"
    const val UNKNOWN_NOTIFICATION_TYPE = "UNKNOWN_NOTIFICATION_TYPE"
}
