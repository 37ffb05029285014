/*
 * Converts MessageResponse values to and from JSON objects with Moshi, mapping each snake_case key
 * to one constructor parameter. Reading matches keys against a fixed option list whose positions
 * serve both as branch numbers and as bit positions in two Int masks. These masks record which
 * properties with defaults appeared, so fromJson can either call the primary constructor directly
 * or call, by reflection, the constructor Kotlin provides for default arguments, which it caches
 * in constructorRef. Writing emits every property in the same key order through per-type adapters
 * resolved once when the adapter is built, and quoted messages re-enter an adapter for this same
 * type.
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
 * Its only per-call state is the lazily cached constructor. Each property adapter is resolved from
 * the given Moshi instance when this adapter is built, so a property type with no available
 * adapter makes construction throw rather than parsing.
 */
public class MessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MessageResponse>() {
    /**
     * The position in this list is the value selectName returns, so it must stay in step with the
     * when branches in fromJson and with the mask bits. Positions 0 to 31 map to bits 0 to 31 of
     * mask0, and positions 32 to 49 map to bits 0 to 17 of mask1. Reordering or inserting a key
     * shifts every later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cid", "created_at", "deleted_reply_count", "html", "id",
        "mentioned_channel", "mentioned_here", "pinned", "reply_count", "shadowed",
        "silent", "text", "type", "updated_at", "attachments",
        "latest_reactions", "mentioned_users", "own_reactions", "restricted_visibility",
        "custom", "reaction_counts", "reaction_scores", "user",

        "command",
        "deleted_at",
        "deleted_for_me",
        "message_text_updated_at",
        "mml",
        "parent_id",
        "pin_expires",
        "pinned_at",
        "poll_id",
        "quoted_message_id",
        "show_in_channel",
        "mentioned_group_ids",
        "mentioned_groups",
        "mentioned_roles",
        "thread_participants",
        "draft",
        "i18n",
        "image_labels",
        "member",
        "mentioned_channel_members",
        "moderation",
        "pinned_by",
        "poll",
        "quoted_message",
        "reaction_groups",
        "reminder",
        "shared_location",
    )

    /**
     * Shared by every required String property: cid, html, id, text and type. The last argument
     * only labels this lookup in Moshi's error messages, so reusing the adapter for other keys
     * changes nothing at parse time.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "cid")
    /**
     * Moshi has no built-in Date adapter, so this lookup works only if the Moshi instance has one
     * registered. It is shared by createdAt and updatedAt.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, kotlin.collections.emptySet<java.lang.annotation.Annotation>(), "createdAt")
    /**
     * Int::class.java is the primitive int class. The same adapter serves deletedReplyCount and
     * replyCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet<java.lang.annotation.Annotation>(), "deletedReplyCount")
    /**
     * Uses the primitive boolean class and serves five required flags: mentionedChannel,
     * mentionedHere, pinned, shadowed and silent.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, kotlin.collections.emptySet<java.lang.annotation.Annotation>(), "mentionedChannel")
    /**
     * MutableList::class.java and List::class.java both resolve to java.util.List, so this adapter
     * and the nullable list adapters below describe the same Java collection type. Only the
     * declared Kotlin type differs.
     */
    private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Attachment::class.java), emptySet<java.lang.annotation.Annotation>(), "attachments")
    /**
     * Shared by latestReactions and ownReactions, which still keep separate locals and mask bits.
     */
    private val listOfReactionResponseAdapter: JsonAdapter<List<ReactionResponse>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, ReactionResponse::class.java), emptySet<java.lang.annotation.Annotation>(), "latestReactions")
    private val listOfUserResponseAdapter: JsonAdapter<List<UserResponse>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, UserResponse::class.java), emptySet<java.lang.annotation.Annotation>(), "mentionedUsers")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet<java.lang.annotation.Annotation>(), "restrictedVisibility")
    /**
     * Values are typed as Object, so Moshi decodes them generically: nested objects become maps,
     * arrays become lists and numbers become Double.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet<java.lang.annotation.Annotation>(), "custom")
    /**
     * Map type arguments must be boxed, hence javaObjectType for the Integer values. This adapter
     * is shared by reactionCounts and reactionScores.
     */
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Int::class.javaObjectType), emptySet<java.lang.annotation.Annotation>(), "reactionCounts")
    private val userResponseAdapter: JsonAdapter<UserResponse> = moshi.adapter(UserResponse::class.java, emptySet<java.lang.annotation.Annotation>(), "user")
    /**
     * Resolves the same String type as stringAdapter but is declared to return null, which
     * fromJson stores without rejecting. It serves command, mml, parentId, pollId and
     * quotedMessageId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "command")
    /**
     * Shared by deletedAt, messageTextUpdatedAt, pinExpires and pinnedAt, all of which may be
     * null.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, kotlin.collections.emptySet(), "deletedAt")
    /**
     * Uses the boxed Boolean class so that a JSON null can come back as null. It is shared by
     * deletedForMe and showInChannel.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "deletedForMe")
    /**
     * Shared by mentionedGroupIds and mentionedRoles.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), kotlin.collections.emptySet(), "mentionedGroupIds")
    private val nullableListOfUserGroupResponseAdapter: JsonAdapter<List<UserGroupResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, UserGroupResponse::class.java), kotlin.collections.emptySet(), "mentionedGroups")
    private val nullableListOfUserResponseAdapter: JsonAdapter<List<UserResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, UserResponse::class.java), kotlin.collections.emptySet(), "threadParticipants")
    private val nullableDraftResponseAdapter: JsonAdapter<DraftResponse?> = moshi.adapter(DraftResponse::class.java, kotlin.collections.emptySet(), "draft")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), kotlin.collections.emptySet(), "i18n")
    /**
     * The value type is itself parameterized, so each key maps to a list of strings.
     */
    private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), kotlin.collections.emptySet(), "imageLabels")
    private val nullableChannelMemberPartialResponseAdapter: JsonAdapter<ChannelMemberPartialResponse?> = moshi.adapter(ChannelMemberPartialResponse::class.java, kotlin.collections.emptySet(), "member")
    private val nullableMapOfStringChannelMemberPartialResponseAdapter: JsonAdapter<Map<String, ChannelMemberPartialResponse>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, ChannelMemberPartialResponse::class.java), kotlin.collections.emptySet(), "mentionedChannelMembers")
    private val nullableModerationV2ResponseAdapter: JsonAdapter<ModerationV2Response?> = moshi.adapter(ModerationV2Response::class.java, kotlin.collections.emptySet(), "moderation")
    /**
     * Same UserResponse type as userResponseAdapter, but here the declared result may be null
     * because pinnedBy may be null or absent.
     */
    private val nullableUserResponseAdapter: JsonAdapter<UserResponse?> = moshi.adapter(UserResponse::class.java, kotlin.collections.emptySet(), "pinnedBy")
    private val nullablePollResponseDataAdapter: JsonAdapter<PollResponseData?> = moshi.adapter(PollResponseData::class.java, kotlin.collections.emptySet(), "poll")
    /**
     * Quoted messages are themselves MessageResponse objects, so decoding quoted_message re-enters
     * an adapter for this same type, once per level of nested quote.
     */
    private val nullableMessageResponseAdapter: JsonAdapter<MessageResponse?> = moshi.adapter(MessageResponse::class.java, kotlin.collections.emptySet(), "quotedMessage")
    private val nullableMapOfStringReactionGroupResponseAdapter: JsonAdapter<Map<String, ReactionGroupResponse>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, ReactionGroupResponse::class.java), kotlin.collections.emptySet(), "reactionGroups")
    private val nullableReminderResponseDataAdapter: JsonAdapter<ReminderResponseData?> = moshi.adapter(ReminderResponseData::class.java, kotlin.collections.emptySet(), "reminder")
    private val nullableSharedLocationResponseDataAdapter: JsonAdapter<SharedLocationResponseData?> = moshi.adapter(SharedLocationResponseData::class.java, kotlin.collections.emptySet(), "sharedLocation")

    /**
     * The capacity of 37 is the exact length of the resulting text: 20 + 1 + 15 + 1 characters.
     */
    override fun toString(): String = StringBuilder(37)
        .append("GeneratedJsonAdapter").append("(").append("MessageResponse")
        .append(")").toString()

    /**
     * Reads one JSON object in a single pass, collecting each recognized key into a local, and
     * builds the result only after the object closes. A non-nullable key that is present with null
     * fails as soon as it is read. A required key that is absent raises missingProperty only after
     * the whole object has been consumed. Defaulted properties that are absent keep their mask bit
     * set, so the constructor supplies its own default for them.
     */
    override fun fromJson(reader: JsonReader): MessageResponse {
        reader.beginObject()
        // Null here means the key has not been seen yet, which is how absent required properties
        // are detected at construction time.
        var cid: String? = null
        var createdAt: Date? = null
        var deletedReplyCount: Int? = null
        var html: String? = null
        var id: String? = null
        var mentionedChannel: Boolean? = null
        var mentionedHere: Boolean? = null
        var pinned: Boolean? = null
        var replyCount: Int? = null
        var shadowed: Boolean? = null
        var silent: Boolean? = null
        var text: String? = null
        var type: String? = null
        var updatedAt: Date? = null
        var attachments: List<Attachment>? = null
        var latestReactions: List<ReactionResponse>? = null
        var mentionedUsers: List<UserResponse>? = null
        var ownReactions: List<ReactionResponse>? = null
        var restrictedVisibility: List<String>? = null
        var custom: Map<String, Any?>? = null
        var reactionCounts: Map<String, Int>? = null
        var reactionScores: Map<String, Int>? = null
        var user: UserResponse? = null
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        // A second mask is needed because one Int holds flags for only 32 parameters; this one
        // covers parameters 32 to 49. Starting at -1 sets every bit, so every defaulted property
        // begins as absent, and bits 18 to 31 never change.
        var mask1 = -1
        // For these nullable properties an explicit JSON null still clears the mask bit, so the
        // constructor receives null rather than its default. Only a missing key keeps the default.
        var command: String? = null
        var deletedAt: Date? = null
        var deletedForMe: Boolean? = null
        var messageTextUpdatedAt: Date? = null
        var mml: String? = null
        var parentId: String? = null
        var pinExpires: Date? = null
        var pinnedAt: Date? = null
        var pollId: String? = null
        var quotedMessageId: String? = null
        var showInChannel: Boolean? = null
        var mentionedGroupIds: List<String>? = null
        var mentionedGroups: List<UserGroupResponse>? = null
        var mentionedRoles: List<String>? = null
        var threadParticipants: List<UserResponse>? = null
        var draft: DraftResponse? = null
        var i18n: Map<String, String>? = null
        var imageLabels: Map<String, List<String>>? = null
        var member: ChannelMemberPartialResponse? = null
        var mentionedChannelMembers: Map<String, ChannelMemberPartialResponse>? = null
        var moderation: ModerationV2Response? = null
        var pinnedBy: UserResponse? = null
        var poll: PollResponseData? = null
        var quotedMessage: MessageResponse? = null
        var reactionGroups: Map<String, ReactionGroupResponse>? = null
        var reminder: ReminderResponseData? = null
        var sharedLocation: SharedLocationResponseData? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, and its mask
        // bit simply stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value. Unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                // This is a required property: a JSON null is rejected here, while absence is left
                // for the constructor call after the loop. Cases 1 to 13 and case 22 follow the
                // same pattern.
                0 -> {
                    cid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cid",
                        "cid",
                        reader
                    )
                }

                1 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdAt",
                    "created_at",
                    reader
                )

                2 -> deletedReplyCount =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deletedReplyCount",
                        "deleted_reply_count",
                        reader
                    )

                3 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "html",
                    "html",
                    reader
                )

                4 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                5 -> mentionedChannel =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mentionedChannel",
                        "mentioned_channel",
                        reader
                    )

                6 -> mentionedHere = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mentionedHere",
                    "mentioned_here",
                    reader
                )

                7 -> pinned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pinned",
                    "pinned",
                    reader
                )

                8 -> replyCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "replyCount",
                    "reply_count",
                    reader
                )

                9 -> shadowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "shadowed",
                    "shadowed",
                    reader
                )

                10 -> silent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "silent",
                    "silent",
                    reader
                )

                11 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "text",
                    "text",
                    reader
                )

                12 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                13 -> updatedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updatedAt",
                    "updated_at",
                    reader
                )

                // Attachments has a default but is non-nullable. A present null still throws, and
                // bit 14 is cleared only after a non-null value is stored. That order is what
                // makes the later !! on attachments unable to fail in the direct constructor
                // branch.
                14 -> {
                    attachments =
                        listOfAttachmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "attachments",
                            "attachments",
                            reader
                        )
                    // 0x4000 is 1 shl 14, the bit for option 14; inv() turns it into a mask that
                    // clears only that bit.
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    latestReactions =
                        listOfReactionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "latestReactions",
                            "latest_reactions",
                            reader
                        )
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    mentionedUsers =
                        listOfUserResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mentionedUsers",
                            "mentioned_users",
                            reader
                        )
                    // 0x10000 is 1 shl 16, matching option 16. Each defaulted case uses 1 shl its
                    // own option number.
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    ownReactions =
                        listOfReactionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "ownReactions",
                            "own_reactions",
                            reader
                        )
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    restrictedVisibility =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "restrictedVisibility",
                            "restricted_visibility",
                            reader
                        )
                    mask0 = mask0 and 0x40000.inv()
                }

                // The declared value type allows null entries inside the map, but a null in place
                // of the whole map is still rejected.
                19 -> {
                    custom = mapOfStringNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("custom", "custom", reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    reactionCounts =
                        mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reactionCounts",
                            "reaction_counts",
                            reader
                        )
                    // 0x100000 is 1 shl 20, for option 20.
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    reactionScores =
                        mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reactionScores",
                            "reaction_scores",
                            reader
                        )
                    mask0 = mask0 and 0x200000.inv()
                }

                // user is required and has no mask bit, so bit 22 of mask0 is never cleared. That
                // is why the all-present value checked after the loop includes 0x400000.
                22 -> user = userResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user", "user", reader)

                23 -> {
                    command = nullableStringAdapter.fromJson(reader)
                    // 0xff7fffff is every bit except bit 23. As a hex literal it is a Long above
                    // Int.MAX_VALUE, so toInt() keeps its low 32 bits. Cases 24 to 30 use the same
                    // scheme for bits 24 to 30.
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    deletedAt = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    deletedForMe = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    messageTextUpdatedAt = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    mml = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    pinExpires = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    pinnedAt = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    pollId = nullableStringAdapter.fromJson(reader)
                    // Bit 31 is the Int sign bit, so clearing it needs only 0x7fffffff, which
                    // already fits in an Int.
                    mask0 = mask0 and 0x7fffffff
                }

                32 -> {
                    quotedMessageId = nullableStringAdapter.fromJson(reader)
                    // Option 32 starts mask1: parameter 32 maps to bit 0 (0x1), and each later
                    // option moves one bit up.
                    mask1 = mask1 and 0x1.inv()
                }

                33 -> {
                    showInChannel = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }

                34 -> {
                    // Shares its adapter with mentionedRoles in case 36, but the two values keep
                    // separate locals and separate bits, 0x4 and 0x10.
                    mentionedGroupIds = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }

                35 -> {
                    mentionedGroups = nullableListOfUserGroupResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8.inv()
                }

                36 -> {
                    mentionedRoles = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }

                37 -> {
                    threadParticipants = nullableListOfUserResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }

                38 -> {
                    draft = nullableDraftResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40.inv()
                }

                39 -> {
                    i18n = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80.inv()
                }

                40 -> {
                    imageLabels = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100.inv()
                }

                41 -> {
                    member = nullableChannelMemberPartialResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200.inv()
                }

                42 -> {
                    mentionedChannelMembers =
                        nullableMapOfStringChannelMemberPartialResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400.inv()
                }

                43 -> {
                    moderation = nullableModerationV2ResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800.inv()
                }

                44 -> {
                    pinnedBy = nullableUserResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000.inv()
                }

                45 -> {
                    poll = nullablePollResponseDataAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2000.inv()
                }

                46 -> {
                    // This call may recurse: each nested quoted message is parsed completely
                    // before this loop moves on to the next key.
                    quotedMessage = nullableMessageResponseAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000.inv()
                }

                47 -> {
                    reactionGroups =
                        nullableMapOfStringReactionGroupResponseAdapter.fromJson(reader)
                    // Bit 15 for option 47, written in its all-but-one form; 0xffff7fff equals
                    // 0x8000.inv().
                    mask1 = mask1 and 0xffff7fff.toInt()
                }

                48 -> {
                    reminder = nullableReminderResponseDataAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }

                49 -> {
                    sharedLocation = nullableSharedLocationResponseDataAdapter.fromJson(reader)
                    // Option 49 sets the last flag, bit 17 (0x20000). Bits 18 and above of mask1
                    // stay set.
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
            }
        }
        // Consumes the closing brace so the reader is left just after this object, which matters
        // when the object sits inside an array or a quoted_message.
        reader.endObject()

        // Both masks equal these values exactly when every defaulted key was read. mask0 then
        // keeps only bits 0 to 13 (0x3FFF) and bit 22 (0x400000), and mask1 keeps only bits 18 to
        // 31. For example, JSON missing only reminder leaves bit 16 set, so mask1 is 0xfffd0000
        // and the reflective branch runs instead.
        if (mask0 == 0x0040_3FFF && mask1 == 0xfffc_0000.toInt()) {
            // Calls the primary constructor directly, with no reflection. Required values are
            // still checked for null here because they never had mask bits, while the defaulted
            // non-null values are known to be present.
            return MessageResponse(
                cid ?: throw Util.missingProperty("cid", "cid", reader),
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                deletedReplyCount ?: throw Util.missingProperty(
                    "deletedReplyCount",
                    "deleted_reply_count",
                    reader
                ),
                html ?: throw Util.missingProperty("html", "html", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                mentionedChannel ?: throw Util.missingProperty(
                    "mentionedChannel",
                    "mentioned_channel",
                    reader
                ),
                mentionedHere ?: throw Util.missingProperty(
                    "mentionedHere", "mentioned_here",
                    reader
                ),
                pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
                replyCount ?: throw Util.missingProperty("replyCount", "reply_count", reader),
                shadowed ?: throw Util.missingProperty("shadowed", "shadowed", reader), silent
                ?: throw Util.missingProperty("silent", "silent", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                attachments!!,
                latestReactions!!,
                mentionedUsers!!,
                ownReactions!!,
                restrictedVisibility!!,
                custom!!,
                reactionCounts!!,
                reactionScores!!,
                user ?: throw Util.missingProperty("user", "user", reader),
                command,
                deletedAt,
                deletedForMe,
                messageTextUpdatedAt,
                mml,
                parentId,
                pinExpires,
                pinnedAt,
                pollId,
                quotedMessageId,
                showInChannel,
                mentionedGroupIds,
                mentionedGroups,
                mentionedRoles,
                threadParticipants,
                draft,
                i18n,
                imageLabels,
                member,
                mentionedChannelMembers,
                moderation,
                pinnedBy,
                poll,
                quotedMessage,
                reactionGroups,
                reminder,
                sharedLocation
            )
        } else {
            // Looks up the constructor Kotlin adds for default arguments. Its parameters are the
            // 50 property types in declaration order, then two Int masks and the marker class.
            // Each type must match exactly: primitive Int and Boolean for non-null values, boxed
            // Boolean for nullable ones. A mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException. The result is stored in constructorRef, and later calls reuse
            // it.
            @Suppress("UNCHECKED_CAST") val constructor = this.constructorRef
                ?: MessageResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Date::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableMap::class.java,
                    MutableMap::class.java,
                    MutableMap::class.java,
                    UserResponse::class.java,
                    String::class.java,
                    Date::class.java,
                    Boolean::class.javaObjectType,
                    Date::class.java,
                    String::class.java,
                    String::class.java,
                    Date::class.java,
                    Date::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    DraftResponse::class.java,
                    MutableMap::class.java,
                    MutableMap::class.java,
                    ChannelMemberPartialResponse::class.java,
                    MutableMap::class.java,
                    ModerationV2Response::class.java,
                    UserResponse::class.java,
                    PollResponseData::class.java,
                    MessageResponse::class.java,
                    MutableMap::class.java,
                    ReminderResponseData::class.java,
                    SharedLocationResponseData::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // A set mask bit tells the constructor to ignore the passed argument and use its
            // default, so the null passed for an absent attachments list is replaced. Required
            // properties are checked exactly as in the direct branch, and the trailing null fills
            // the marker parameter. An exception thrown inside the constructor reaches the caller
            // wrapped in InvocationTargetException.
            return constructor.newInstance(
                cid ?: throw Util.missingProperty("cid", "cid", reader),
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                deletedReplyCount ?: throw Util.missingProperty(
                    "deletedReplyCount",
                    "deleted_reply_count",
                    reader
                ),
                html ?: throw Util.missingProperty("html", "html", reader), id ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader
                ),
                mentionedChannel ?: throw Util.missingProperty(
                    "mentionedChannel",
                    "mentioned_channel",
                    reader
                ),
                mentionedHere ?: throw Util.missingProperty(
                    "mentionedHere",
                    "mentioned_here",
                    reader
                ),
                pinned ?: throw Util.missingProperty("pinned", "pinned", reader), replyCount
                ?: throw Util.missingProperty("replyCount", "reply_count", reader),
                shadowed ?: throw Util.missingProperty("shadowed", "shadowed", reader),
                silent ?: throw Util.missingProperty("silent", "silent", reader), text
                ?: throw Util.missingProperty("text", "text", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                attachments,
                latestReactions,
                mentionedUsers,
                ownReactions,
                restrictedVisibility,
                custom,
                reactionCounts,
                reactionScores,
                user ?: throw Util.missingProperty("user", "user", reader),
                command,
                deletedAt,
                deletedForMe,
                messageTextUpdatedAt,
                mml,
                parentId,
                pinExpires,
                pinnedAt,
                pollId,
                quotedMessageId,
                showInChannel,
                mentionedGroupIds,
                mentionedGroups,
                mentionedRoles,
                threadParticipants,
                draft,
                i18n,
                imageLabels,
                member,
                mentionedChannelMembers,
                moderation,
                pinnedBy,
                poll,
                quotedMessage,
                reactionGroups,
                reminder,
                sharedLocation,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes every property under the same keys and in the same order as the option list in
     * fromJson. Null nullable values go through the nullable adapters, so whether their keys
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MessageResponse?) {
        // A null message itself is refused; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cid")
        stringAdapter.toJson(writer, value_.cid)
        writer.name("created_at")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.name("deleted_reply_count")
        intAdapter.toJson(writer, value_.deletedReplyCount)
        writer.name("html")
        stringAdapter.toJson(writer, value_.html)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("mentioned_channel")
        booleanAdapter.toJson(writer, value_.mentionedChannel)
        writer.name("mentioned_here")
        booleanAdapter.toJson(writer, value_.mentionedHere)
        writer.name("pinned")
        booleanAdapter.toJson(writer, value_.pinned)
        writer.name("reply_count")
        intAdapter.toJson(writer, value_.replyCount)
        writer.name("shadowed")
        booleanAdapter.toJson(writer, value_.shadowed)
        writer.name("silent")
        booleanAdapter.toJson(writer, value_.silent)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("updated_at")
        dateAdapter.toJson(writer, value_.updatedAt)
        writer.name("attachments")
        // Defaulted lists are written even when empty, so reading the output back clears their
        // mask bits and keeps the written values.
        listOfAttachmentAdapter.toJson(writer, value_.attachments)
        writer.name("latest_reactions")
        listOfReactionResponseAdapter.toJson(writer, value_.latestReactions)
        writer.name("mentioned_users")
        listOfUserResponseAdapter.toJson(writer, value_.mentionedUsers)
        writer.name("own_reactions")
        listOfReactionResponseAdapter.toJson(writer, value_.ownReactions)
        writer.name("restricted_visibility")
        listOfStringAdapter.toJson(writer, value_.restrictedVisibility)
        writer.name("custom")
        mapOfStringNullableAnyAdapter.toJson(writer, value_.custom)
        writer.name("reaction_counts")
        mapOfStringIntAdapter.toJson(writer, value_.reactionCounts)
        writer.name("reaction_scores")
        mapOfStringIntAdapter.toJson(writer, value_.reactionScores)
        writer.name("user")
        userResponseAdapter.toJson(writer, value_.user)
        writer.name("command")
        // When serializeNulls is off, a null here is omitted from the output. Reading it back then
        // treats command as absent, so the constructor's default applies instead of null, and the
        // same holds for every nullable property below.
        nullableStringAdapter.toJson(writer, value_.command)
        writer.name("deleted_at")
        nullableDateAdapter.toJson(writer, value_.deletedAt)
        writer.name("deleted_for_me")
        nullableBooleanAdapter.toJson(writer, value_.deletedForMe)
        writer.name("message_text_updated_at")
        nullableDateAdapter.toJson(writer, value_.messageTextUpdatedAt)
        writer.name("mml")
        nullableStringAdapter.toJson(writer, value_.mml)
        writer.name("parent_id")
        nullableStringAdapter.toJson(writer, value_.parentId)
        writer.name("pin_expires")
        nullableDateAdapter.toJson(writer, value_.pinExpires)
        writer.name("pinned_at")
        nullableDateAdapter.toJson(writer, value_.pinnedAt)
        writer.name("poll_id")
        nullableStringAdapter.toJson(writer, value_.pollId)
        writer.name("quoted_message_id")
        nullableStringAdapter.toJson(writer, value_.quotedMessageId)
        writer.name("show_in_channel")
        nullableBooleanAdapter.toJson(writer, value_.showInChannel)
        writer.name("mentioned_group_ids")
        nullableListOfStringAdapter.toJson(writer, value_.mentionedGroupIds)
        writer.name("mentioned_groups")
        nullableListOfUserGroupResponseAdapter.toJson(writer, value_.mentionedGroups)
        writer.name("mentioned_roles")
        nullableListOfStringAdapter.toJson(writer, value_.mentionedRoles)
        writer.name("thread_participants")
        nullableListOfUserResponseAdapter.toJson(writer, value_.threadParticipants)
        writer.name("draft")
        nullableDraftResponseAdapter.toJson(writer, value_.draft)
        writer.name("i18n")
        nullableMapOfStringStringAdapter.toJson(writer, value_.i18n)
        writer.name("image_labels")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value_.imageLabels)
        writer.name("member")
        nullableChannelMemberPartialResponseAdapter.toJson(writer, value_.member)
        writer.name("mentioned_channel_members")
        nullableMapOfStringChannelMemberPartialResponseAdapter.toJson(writer, value_.mentionedChannelMembers)
        writer.name("moderation")
        nullableModerationV2ResponseAdapter.toJson(writer, value_.moderation)
        writer.name("pinned_by")
        nullableUserResponseAdapter.toJson(writer, value_.pinnedBy)
        writer.name("poll")
        nullablePollResponseDataAdapter.toJson(writer, value_.poll)
        writer.name("quoted_message")
        // A quoted message is written through an adapter for this same type, nesting one object
        // per level of quote.
        nullableMessageResponseAdapter.toJson(writer, value_.quotedMessage)
        writer.name("reaction_groups")
        nullableMapOfStringReactionGroupResponseAdapter.toJson(writer, value_.reactionGroups)
        writer.name("reminder")
        nullableReminderResponseDataAdapter.toJson(writer, value_.reminder)
        writer.name("shared_location")
        nullableSharedLocationResponseDataAdapter.toJson(writer, value_.sharedLocation)
        // Closes the object opened at the start, so the writer is back at the enclosing level.
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<MessageResponse>? = null

}
