package com.salesforce.marketingcloud.inappmessagingfeature.data.parsing

import org.json.JSONObject

/** Validates carousel-specific rules that cannot be expressed in the flat JSON schema. */
internal object CarouselMessageValidator {

    private val VALID_PAGE_TYPES = setOf("full", "fullImageFill")

    /**
     * Validates structural and navigation rules for a carousel message JSON.
     *
     * @param rootJson the raw message JSON (contains `carousel.pages`)
     * @param validateContent content check applied to each page; returns error name or null
     * @return first error name encountered, or null if the carousel passes all checks
     */
    fun validate(
        rootJson: JSONObject,
        validateContent: (JSONObject) -> String?
    ): String? {
        // Checks run in order and the first failure is returned, so an earlier error hides any
        // later ones.
        val carouselObj = rootJson.optJSONObject("carousel")
            ?: return "CarouselMissingRequiredField"

        val pagesArray = carouselObj.optJSONArray("pages")
        // A missing pages value counts as zero pages and is reported as empty.
        val pageCount = pagesArray?.length() ?: 0

        if (pageCount == 0) return "CarouselEmptyPages"

        // Validate each page: valid type, required content, and navigation bounds.
        for (i in 0 until pageCount) {
            // An entry that is not an object is reported as an invalid page type.
            val page = pagesArray?.optJSONObject(i) ?: return "CarouselInvalidPageType"

            // Must have an explicit valid type
            val pageType = page.optString("type", "")
            // The type match is case-sensitive, and a page with no type fails.
            if (pageType !in VALID_PAGE_TYPES) return "CarouselInvalidPageType"

            // Required per-page content, evaluated on the page
            validateContent(page)?.let { return it }

            // Navigation bounds (1-based, valid range is 1..pageCount)
            validateButtonNavigation(page, pageCount)?.let { return it }
        }

        return null
    }

    /** Checks all carousel navigation buttons on a page for valid destinations. */
    private fun validateButtonNavigation(page: JSONObject, pageCount: Int): String? {
        val buttons = page.optJSONArray("buttons") ?: return null
        for (b in 0 until buttons.length()) {
            val btn = buttons.optJSONObject(b) ?: continue
            // Only carousel navigation buttons with a page destination are checked. Malformed
            // entries are skipped, not rejected.
            if (btn.optString("actionType") != "carouselNavigation") continue
            val nav = btn.optJSONObject("carouselNavigation") ?: continue
            if (nav.optString("destination") == "page") {
                // An explicit JSON null counts as missing. A non-numeric value reads as 0 and then
                // fails the range check.
                val pageIndex = if (nav.has("pageIndex") && !nav.isNull("pageIndex")) nav.optInt("pageIndex") else null
                // Indexes are 1-based: with 3 pages, 1 to 3 pass and 0 or 4 fail.
                if (pageIndex == null || pageIndex < 1 || pageIndex > pageCount) {
                    return "CarouselInvalidNavTarget"
                }
            }
        }
        return null
    }
}
