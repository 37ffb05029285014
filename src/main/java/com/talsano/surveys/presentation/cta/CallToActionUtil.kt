/*
 * Opens a call to action's link with a view intent. The scheme is checked first, and a refused
 * link or a link no app can open is logged rather than thrown.
 */
package com.talsano.surveys.presentation.cta

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings
import com.talsano.surveys.utils.LinkSchemeValidator

/**
 * Opens the link of a link button in the browser; only http and https links are opened.
 */
internal object CallToActionUtil {
    fun openCtaLink(ctaLink: ButtonLinkCtaSettings, context: Context, logger: SdkLogger) {
        if (!LinkSchemeValidator.isAllowed(ctaLink.link)) {
            logger.warn("Presentation", "Link ${ctaLink.link} is not opened: only http and https are allowed")
            return
        }
        // The new-task flag lets a context that is not an activity start the browser.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ctaLink.link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logger.error("Presentation", "No activity can open ${ctaLink.link}", e)
        }
    }
}
