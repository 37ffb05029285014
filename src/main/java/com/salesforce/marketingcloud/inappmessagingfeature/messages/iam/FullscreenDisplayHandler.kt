/*
 * Supplies the fullscreen layout's view ids, button spacing, close-button touch padding and font
 * sizes to the DisplayHandler base. Font sizes follow two paths: MCE_MODULE messages use
 * fullscreen-specific dimensions picked by size, and every other source goes to mamFontSizeForSize
 * with a default size when none is given. The container background is reduced to a plain
 * background color, and the parent background is never applied. Unlike the banner handler, this
 * one has a separate media group id and gives 0 for the parent container.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.messages.iam

import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage
import com.salesforce.marketingcloud.inappmessagingfeature.R
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer

internal class FullscreenDisplayHandler(
    buttonClickListener: View.OnClickListener,
    typeface: Typeface?,
    hasEntranceAnimationCompleted: Boolean,
    onAnimationComplete: () -> Unit,
) : DisplayHandler(
    buttonClickListener,
    typeface,
    hasEntranceAnimationCompleted,
    onAnimationComplete,
) {

    override fun messageContentContainerId(): Int = R.id.mcsdk_iam_container

    /**
     * No parent container id is given for this layout, so 0 is returned.
     */
    override fun messageParentContainerId(): Int = 0

    override fun mediaGroupId(): Int = R.id.mcsdk_iam_media_group

    override fun mediaImageViewId(): Int =
        R.id.mcsdk_iam_media

    override fun mediaAltTextViewId(): Int = R.id.mcsdk_iam_media_alt_text

    override fun titleViewId(): Int = R.id.mcsdk_iam_title

    override fun bodyViewId(): Int = R.id.mcsdk_iam_body

    override fun buttonGroupId(): Int = R.id.mcsdk_iam_buttons

    override fun closeButtonId(): Int = R.id.mcsdk_iam_close

    override fun verticalButtonSpacing(resources: Resources): Float =
        resources.getDimension(R.dimen.mcsdk_button_group_vertical_divider)

    override fun horizontalButtonSpacing(resources: Resources): Float =
        resources.getDimension(R.dimen.mcsdk_button_group_horizontal_divider)

    override fun titleFontSize(
        resources: Resources,
        size: InAppMessage.Size?,
        source: Producer
    ): Float =
        if (source == Producer.MCE_MODULE) {
            // Only l maps to the large fullscreen title font; m, s and null all use the small
            // dimension.
            when (size) {
                InAppMessage.Size.l -> resources.getDimension(R.dimen.mcsdk_iam_mce_fs_title_font_large)
                else -> resources.getDimension(R.dimen.mcsdk_iam_mce_fs_title_font_small)
            }
        } else {
            // A null size defaults to l for titles but to s for body and button text, so a
            // sizeless message still shows a larger title.
            mamFontSizeForSize(resources, size ?: InAppMessage.Size.l)
        }

    override fun bodyFontSize(
        resources: Resources,
        size: InAppMessage.Size?,
        source: Producer
    ): Float =
        if (source == Producer.MCE_MODULE) {
            // Body sizes are mapped three ways; null falls through to small together with s.
            when (size) {
                InAppMessage.Size.m -> resources.getDimension(R.dimen.mcsdk_iam_mce_fs_body_font_medium)
                InAppMessage.Size.l -> resources.getDimension(R.dimen.mcsdk_iam_mce_fs_body_font_large)
                else -> resources.getDimension(R.dimen.mcsdk_iam_mce_fs_body_font_small)
            }
        } else {
            mamFontSizeForSize(resources, size ?: InAppMessage.Size.s)
        }

    override fun buttonFontSize(
        resources: Resources,
        size: InAppMessage.Size?,
        source: Producer
    ): Float =
        if (source == Producer.MCE_MODULE) {
            // Button fonts follow the same three-way mapping as body fonts, using the fullscreen
            // button dimensions.
            when (size) {
                InAppMessage.Size.m -> resources.getDimension(R.dimen.mcsdk_iam_mce_fs_btn_font_medium)
                InAppMessage.Size.l -> resources.getDimension(R.dimen.mcsdk_iam_mce_fs_btn_font_large)
                else -> resources.getDimension(R.dimen.mcsdk_iam_mce_fs_btn_font_small)
            }
        } else {
            mamFontSizeForSize(resources, size ?: InAppMessage.Size.s)
        }

    override fun closeButtonTouchPadding(resources: Resources): Float =
        resources.getDimension(R.dimen.mcsdk_iam_fs_closebtn_hitbox_increase)

    /**
     * Only the background color is applied here; the border color, border width, corner radius,
     * shadow and source arguments do not change the view.
     */
    override fun applyMessageContainerBackground(
        root: View,
        backgroundColor: String?,
        borderColor: String?,
        borderWidth: InAppMessage.Size?,
        cornerRadius: InAppMessage.Size?,
        shadow: InAppMessage.Shadow?,
        source: Producer,
    ) {
        // The lookup may return null, and the safe call below then skips setting the color.
        val container = root.findViewById<View>(messageContentContainerId())
        // A null backgroundColor leaves the container's existing background unchanged; otherwise
        // the string is passed to IamDisplayUtils.parseColor along with the default message
        // background color resource.
        backgroundColor?.let { color -> container?.setBackgroundColor(
            IamDisplayUtils.parseColor(
                root.context,
                color,
                R.color.mcsdk_iam_default_message_background
            )
        ) }
    }

    /**
     * Fullscreen messages get no parent background, whatever color is passed.
     */
    override fun applyMessageParentBackground(root: View, parentBgColor: String?) {
        // no-op
    }
}
