/*
 * Converts OwnUserResponse to and from a JSON object whose snake_case keys map to the class's
 * constructor parameters. fromJson matches each key against a fixed Options table and decodes its
 * value with a per-type delegate adapter fetched from Moshi when this adapter is built. It also
 * records, in an int bitmask, which properties that have constructor defaults were seen. That mask
 * then decides between calling the primary constructor directly and calling, by reflection,
 * Kotlin's default-argument constructor variant, whose lookup is cached in a volatile field.
 * toJson writes every property back under the same keys and in the same order as the table.
 */
package io.getstream.chat.android.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Every delegate adapter is resolved once, when an instance is created, so creating a new instance
 * repeats all thirty lookups; a failed lookup makes construction throw rather than parsing.
 */
class OwnUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OwnUserResponse>() {
    /**
     * Holds the default-mask constructor after its first reflective lookup. It is volatile so a
     * reference stored by one thread is visible to others, and a race between threads only means
     * the lookup runs more than once.
     */
    @Volatile
    private var constructorRef: Constructor<OwnUserResponse>? = null

    /**
     * selectName returns a key's position in this list, so banned is 0 and
     * total_unread_count_by_team is 29. The when branches in fromJson depend on this exact order,
     * so inserting a key would shift every later branch. Matching uses the exact key text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banned", "created_at", "id",
            "invisible", "language", "online", "role", "total_unread_count", "unread_channels",
            "unread_count", "unread_threads", "updated_at", "channel_mutes", "devices", "mutes",
            "teams", "custom", "avg_response_time", "deactivated_at", "deleted_at", "image",
            "last_active", "name", "revoke_tokens_issued_before", "blocked_user_ids",
            "latest_hidden_channels", "privacy_settings", "push_preferences", "teams_role",
            "total_unread_count_by_team")

    /**
     * Serves banned, invisible and online; one adapter per Java type is shared by every property
     * of that type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "banned")

    /**
     * Serves created_at and updated_at. Moshi has no built-in Date adapter, so the Moshi passed in
     * must have one registered, or this lookup fails while the adapter is being constructed.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "createdAt")

    /**
     * Serves id, language and role.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Looked up with the primitive int type for the four required unread counters;
     * nullableIntAdapter below asks for the boxed type instead.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "totalUnreadCount")

    /**
     * List adapters are built from parameterized types, so Moshi decodes each element with the
     * adapter for that element class.
     */
    private val listOfChannelMuteAdapter: JsonAdapter<List<ChannelMute>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ChannelMute::class.java),
            emptySet(), "channelMutes")

    private val listOfDeviceResponseAdapter: JsonAdapter<List<DeviceResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DeviceResponse::class.java),
            emptySet(), "devices")

    private val listOfUserMuteResponseAdapter: JsonAdapter<List<UserMuteResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserMuteResponse::class.java),
            emptySet(), "mutes")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "teams")

    /**
     * The value type is Any, so each map value is decoded as whatever JSON it holds, including
     * null; only the map itself must be non-null.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "custom")

    /**
     * Nullable adapters use the same classes as the non-null ones, with Int in its boxed form. The
     * difference lies in fromJson, which stores their results without a null check.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "avgResponseTime")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "deactivatedAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "image")

    /**
     * Shared by blocked_user_ids and latest_hidden_channels.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "blockedUserIds")

    /**
     * Nested objects are delegated to whatever adapters Moshi resolves for those classes.
     */
    private val nullablePrivacySettingsResponseAdapter: JsonAdapter<PrivacySettingsResponse?> =
            moshi.adapter(PrivacySettingsResponse::class.java, emptySet(), "privacySettings")

    private val nullablePushPreferencesResponseAdapter:
            JsonAdapter<PushPreferencesResponse?> =
            moshi.adapter(PushPreferencesResponse::class.java, emptySet(), "pushPreferences")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "teamsRole")

    /**
     * The Int value type is boxed because map values are held as objects.
     */
    private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Int::class.javaObjectType), emptySet(), "totalUnreadCountByTeam")

    /**
     * Capacity 37 is the exact length of the resulting text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("OwnUserResponse").append(')')
    }

    /**
     * Reads one JSON object. Every local starts as null, so an absent key can be told apart from a
     * decoded value. Required keys (positions 0 to 11) throw on JSON null while being read, and
     * they throw again at the end if they never appeared. Keys 12 to 29 have constructor defaults
     * and are tracked in mask0 instead. Unknown keys are skipped, and a repeated key overwrites
     * the earlier value.
     */
    override fun fromJson(reader: JsonReader): OwnUserResponse {
        var banned: Boolean? = null
        var createdAt: Date? = null
        var id: String? = null
        var invisible: Boolean? = null
        var language: String? = null
        var online: Boolean? = null
        var role: String? = null
        var totalUnreadCount: Int? = null
        var unreadChannels: Int? = null
        var unreadCount: Int? = null
        var unreadThreads: Int? = null
        var updatedAt: Date? = null
        var channelMutes: List<ChannelMute>? = null
        var devices: List<DeviceResponse>? = null
        var mutes: List<UserMuteResponse>? = null
        var teams: List<String>? = null
        var custom: Map<String, Any?>? = null
        var avgResponseTime: Int? = null
        var deactivatedAt: Date? = null
        var deletedAt: Date? = null
        var image: String? = null
        var lastActive: Date? = null
        var name: String? = null
        var revokeTokensIssuedBefore: Date? = null
        var blockedUserIds: List<String>? = null
        var latestHiddenChannels: List<String>? = null
        var privacySettings: PrivacySettingsResponse? = null
        var pushPreferences: PushPreferencesResponse? = null
        var teamsRole: Map<String, String>? = null
        var totalUnreadCountByTeam: Map<String, Int>? = null
        // Starts with all 32 bits set. Reading the property at constructor position n clears bit
        // n, for n from 12 to 29. Bits 0 to 11, 30 and 31 are never cleared, so when all eighteen
        // defaulted keys appear, the mask ends as 0xc0000fff.
        var mask0 = -1
        // Throws unless the next token starts an object; for example, a bare JSON null is rejected
        // here.
        reader.beginObject()
        while (reader.hasNext()) {
            // The index comes from options; -1 means the key is not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding JSON null fails here with unexpectedNull, not later
                    // with missingProperty. The error names both the Kotlin property and the JSON
                    // key.
                    banned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banned",
                            "banned", reader)
                }
                1 -> {
                    createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createdAt", "created_at", reader)
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                3 -> {
                    invisible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "invisible", "invisible", reader)
                }
                4 -> {
                    language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "language", "language", reader)
                }
                5 -> {
                    online = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online",
                            "online", reader)
                }
                6 -> {
                    role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role",
                            "role", reader)
                }
                7 -> {
                    totalUnreadCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalUnreadCount", "total_unread_count", reader)
                }
                8 -> {
                    unreadChannels = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "unreadChannels", "unread_channels", reader)
                }
                9 -> {
                    unreadCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "unreadCount", "unread_count", reader)
                }
                10 -> {
                    unreadThreads = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "unreadThreads", "unread_threads", reader)
                }
                11 -> {
                    updatedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "updatedAt", "updated_at", reader)
                }
                12 -> {
                    channelMutes = listOfChannelMuteAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("channelMutes", "channel_mutes", reader)

                    // Bit 12 is cleared only after a non-null list has been stored. So for these
                    // five non-null collections, a cleared bit always means the local holds a
                    // value. Example: -1 and 0xffffefff gives 0xffffefff.
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    devices = listOfDeviceResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("devices", "devices", reader)

                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    mutes = listOfUserMuteResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("mutes", "mutes", reader)

                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    teams = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "teams", "teams", reader)

                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    custom = mapOfStringNullableAnyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("custom", "custom", reader)

                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    // An explicit JSON null still clears the bit, so the constructor receives null
                    // instead of its default here; only a missing key keeps the default.
                    avgResponseTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    deactivatedAt = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    deletedAt = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    lastActive = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    revokeTokensIssuedBefore = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    blockedUserIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    latestHiddenChannels = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    privacySettings = nullablePrivacySettingsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    pushPreferences = nullablePushPreferencesResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    teamsRole = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    totalUnreadCountByTeam = nullableMapOfStringIntAdapter.fromJson(reader)
                    // Bit 29 is the last one tracked; bits 30 and 31 stay set throughout.
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be consumed before
                    // skipValue discards the value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Succeeds only once every name/value pair has been consumed, which the loop guarantees by
        // running until hasNext is false.
        reader.endObject()
        // All properties with defaults were present: call the primary constructor directly.
        return if (mask0 == 0xc0000fff.toInt()) {
            // The casts cannot fail here. Equality with 0xc0000fff means bits 12 to 16 were
            // cleared, and each of them is cleared only after a non-null value is stored. The
            // required properties still go through missingProperty, because the mask says nothing
            // about them.
            OwnUserResponse(
                banned = banned ?: throw Util.missingProperty("banned", "banned", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                invisible = invisible ?: throw Util.missingProperty("invisible", "invisible", reader),
                language = language ?: throw Util.missingProperty("language", "language", reader),
                online = online ?: throw Util.missingProperty("online", "online", reader),
                role = role ?: throw Util.missingProperty("role", "role", reader),
                totalUnreadCount = totalUnreadCount ?: throw Util.missingProperty("totalUnreadCount",
                        "total_unread_count", reader),
                unreadChannels = unreadChannels ?: throw Util.missingProperty("unreadChannels",
                        "unread_channels", reader),
                unreadCount = unreadCount ?: throw Util.missingProperty("unreadCount", "unread_count",
                        reader),
                unreadThreads = unreadThreads ?: throw Util.missingProperty("unreadThreads",
                        "unread_threads", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                channelMutes = channelMutes as List<ChannelMute>,
                devices = devices as List<DeviceResponse>,
                mutes = mutes as List<UserMuteResponse>,
                teams = teams as List<String>,
                custom = custom as Map<String, Any?>,
                avgResponseTime = avgResponseTime,
                deactivatedAt = deactivatedAt,
                deletedAt = deletedAt,
                image = image,
                lastActive = lastActive,
                name = name,
                revokeTokensIssuedBefore = revokeTokensIssuedBefore,
                blockedUserIds = blockedUserIds,
                latestHiddenChannels = latestHiddenChannels,
                privacySettings = privacySettings,
                pushPreferences = pushPreferences,
                teamsRole = teamsRole,
                totalUnreadCountByTeam = totalUnreadCountByTeam
            )
        } else {
            // Reached when at least one defaulted key was absent. Example: a body lacking only
            // custom leaves bit 16 set, so mask0 is 0xc0010fff and this branch runs. The parameter
            // types repeat the primary constructor's types in order, then add an Int for the mask
            // and Kotlin's DefaultConstructorMarker, which is the shape of the constructor Kotlin
            // provides for default arguments.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OwnUserResponse> = this.constructorRef ?:
                    (OwnUserResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Date::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Date::class.java, List::class.java, List::class.java,
                    List::class.java, List::class.java, Map::class.java, Int::class.javaObjectType,
                    Date::class.java, Date::class.java, String::class.java, Date::class.java,
                    String::class.java, Date::class.java, List::class.java, List::class.java,
                    PrivacySettingsResponse::class.java, PushPreferencesResponse::class.java,
                    Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
            // Arguments must follow that same order. In the trailing mask, a set bit tells the
            // constructor to use its default for that parameter, so the still-null locals for
            // absent keys are ignored. The final null fills the marker parameter. Any exception
            // thrown inside the constructor arrives wrapped in InvocationTargetException.
            localConstructor.newInstance(
                banned ?: throw Util.missingProperty("banned", "banned", reader),
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                invisible ?: throw Util.missingProperty("invisible", "invisible", reader),
                language ?: throw Util.missingProperty("language", "language", reader),
                online ?: throw Util.missingProperty("online", "online", reader),
                role ?: throw Util.missingProperty("role", "role", reader),
                totalUnreadCount ?: throw Util.missingProperty("totalUnreadCount",
                        "total_unread_count", reader),
                unreadChannels ?: throw Util.missingProperty("unreadChannels", "unread_channels",
                        reader),
                unreadCount ?: throw Util.missingProperty("unreadCount", "unread_count", reader),
                unreadThreads ?: throw Util.missingProperty("unreadThreads", "unread_threads",
                        reader),
                updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                channelMutes,
                devices,
                mutes,
                teams,
                custom,
                avgResponseTime,
                deactivatedAt,
                deletedAt,
                image,
                lastActive,
                name,
                revokeTokensIssuedBefore,
                blockedUserIds,
                latestHiddenChannels,
                privacySettings,
                pushPreferences,
                teamsRole,
                totalUnreadCountByTeam,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all thirty keys in the options order, each value through the same delegate adapter
     * that fromJson uses to read it.
     */
    override fun toJson(writer: JsonWriter, value: OwnUserResponse?) {
        if (value == null) {
            // A null value is rejected rather than written as JSON null; callers that need nulls
            // must use the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The required properties are written unconditionally, and their non-null types mean a
        // value is always present.
        writer.name("banned")
        booleanAdapter.toJson(writer, value.banned)
        writer.name("created_at")
        dateAdapter.toJson(writer, value.createdAt)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("invisible")
        booleanAdapter.toJson(writer, value.invisible)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("online")
        booleanAdapter.toJson(writer, value.online)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("total_unread_count")
        intAdapter.toJson(writer, value.totalUnreadCount)
        writer.name("unread_channels")
        intAdapter.toJson(writer, value.unreadChannels)
        writer.name("unread_count")
        intAdapter.toJson(writer, value.unreadCount)
        writer.name("unread_threads")
        intAdapter.toJson(writer, value.unreadThreads)
        writer.name("updated_at")
        dateAdapter.toJson(writer, value.updatedAt)
        writer.name("channel_mutes")
        // The five defaulted collections are always non-null on the object, so they are always
        // written, even when they came from constructor defaults.
        listOfChannelMuteAdapter.toJson(writer, value.channelMutes)
        writer.name("devices")
        listOfDeviceResponseAdapter.toJson(writer, value.devices)
        writer.name("mutes")
        listOfUserMuteResponseAdapter.toJson(writer, value.mutes)
        writer.name("teams")
        listOfStringAdapter.toJson(writer, value.teams)
        writer.name("custom")
        mapOfStringNullableAnyAdapter.toJson(writer, value.custom)
        writer.name("avg_response_time")
        // For nullable properties the name is emitted first. With JsonWriter's serializeNulls off,
        // which is Moshi's default, a null value drops this pending name too, so the key is absent
        // from the output rather than null.
        nullableIntAdapter.toJson(writer, value.avgResponseTime)
        writer.name("deactivated_at")
        nullableDateAdapter.toJson(writer, value.deactivatedAt)
        writer.name("deleted_at")
        nullableDateAdapter.toJson(writer, value.deletedAt)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("last_active")
        nullableDateAdapter.toJson(writer, value.lastActive)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("revoke_tokens_issued_before")
        nullableDateAdapter.toJson(writer, value.revokeTokensIssuedBefore)
        writer.name("blocked_user_ids")
        nullableListOfStringAdapter.toJson(writer, value.blockedUserIds)
        writer.name("latest_hidden_channels")
        nullableListOfStringAdapter.toJson(writer, value.latestHiddenChannels)
        writer.name("privacy_settings")
        nullablePrivacySettingsResponseAdapter.toJson(writer, value.privacySettings)
        writer.name("push_preferences")
        nullablePushPreferencesResponseAdapter.toJson(writer, value.pushPreferences)
        writer.name("teams_role")
        nullableMapOfStringStringAdapter.toJson(writer, value.teamsRole)
        writer.name("total_unread_count_by_team")
        nullableMapOfStringIntAdapter.toJson(writer, value.totalUnreadCountByTeam)
        // Closes the object opened by beginObject; the two calls must stay paired or the writer
        // reports a nesting error.
        writer.endObject()
    }
}
