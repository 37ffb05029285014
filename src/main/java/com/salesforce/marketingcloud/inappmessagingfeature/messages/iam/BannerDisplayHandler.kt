/*
 * Supplies the banner layout's view ids, button spacing, close-button touch padding and font sizes
 * to the DisplayHandler base, and changes a few of its display steps for banners. Font sizes come
 * from one of two paths: messages from Producer.MCE_MODULE use banner-specific dimension resources
 * picked by size, and every other source goes to mamFontSizeForSize with a default size when none
 * is given. After the base display step runs, onDisplayComplete may re-constrain the body view
 * against the close button. Banners allow only slide animations, always lay out buttons as twoUp
 * and never apply a parent background.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.messages.iam

import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage
import com.salesforce.marketingcloud.inappmessagingfeature.R
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer

internal class BannerDisplayHandler(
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

    override fun messageParentContainerId(): Int = R.id.mcsdk_iam_parent

    /**
     * The media group and the media image use the same id, so base logic that looks up either one
     * gets the same view.
     */
    override fun mediaGroupId(): Int = R.id.mcsdk_iam_media

    override fun mediaImageViewId(): Int = R.id.mcsdk_iam_media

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
            // For MCE_MODULE titles, only l picks the large font; m, s and null all fall to the
            // small dimension.
            when (size) {
                InAppMessage.Size.l -> resources.getDimension(R.dimen.mcsdk_iam_mce_banner_title_font_large)
                else -> resources.getDimension(R.dimen.mcsdk_iam_mce_banner_title_font_small)
            }
        } else {
            // A missing size defaults to l for titles, while body and button text below default to
            // s.
            mamFontSizeForSize(resources, size ?: InAppMessage.Size.l)
        }

    override fun bodyFontSize(
        resources: Resources,
        size: InAppMessage.Size?,
        source: Producer
    ): Float =
        if (source == Producer.MCE_MODULE) {
            // Three body sizes are mapped here; null and s both land on the small dimension.
            when (size) {
                InAppMessage.Size.m -> resources.getDimension(R.dimen.mcsdk_iam_mce_banner_body_font_medium)
                InAppMessage.Size.l -> resources.getDimension(R.dimen.mcsdk_iam_mce_banner_body_font_large)
                else -> resources.getDimension(R.dimen.mcsdk_iam_mce_banner_body_font_small)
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
            when (size) {
                InAppMessage.Size.m -> resources.getDimension(R.dimen.mcsdk_iam_mce_banner_btn_font_medium)
                InAppMessage.Size.l -> resources.getDimension(R.dimen.mcsdk_iam_mce_banner_btn_font_large)
                else -> resources.getDimension(R.dimen.mcsdk_iam_mce_banner_btn_font_small)
            }
        } else {
            mamFontSizeForSize(resources, size ?: InAppMessage.Size.s)
        }

    override fun closeButtonTouchPadding(resources: Resources): Float =
        resources.getDimension(R.dimen.mcsdk_iam_banner_closebtn_hitbox_increase)

    /**
     * The base display work runs first, so this constraint change is made on top of the finished
     * layout.
     */
    override fun onDisplayComplete(root: View, messageHandler: MessageHandler) {
        super.onDisplayComplete(root, messageHandler)
        val message = messageHandler.message
        // Applies only when a close button exists and shouldRenderText reports the title as not
        // rendered; the body's end edge is then tied to the close button's start edge.
        if (message.closeButton != null && !shouldRenderText(message.title)) {
            // If no view with this id is found, the ?.let skips the change and the layout is left
            // as is.
            root.findViewById<ConstraintLayout>(messageContentContainerId())?.let {
                ConstraintSet().run {
                    // Cloning copies every current constraint from the container, so applyTo
                    // changes only the body connection and keeps all other constraints.
                    clone(it)
                    connect(
                        bodyViewId(),
                        ConstraintSet.END,
                        closeButtonId(),
                        ConstraintSet.START
                    )
                    applyTo(it)
                }
            }
        }
    }

    /**
     * For bannerBottom the start is the content height (for example, 240px of content gives 240f);
     * for every other type it is the full root height.
     */
    override fun animationSlideBottomStart(
        rootView: View,
        contentView: View,
        message: InAppMessage,
    ): Float =
        if (message.type == InAppMessage.Type.bannerBottom) {
            contentView.height.toFloat()
        } else {
            rootView.height.toFloat()
        }

    /**
     * This is the mirror of the bottom start, negated so the move begins above: bannerTop with
     * 240px of content gives -240f, and other types give minus the root height.
     */
    override fun animationSlideTopStart(
        rootView: View,
        contentView: View,
        message: InAppMessage,
    ): Float =
        -(if (message.type == InAppMessage.Type.bannerTop) contentView.height else rootView.height).toFloat()

    /**
     * Only slideTop and slideBottom pass through; any other animation type, and null, become null.
     */
    override fun filterAnimation(type: InAppMessage.Animation.AnimationType?): InAppMessage.Animation.AnimationType? {
        return when (type) {
            InAppMessage.Animation.AnimationType.slideTop, InAppMessage.Animation.AnimationType.slideBottom -> type
            else -> null
        }
    }

    override fun handleCtas(
        root: View,
        buttonConfig: InAppMessage.ButtonConfig?,
        buttons: List<InAppMessage.Button>,
        source: Producer,
    ) {
        // The buttonConfig passed in is ignored, so banner buttons are always laid out as twoUp.
        super.handleCtas(root, InAppMessage.ButtonConfig.twoUp, buttons, source)
    }

    /**
     * Banners get no parent background, whatever color is passed.
     */
    override fun applyMessageParentBackground(root: View, color: String?) {
        // no-op
    }
}
