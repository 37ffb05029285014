/*
 * Models a carousel in-app message as a list of InAppMessage pages plus swipe and page-indicator
 * settings. Data moves between JSON and Parcel forms. The asCarouselMessage and asPageIndicator
 * extensions build it from JSON, falling back to defaults for missing or unknown values, and
 * toJson turns it back into JSON. The Parcelable writers lay fields out in a fixed order that each
 * Creator reads back in the same order, with nested indicator and pages written inline.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import android.os.Parcel
import android.os.Parcelable

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension
import org.json.JSONArray
import org.json.JSONObject

data class CarouselMessage(
    @JvmField val swipeEnabled: Boolean = true,
    @JvmField val pageIndicator: PageIndicator,
    @JvmField val pages: List<InAppMessage>
) : Parcelable {

    data class PageIndicator(
        @JvmField val visible: Boolean,
        @JvmField val position: Position = Position.bottom,
        @JvmField val style: Style = Style.dots,
        @JvmField val size: InAppMessage.Size? = null,
        @JvmField val viewedColor: String? = null,
        @JvmField val unViewedColor: String? = null
    ) : Parcelable {

        /**
         * Optional fields are left out of the JSON entirely when null, rather than being written
         * as JSON null.
         */
        internal fun toJson(): JSONObject = JSONObject().apply {
            put("visible", visible)
            put("position", position.name)
            put("style", style.name)
            size?.apply { put("size", size.name) }
            viewedColor?.apply { put("viewedColor", viewedColor) }
            unViewedColor?.apply { put("unViewedColor", unViewedColor) }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // Booleans are stored as ints: true.compareTo(false) is 1 and
                // false.compareTo(false) is 0, which createFromParcel reads back with != 0.
                writeInt(visible.compareTo(false))
                writeString(position.name)
                writeString(style.name)
                // The 0/1 flag marks whether a size name follows, so the reader knows whether to
                // call valueOf or return null.
                if (size == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(size.name)
                }
                writeString(viewedColor)
                writeString(unViewedColor)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PageIndicator> = Creator()
        }

        class Creator : Parcelable.Creator<PageIndicator> {
            override fun createFromParcel(parcel: Parcel): PageIndicator {
                // The reads must match writeToParcel's order exactly; valueOf throws on an unknown
                // name and !! throws if a name string is missing.
                return PageIndicator(
                    parcel.readInt() != 0,
                    Position.valueOf(parcel.readString()!!),
                    Style.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else InAppMessage.Size.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PageIndicator?> = arrayOfNulls(size)
        }
    }

    data class CarouselNavigation(
        @JvmField val destination: Destination?,
        @JvmField val pageIndex: Int?
    ) : Parcelable {

        enum class Destination { next, previous, page }

        internal fun toJson(): JSONObject = JSONObject().apply {
            // Same null-omitting rule as PageIndicator.toJson; an empty navigation yields an empty
            // object.
            destination?.apply { put("destination", destination.name) }
            pageIndex?.apply { put("pageIndex", pageIndex) }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Each nullable field gets its own presence flag; for example, destination next with
            // no pageIndex writes 1, "next", 0.
            if (destination == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(destination.name)
            }
            if (pageIndex == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(pageIndex)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CarouselNavigation> = Creator()
        }

        class Creator : Parcelable.Creator<CarouselNavigation> {
            override fun createFromParcel(parcel: Parcel): CarouselNavigation {
                // The presence flags are read in the same order they were written: destination
                // first, then pageIndex.
                return CarouselNavigation(
                    if (parcel.readInt() == 0) null else Destination.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CarouselNavigation?> = arrayOfNulls(size)
        }
    }

    enum class Position { bottom, top }
    enum class Style { dots, pills, segments }

    fun toJson(): JSONObject = JSONObject().apply {
        put("swipeEnabled", swipeEnabled)
        put("pageIndicator", pageIndicator.toJson())
        // Pages are serialized through each InAppMessage's own toJson, keeping list order.
        put("pages", JSONArray().apply {
            for (page in pages) {
                put(page.toJson())
            }
        })
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Layout is the swipe flag, the indicator written inline without a class marker, then
            // the page count followed by each page.
            writeInt(swipeEnabled.compareTo(false))
            pageIndicator.writeToParcel(this, flags)
            writeInt(pages.size)
            for (page in pages) {
                page.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselMessage> = Creator()
    }

    class Creator : Parcelable.Creator<CarouselMessage> {
        override fun createFromParcel(parcel: Parcel): CarouselMessage {
            val swipeEnabled = parcel.readInt() != 0
            // The indicator is read directly through PageIndicator.CREATOR because it was written
            // inline.
            val pageIndicator = PageIndicator.CREATOR.createFromParcel(parcel)
            // The count written before the pages decides how many InAppMessage reads follow.
            val size = parcel.readInt()
            val pages = mutableListOf<InAppMessage>()
            for (i in 0 until size) {
                pages.add(InAppMessage.CREATOR.createFromParcel(parcel))
            }
            return CarouselMessage(
                swipeEnabled,
                pageIndicator,
                pages
            )
        }

        override fun newArray(size: Int): Array<CarouselMessage?> = arrayOfNulls(size)
    }
}

fun JSONObject.asCarouselMessage(
    rootId: String,
    rootActivityInstanceId: String,
    rootSource: Event.Producer
): CarouselMessage {
    val pagesJson = optJSONArray("pages")
    // A missing pages array gives an empty carousel, and entries that are not objects are skipped.
    // Index i still counts original positions, so generated ids can have gaps; for rootId "c1"
    // where entry 1 is skipped, entry 2 without an id becomes "c1#2".
    val pages = if (null != pagesJson) {
        (0 until pagesJson.length()).mapNotNull { i ->
            pagesJson.optJSONObject(i)?.let { page ->
                // Pages without their own id get one derived from the carousel id and their position
                val id = SFMCExtension.nullIfEmpty(page.optString("id")) ?: "$rootId#$i"
                // Every page shares the carousel's activity instance id and producer, and is built
                // with isMMERegion false.
                InAppMessage(
                    page,
                    rootActivityInstanceId,
                    id,
                    rootSource = rootSource,
                    isMMERegion = false
                )
            }
        }
    } else {
        emptyList()
    }

    val pageIndicatorJson = optJSONObject("pageIndicator")
    // With no pageIndicator object, the indicator is visible and uses the bottom, dots and no-size
    // defaults.
    val pageIndicator = pageIndicatorJson?.asPageIndicator() ?: CarouselMessage.PageIndicator(true)
        return CarouselMessage(
            optBoolean("swipeEnabled", true),
            pageIndicator,
            pages
    )
}

fun JSONObject.asPageIndicator(): CarouselMessage.PageIndicator {
    // Names must match the enum constants exactly; for example, "Top" throws inside valueOf and
    // falls back to bottom, and an empty string keeps the default.
    var position: CarouselMessage.Position = CarouselMessage.Position.bottom
    optString("position")
        .takeIf { it.isNotEmpty() }?.let {
            position = try {
                CarouselMessage.Position.valueOf(it)
            } catch (iae: IllegalArgumentException) {
                CarouselMessage.Position.bottom
            }
        }

    var style: CarouselMessage.Style = CarouselMessage.Style.dots
    optString("style").takeIf { it.isNotEmpty() }?.let {
        style = try {
            CarouselMessage.Style.valueOf(it)
        } catch (iae: IllegalArgumentException) {
            CarouselMessage.Style.dots
        }
    }

    // An unknown or absent size leaves size null rather than picking a default.
    var size: InAppMessage.Size? = null
    optString("size").takeIf { it.isNotEmpty() }?.let {
        size = try {
            InAppMessage.Size.valueOf(it)
        } catch (iae: IllegalArgumentException) {
            null
        }
    }

    // visible defaults to true, and both colors pass through nullIfEmpty so that empty strings are
    // not stored.
    return CarouselMessage.PageIndicator(
        optBoolean("visible", true),
        position,
        style,
        size,
        SFMCExtension.nullIfEmpty(optString("viewedColor")),
        SFMCExtension.nullIfEmpty(optString("unViewedColor"))
    )
}
