package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension
import org.json.JSONObject

/**
 * A missing "pages" array gives an empty carousel, and entries that aren't JSON objects are
 * skipped.
 */
fun JSONObject.asCarouselMessage(
  rootId: String,
  rootActivityInstanceId: String,
  rootSource: Event.Producer
): CarouselMessage {
  val pagesJson = optJSONArray("pages")
  val pages = if (null != pagesJson) {
    (0 until pagesJson.length()).mapNotNull { i ->
      pagesJson.optJSONObject(i)?.let { page ->
        // Pages without their own id get one derived from the carousel id and their position
        val id = SFMCExtension.nullIfEmpty(page.optString("id")) ?: "$rootId#$i"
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
  // Without a "pageIndicator" object, the indicator is only marked visible.
  val pageIndicator = pageIndicatorJson?.asPageIndicator() ?: CarouselMessage.PageIndicator(true)
    return CarouselMessage(
      optBoolean("swipeEnabled", true),
      pageIndicator,
      pages
  )
}

fun JSONObject.asPageIndicator(): CarouselMessage.PageIndicator {
  // valueOf is case-sensitive; empty or unknown names fall back to bottom, as style does to dots.
  var position: CarouselMessage.Position? = CarouselMessage.Position.bottom
  optString("position")
    .takeIf { it.isNotEmpty() }?.let {
      position = try {
        CarouselMessage.Position.valueOf(it)
      } catch (iae: IllegalArgumentException) {
        CarouselMessage.Position.bottom
      }
    }

  var style: CarouselMessage.Style? = CarouselMessage.Style.dots
  optString("style").takeIf { it.isNotEmpty() }?.let {
    style = try {
      CarouselMessage.Style.valueOf(it)
    } catch (iae: IllegalArgumentException) {
      CarouselMessage.Style.dots
    }
  }

  // Size has no default: empty or unknown names leave it null.
  var size: InAppMessage.Size? = null
  optString("size").takeIf { it.isNotEmpty() }?.let {
    size = try {
      InAppMessage.Size.valueOf(it)
    } catch (iae: IllegalArgumentException) {
      null
    }
  }

  return CarouselMessage.PageIndicator(
    optBoolean("visible", true),
    position,
    style,
    size,
    SFMCExtension.nullIfEmpty(optString("viewedColor")),
    SFMCExtension.nullIfEmpty(optString("unViewedColor"))
  )
}
