/*
 * Defines the cache contract for app state. It covers read-only values such as language and
 * currency, and writable session data such as the access token and logged-in account. It also
 * covers keyed flags and strings, serialized objects, private files and the selected server.
 * Storage lives in implementations.
 */
package net.quamera.customer.basic.logic.resolvers

import com.google.gson.reflect.TypeToken
import java.io.File
import net.quamera.common.base.core.logic.resolvers.CoreCacheResolver
import net.quamera.customer.basic.logic.utils.constants.FileConstants
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender

interface BasicCacheResolver : CoreCacheResolver {
    val applicationVersionName: String
    val language: String
    val gender: Gender
    val currency: Currency

    fun getConfig(withoutCheck: Boolean = false): Config?

    fun getFlag(flagName: String, defaultValue: Boolean = false): Boolean

    fun setFlag(flagName: String, value: Boolean)

    /**
     * Unlike getFlag and getString, this gives the caller no way to pass a fallback value.
     */
    fun getInt(flagName: String): Int

    var accessToken: String
    var deepLinkAction: String?
    var deepLinkParams: List<String>
    var loggedInAccount: Customer?
    var categories: List<Category>?
    var popUpNotificationIdFromPush: Int?

    fun changeApplicationLocale(languageCode: String)

    fun getString(key: String, defaultValue: String): String

    /**
     * The TypeToken overload covers generic types such as List<Category>, which a Class object
     * cannot describe, while the Class overload covers plain types.
     */
    fun <T> getSerializedObject(key: String, typeToken: TypeToken<T>): T?

    fun <T> getSerializedObject(key: String, objectClass: Class<T>): T?

    val isLoggedIn: Boolean

    fun resetAppCache()

    fun getPrivateFile(fileName: FileConstants.FileName, clearIfExisted: Boolean): File

    fun getAndClearLanguageChangedFlag(): Boolean

    val selectedServer: ServerSpecification

    /**
     * Works together with the setter below as the getter and setter for one stored value.
     */
    fun wasOmnibusConsentContentAlreadyRequested(): Boolean
    fun setOmnibusConsentContentAlreadyRequested(requested: Boolean)

    val massUnit: DecimalFormatSpecs?
}
