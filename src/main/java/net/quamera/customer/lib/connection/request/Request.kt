/*
 * Holds process-wide connection settings in one singleton, exposed to Java as static fields: the
 * server, the accepted language, the server address, the app version and several device
 * identifiers. Writing deviceId, userPseudoId or advertisingId rebuilds analyticsTokens at once,
 * so that string always reflects the last values set through those three setters. requestUrl is
 * rebuilt on every read from serverAddress and the service marker, so it follows later address
 * changes.
 */
package net.quamera.customer.lib.connection.request

import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.customer.lib.connection.ServerSpecification

object Request {

    private const val ANDROID_ID_FORMAT = "android_id;%s"
    private const val ADVERTISING_ID_FORMAT = "aaid;%s"
    private const val APP_INSTANCE_ID_FORMAT = "app_instance_id;%s"

    /**
     * Marks an identifier as unknown; an identifier whose real value equals this text is also
     * treated as absent when tokens are built.
     */
    private const val NOT_AVAILABLE = "N/A"

    @JvmStatic
    var server: ServerSpecification? = null
    @JvmStatic
    var acceptedLanguage = "en"
    @JvmStatic
    var serverAddress = ""
    @JvmStatic
    var deviceId = NOT_AVAILABLE
        set(value) {
            // The field is stored before the rebuild, so updateAnalyticsTokens reads the new
            // value.
            field = value
            updateAnalyticsTokens()
        }
    @JvmStatic
    var userAgent = NOT_AVAILABLE
    @JvmStatic
    var appVersion = NOT_AVAILABLE
    @JvmStatic
    var apiCountry: String? = ""
    @JvmStatic
    var userPseudoId = NOT_AVAILABLE
        set(value) {
            field = value
            updateAnalyticsTokens()
        }
    @JvmStatic
    var advertisingId = NOT_AVAILABLE
        set(value) {
            field = value
            updateAnalyticsTokens()
        }
    @JvmStatic
    var analyticsTokens = NOT_AVAILABLE

    const val SERVICE_PLACEHOLDER = "/SERVICE_PLACEHOLDER/"

    const val COUNTRY_CODE_PATH_PLACEHOLDER = "REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH"

    /**
     * With the default empty serverAddress this yields just "/SERVICE_PLACEHOLDER/".
     */
    val requestUrl get() = "$serverAddress$SERVICE_PLACEHOLDER"

    const val DEVICE_ID_ANDROID_PREFIX = "A-"

    // Joins the available identifiers with ";", or falls back to "N/A" when none is known
    private fun updateAnalyticsTokens() {
        // Entries go in a fixed order: instance id, then android id, then advertising id. With
        // only userPseudoId and advertisingId known, the result is the app instance entry, ";" and
        // then the aaid entry.
        var s = ""

        if (userPseudoId != NOT_AVAILABLE) {
            s += APP_INSTANCE_ID_FORMAT.formatSafe(userPseudoId)
        }
        if (deviceId != NOT_AVAILABLE) {
            if (s.isNotEmpty()) {
                s += ";"
            }
            s += ANDROID_ID_FORMAT.formatSafe(deviceId)
        }
        if (advertisingId != NOT_AVAILABLE) {
            if (s.isNotEmpty()) {
                s += ";"
            }
            s += ADVERTISING_ID_FORMAT.formatSafe(advertisingId)
        }

        analyticsTokens = s.ifEmpty { NOT_AVAILABLE }
    }
}
