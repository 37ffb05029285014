/*
 * Fills an already inflated in-app message view from an InAppMessage and then runs its entrance
 * animation. displayMessage drives the flow: window and container backgrounds, title, body,
 * tertiary text with links, close button, up to two call-to-action buttons and media, then
 * animateEntrance, whose completion calls onDisplayComplete. Subclasses supply the view ids, font
 * sizes, button spacing and slide start offsets, while this class maps each Size value to
 * dimension resources, sometimes differently for the MCE and MAM producers. The constructor's
 * click listener is shared by every close and call-to-action button, and each view's tag carries
 * its model object. Images are requested through an IamImageHandler, decorated with corner radius,
 * border and shadow, and given a fallback and an error handler before loading starts.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.messages.iam

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage.ButtonConfig
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage.ContentMode
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage.Font
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage.Margin
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage.Media
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage.Media.ImageSize
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage.Size
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage.TertiaryTextField
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage.TextField
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage.Type
import com.salesforce.marketingcloud.inappmessagingfeature.R
import com.salesforce.marketingcloud.inappmessagingfeature.media.IamImageErrorResult
import com.salesforce.marketingcloud.inappmessagingfeature.media.IamImageHandler
import com.salesforce.marketingcloud.inappmessagingfeature.media.IamRequestCreator
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.min

/**
 * Abstract implementation for displaying a provided [MessageHandler] and wiring its button interactions.
 *
 * @property buttonClickListener [View.OnClickListener] used to handle button interactions
 */
internal abstract class DisplayHandler(
    private val buttonClickListener: View.OnClickListener,
    private val typeface: Typeface?,
    val hasEntranceAnimationCompleted: Boolean,
    val onAnimationComplete: () -> Unit
) {

    /**
     * Hook that lets a subclass drop or swap the message's animation type before animateEntrance
     * uses it. Returning null makes animateEntrance skip the slide and show the content at once.
     * The base version passes the type through unchanged.
     */
    internal open fun filterAnimation(
        type: InAppMessage.Animation.AnimationType?
    ): InAppMessage.Animation.AnimationType? = type

    /**
     * Id of the full-window view that gets the message's window color. Each id hook below is
     * resolved with findViewById on the message root, and most apply steps return early and leave
     * the view alone when their id is not found.
     */
    internal abstract fun messageParentContainerId(): Int

    /**
     * Id of the view that holds the message body. It receives the container background and is the
     * view that animateEntrance hides and translates.
     */
    internal abstract fun messageContentContainerId(): Int

    internal abstract fun titleViewId(): Int

    internal abstract fun bodyViewId(): Int

    internal abstract fun buttonGroupId(): Int

    internal abstract fun closeButtonId(): Int

    internal abstract fun mediaGroupId(): Int

    internal abstract fun mediaImageViewId(): Int

    /**
     * Id of the TextView shown when an image fails to load. It is looked up from the image view's
     * rootView, not from the message root, so it can sit anywhere in the attached hierarchy.
     */
    internal abstract fun mediaAltTextViewId(): Int

    /**
     * Dictate the font size of the title based on the [size] and [source] provided
     *
     * @param resources The [Resources] from the [View] running on a particular theme
     * @param size [InAppMessage.Size] or null; [size] can be passed as null indicating
     * there is no value provided for the associated property, and use of a fallback value is desired
     * @param source A [Event.Producer] from the associated [InAppMessage.source]
     * @return float representation of the font size to use for the title
     */
    internal abstract fun titleFontSize(
        resources: Resources,
        size: InAppMessage.Size?,
        source: Event.Producer
    ): Float

    /**
     * Dictate the font size of the body based on the [size] and [source] provided
     *
     * @param resources The [Resources] from the [View] running on a particular theme
     * @param size [InAppMessage.Size] or null; [size] can be passed as null indicating
     * there is no value provided for the associated property, and use of a fallback value is desired
     * @param source A [Event.Producer] from the associated [InAppMessage.source]
     * @return float representation of the font size to use for the body
     */
    internal abstract fun bodyFontSize(
        resources: Resources,
        size: InAppMessage.Size?,
        source: Event.Producer
    ): Float

    /**
     * Dictate the font size of a button based on the [size] and [source] provided
     *
     * @param resources The [Resources] from the [View] running on a particular theme
     * @param size [InAppMessage.Size] or null; [size] can be passed as null indicating
     * there is no value provided for the associated property, and use of a fallback value is desired
     * @param source A [Event.Producer] from the associated [InAppMessage.source]
     * @return float representation of the font size to use for a button
     */
    internal abstract fun buttonFontSize(
        resources: Resources,
        size: InAppMessage.Size?,
        source: Event.Producer
    ): Float

    /**
     * Dictate the touch padding around the close button for increasing the hitbox
     *
     * @return touch padding in pixels
     */
    internal abstract fun closeButtonTouchPadding(resources: Resources): Float

    /**
     * Width in pixels of the Space placed between two side-by-side buttons. addHorizontalSpace
     * truncates it to an Int.
     */
    internal abstract fun horizontalButtonSpacing(resources: Resources): Float

    /**
     * Height in pixels of the Space placed between two stacked buttons. addVerticalSpace truncates
     * it to an Int.
     */
    internal abstract fun verticalButtonSpacing(resources: Resources): Float

    /**
     * Runs the entrance animation of the message once its content is populated.
     *
     * Depending on the animation type (mirrored for RTL layouts) the content view starts from a translation
     * and always animates to a translation of 0.
     *
     * @param rootView entry point view associated with a type of message
     * @param message, for any calculations needing the message information
     * @param onDisplayComplete invoked once the message is fully displayed
     */
    internal open fun animateEntrance(
        rootView: View,
        message: InAppMessage,
        onDisplayComplete: () -> Unit
    ) {
        // The content container is the only view that moves. The root itself stays in place and
        // only has its layer type changed.
        val contentView = rootView.findViewById<View>(messageContentContainerId())
        val blockerView = rootView.findViewById<View>(R.id.mcsdk_iam_click_blocker)
        // The animation runs only when a type survives filterAnimation and
        // hasEntranceAnimationCompleted is false. Either condition failing takes the
        // immediate-display branch below.
        val animation = filterAnimation(message.animation?.type)
        if (animation != null && !hasEntranceAnimationCompleted) {
            // The root is rendered into a hardware layer while the slide runs. The end action
            // switches it back to LAYER_TYPE_NONE.
            rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Hiding the content until its start translation is set keeps it from showing for a
            // frame at its final position. The click blocker stays visible for the whole slide and
            // is hidden in the end action.
            contentView.visibility = View.INVISIBLE
            blockerView.visibility = View.VISIBLE
            // The duration is read before posting, from the message, or from the resource default
            // when the message gives none.
            val duration = getAnimationDuration(message, contentView.resources)
            // Posting waits until after layout, so the root's width and height used by the slide
            // start hooks are measured values. Before layout they would read 0, and the content
            // would not move.
            contentView.post {
                val (animateFromTranslationX, animateFromTranslationY) =
                    startTranslationsForEntranceAnimation(rootView, contentView, message, animation)
                // Any animation already running on the content is cancelled before the translation
                // is reset, so a repeated call starts from a clean state.
                contentView.animate().cancel()
                contentView.translationX = animateFromTranslationX
                contentView.translationY = animateFromTranslationY
                contentView.visibility = View.VISIBLE
                // Every type animates both axes back to 0. Only the start offsets depend on the
                // type.
                contentView.animate()
                    .translationX(0f)
                    .translationY(0f)
                    .setDuration(duration)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction {
                        // Order in the end action: the layer type is reset, the blocker is hidden,
                        // then the class-wide onAnimationComplete runs before this call's
                        // onDisplayComplete.
                        rootView.setLayerType(View.LAYER_TYPE_NONE, null)
                        blockerView.visibility = View.GONE
                        onAnimationComplete()
                        onDisplayComplete()
                    }
                    .start()
            }
        } else {
            // Without an animation the views are put into the same final state the end action
            // would leave, and onDisplayComplete is called at once. onAnimationComplete is not
            // called on this path.
            contentView.visibility = View.VISIBLE
            blockerView.visibility = View.GONE
            rootView.setLayerType(View.LAYER_TYPE_NONE, null)
            onDisplayComplete()
        }
    }

    /**
     * Start X for a left slide. The base uses the full root width, so the content begins
     * completely off the start edge: with a 1080 px root it starts at -1080 and moves to 0.
     * Subclasses may override this to base it on the content size.
     */
    internal open fun animationSlideLeftStart(rootView: View, contentView: View): Float {
        return -rootView.width.toFloat()
    }

    /**
     * Start X for a right slide. It is the positive root width, so the content enters from the
     * right edge.
     */
    internal open fun animationSlideRightStart(rootView: View, contentView: View): Float {
        return rootView.width.toFloat()
    }

    /**
     * Start Y for a top slide. It is the negative root height, so the content enters from above.
     * The message is passed so that overrides can use it.
     */
    internal open fun animationSlideTopStart(rootView: View, contentView: View, message: InAppMessage): Float {
        return -rootView.height.toFloat()
    }

    /**
     * Start Y for a bottom slide. It is the positive root height, so the content enters from
     * below.
     */
    internal open fun animationSlideBottomStart(rootView: View, contentView: View, message: InAppMessage): Float {
        return rootView.height.toFloat()
    }

    /**
     * Returns the (x, y) start translation for the content. At most one of the two values is
     * non-zero. A type that is not a slide gives (0, 0), so the content appears in place and the
     * end action still runs after the full duration.
     */
    private fun startTranslationsForEntranceAnimation(
        rootView: View,
        contentView: View,
        message: InAppMessage,
        rawAnimationType: InAppMessage.Animation.AnimationType
    ): Pair<Float, Float> {
        var animationType = rawAnimationType
        // The layout direction is read from the content view itself, so a locally set direction is
        // respected.
        val isRtl = contentView.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // In RTL the horizontal slides are swapped so motion follows the reading direction:
        // slideLeft uses the slideRight start offset and the reverse. The top and bottom slides
        // are unchanged.
        if (isRtl) {
            when (animationType) {
                InAppMessage.Animation.AnimationType.slideLeft -> {
                    animationType = InAppMessage.Animation.AnimationType.slideRight
                }
                InAppMessage.Animation.AnimationType.slideRight -> {
                    animationType = InAppMessage.Animation.AnimationType.slideLeft
                }
                else -> { /* unchanged */
                }
            }
        }

        // Only slideLeft and slideRight produce a horizontal offset. Every other type starts at X
        // 0.
        val animateFromTranslationX =
            when (animationType) {
                InAppMessage.Animation.AnimationType.slideLeft -> {
                    animationSlideLeftStart(rootView, contentView)
                }
                InAppMessage.Animation.AnimationType.slideRight -> {
                    animationSlideRightStart(rootView, contentView)
                }
                else -> 0f
            }

        // Only slideTop and slideBottom produce a vertical offset. Every other type starts at Y 0.
        val animateFromTranslationY =
            when (animationType) {
                InAppMessage.Animation.AnimationType.slideTop -> {
                    animationSlideTopStart(rootView, contentView, message)
                }

                InAppMessage.Animation.AnimationType.slideBottom -> {
                    animationSlideBottomStart(rootView, contentView, message)
                }

                else -> 0f
            }
        return animateFromTranslationX to animateFromTranslationY
    }

    /**
     * Applies the background of the message content container: a shadowed drawable when [shadow] yields a
     * positive shadow radius, otherwise a plain drawable with rounded corners and a border.
     * Missing colors fall back to [R.color.mcsdk_iam_default_message_background] and
     * [R.color.mcsdk_iam_default_border].
     *
     * @param root the root View of the message
     * @param backgroundColor the color used to fill the container
     * @param borderColor the color of the container border
     * @param borderWidth the size of the border width
     * @param cornerRadius the size of the corner radius
     * @param shadow the shadow of the container, if any
     * @param source the event producer
     */
    internal open fun applyMessageContainerBackground(
        root: View,
        backgroundColor: String?,
        borderColor: String?,
        borderWidth: Size?,
        cornerRadius: Size?,
        shadow: InAppMessage.Shadow?,
        source: Event.Producer
    ) {
        // Without the content container there is nothing to style, and the method returns before
        // it resolves any resources.
        val containerView = root.findViewById<View>(messageContentContainerId()) ?: return
        val context = root.context
        // The radius and border width go through the producer-specific Size mappings, so the same
        // Size can give different pixels for MCE and MAM.
        val radius = cornerRadiusForSize(context, cornerRadius, source)
        val width = borderWidthForSize(context, borderWidth, source)
        // Despite their names, these values hold the parsed message colors. The resource colors
        // are only the fallbacks passed to parseColor.
        val defaultBackground = IamDisplayUtils.parseColor(context, backgroundColor, R.color.mcsdk_iam_default_message_background)
        val defaultBorder = IamDisplayUtils.parseColor(context, borderColor, R.color.mcsdk_iam_default_border)
        // Only the shadow's length is mapped here. A null shadow, a null length or an unmapped
        // size all give 0, which selects the plain drawable.
        val shadowRadius = shadowRadiusForSize(context, shadow?.length)
        // Both branches apply the same radius and border width. Afterwards, if the container is a
        // ClippingConstraintLayout, it receives the same width and radius so its clipping matches
        // the drawn outline, and maybeAdjustCornerRadiusForInsetContainer later reads those values
        // back.
        containerView.background = if (shadowRadius > 0f) {
            IamShadowDrawable(
                backgroundColor = defaultBackground,
                cornerRadiusPx = radius,
                borderColor = defaultBorder,
                borderWidthPx = width,
                shadowColor = IamDisplayUtils.parseColor(context, shadow?.color, R.color.mcsdk_iam_default_border),
                shadowRadiusPx = shadowRadius
            )
        } else {
            // The plain drawable carries fill color, corner radius, border color and border width,
            // with no shadow.
            IamDisplayUtils.generateDrawable(defaultBackground, radius, defaultBorder, width)
        }

        (containerView as? ClippingConstraintLayout)?.setClippingDetails(width, radius)
    }

    /**
     * Paints the full-window parent with the window color, falling back to the default window
     * background color. It returns silently when the parent id is not found.
     */
    internal open fun applyMessageParentBackground(
        root: View,
        windowColor: String?
    ) {
        val parent = root.findViewById<View>(messageParentContainerId()) ?: return
        val context = root.context
        parent.setBackgroundColor(IamDisplayUtils.parseColor(context, windowColor, R.color.mcsdk_iam_default_window_background))
    }

    /**
     * Converts a margin Size to pixels. Null gives 0 with no log. s, m, l and xs map to the
     * padding dimensions. xl and xxl fall through to padding_none with a debug log. For example,
     * Size.m gives the pixel offset of mcsdk_iam_padding_medium.
     */
    internal fun pixelOffsetForSize(context: Context, size: Size?): Int {
        if (size == null) return 0
        val resources = context.resources
        return when (size) {
            Size.s -> resources.getDimensionPixelOffset(R.dimen.mcsdk_iam_padding_small)
            Size.m -> resources.getDimensionPixelOffset(R.dimen.mcsdk_iam_padding_medium)
            Size.l -> resources.getDimensionPixelOffset(R.dimen.mcsdk_iam_padding_large)
            Size.xs -> resources.getDimensionPixelOffset(R.dimen.mcsdk_iam_padding_xsmall)
            else -> {
                SdkLogger.IAM.d(TAG) {
                    "size $size for pixelOffset, using fallback value of padding_none"
                }
                resources.getDimensionPixelOffset(R.dimen.mcsdk_iam_padding_none)
            }
        }
    }

    /**
     * The when has no else branch because it covers all six Size constants: s, m, l, xl, xs and
     * xxl. A new Size constant would have to be added here for this to compile. Unlike the other
     * mappings, size is not nullable.
     */
    fun mamFontSizeForSize(resources: Resources, size: Size): Float {
        return when (size) {
            Size.s -> resources.getDimension(R.dimen.mcsdk_iam_mam_font_size_s)
            Size.m -> resources.getDimension(R.dimen.mcsdk_iam_mam_font_size_m)
            Size.l -> resources.getDimension(R.dimen.mcsdk_iam_mam_font_size_l)
            Size.xl -> resources.getDimension(R.dimen.mcsdk_iam_mam_font_size_xl)
            Size.xs -> resources.getDimension(R.dimen.mcsdk_iam_mam_font_size_xs)
            Size.xxl -> resources.getDimension(R.dimen.mcsdk_iam_mam_font_size_xxl)
        }
    }

    /**
     * Pixel margins used as a base for banner media margins. Every side defaults to 0.
     */
    data class DefaultMediaMargins(
        val start: Int = 0,
        val top: Int = 0,
        val end: Int = 0,
        val bottom: Int = 0
    ) {
        /**
         * Resolves each given dimension resource id to a pixel offset. A side passed as null stays
         * 0. For example, applyMediaMargins passes only start and top, so end and bottom are 0.
         */
        constructor(
            resources: Resources,
            @DimenRes start: Int? = null,
            @DimenRes top: Int? = null,
            @DimenRes end: Int? = null,
            @DimenRes bottom: Int? = null
        ) : this(
            start = if (start != null) resources.getDimensionPixelOffset(start) else 0,
            top = if (top != null) resources.getDimensionPixelOffset(top) else 0,
            end = if (end != null) resources.getDimensionPixelOffset(end) else 0,
            bottom = if (bottom != null) resources.getDimensionPixelOffset(bottom) else 0
        )
    }

    /**
     * Only l and m give rounded corners, each with its own MCE and MAM dimension. Every other
     * combination uses the square radius and logs at debug level: s, xs, xl, xxl, null, or a
     * producer other than these two.
     */
    private fun cornerRadiusForSize(
        context: Context,
        size: Size?,
        source: Event.Producer
    ): Float = with(context.resources) {
        // Cases are checked in order, and size and source must both match. A null size can only
        // reach the fallback.
        when {
            // mce sizes
            size == Size.l && source == Event.Producer.MCE_MODULE ->
                getDimension(R.dimen.mcsdk_iam_mce_corner_radius_large)

            size == Size.m && source == Event.Producer.MCE_MODULE ->
                getDimension(R.dimen.mcsdk_iam_mce_corner_radius_medium)

            // mam sizes
            size == Size.l && source == Event.Producer.MAM_MODULE ->
                getDimension(R.dimen.mcsdk_iam_mam_corner_radius_large)

            size == Size.m && source == Event.Producer.MAM_MODULE ->
                getDimension(R.dimen.mcsdk_iam_mam_corner_radius_medium)

            // fallbacks
            else -> {
                SdkLogger.IAM.d(TAG) {
                    "size $size for cornerRadius with source $source" +
                            ", using fallback value of corner_radius_square"
                }
                getDimension(R.dimen.mcsdk_iam_corner_radius_square)
            }
        }
    }

    /**
     * Dictates the width of the border associated with an InAppMessage
     *
     * @param context [Context] of the calling [View]
     * @param size [InAppMessage.Size] or null; [size] can be passed as null indicating
     * there is no value provided for the associated property, and use of a fallback value is desired
     * @param source A [Event.Producer] from the associated [InAppMessage.source]
     * @return float representation of the border width to associate with the {@link InAppMessage}
     */
    internal fun borderWidthForSize(
        context: Context,
        size: Size?,
        source: Event.Producer
    ): Float = with(context.resources) {
        // Any producer other than MCE_MODULE takes the MAM mapping.
        when (source) {
            // MCE: s and any unmapped value, null included, give border_width_none. m gives the
            // shared medium width, and l gives the MCE large width. This branch does not log.
            Event.Producer.MCE_MODULE -> when (size) {
                Size.s -> getDimension(R.dimen.mcsdk_iam_border_width_none)

                Size.m -> getDimension(R.dimen.mcsdk_iam_border_width_medium)

                Size.l -> getDimension(R.dimen.mcsdk_iam_mce_border_width_large)

                else -> getDimension(R.dimen.mcsdk_iam_border_width_none)
            }

            else -> when (size) {
                Size.s -> getDimension(R.dimen.mcsdk_iam_border_width_none)

                Size.m -> getDimension(R.dimen.mcsdk_iam_border_width_medium)

                Size.l -> getDimension(R.dimen.mcsdk_iam_mam_border_width_large)

                Size.xl -> getDimension(R.dimen.mcsdk_iam_mam_border_width_xlarge)

                else -> {
                    SdkLogger.IAM.d(TAG) {
                        "size $size for borderWidthForSize (MAM), using fallback value of border_width_none"
                    }
                    getDimension(R.dimen.mcsdk_iam_border_width_none)
                }
            }
        }
    }

    /**
     * Returns 0 for null with no log. s, m and l map to the shadow dimensions. Any other size logs
     * and returns 0. Callers read a result of 0 as "draw no shadow".
     */
    private fun shadowRadiusForSize(context: Context, size: Size?): Float {
        size ?: return 0f
        return with(context.resources) {
            when (size) {
                Size.s -> getDimension(R.dimen.mcsdk_iam_shadow_s)
                Size.m -> getDimension(R.dimen.mcsdk_iam_shadow_m)
                Size.l -> getDimension(R.dimen.mcsdk_iam_shadow_l)
                else -> {
                    SdkLogger.IAM.d(TAG) {
                        "size $size for shadowRadius, using fallback value of none"
                    }
                    0f
                }
            }
        }
    }

    /**
     * Applies the message defined by the provided [messageHandler] to [root] and starts its entrance animation
     *
     * @param root the root View associated with the [MessageHandler]
     * @param messageHandler the handler containing the message to display
     */
    fun displayMessage(
        root: View?,
        messageHandler: MessageHandler?
    ) {
        // A null handler or root leaves the screen untouched. No animation runs and
        // onDisplayComplete is never called.
        messageHandler ?: return
        root ?: return
        (root as? ViewGroup)?.run {
            // With clipping off on the root, descendants can draw past their own bounds and into
            // the padding area without the root cutting them off.
            clipChildren = false
            clipToPadding = false
        }

        val message = messageHandler.message

        applyMessageParentBackground(root, message.windowColor)
        // A border without a width is treated as Size.s, which borderWidthForSize maps to
        // border_width_none for both producers. The corner radius is passed as is, so null gives a
        // square corner.
        applyMessageContainerBackground(
            root,
            message.backgroundColor,
            message.border?.color,
            message.border?.width ?: Size.s,
            message.cornerRadius,
            message.shadow,
            message.source
        )
        // Title, body and tertiary text each hide their own frame when their text is missing or
        // empty.
        applyTitleText(root, message.title, message.source)
        applyBodyText(root, message.body, message.source)
        handleTertiaryText(root, message.tertiaryText)
        // When isClosable is false, as for a full or modal message with neither a close button nor
        // buttons, the default close button is substituted so the user still has a way out.
        // Otherwise the message's own close button is passed, and when that is null the close
        // frame is hidden.
        handleCloseButton(
            root,
            if (isClosable(message)) message.closeButton else InAppMessage.CloseButton.defaultCloseButton(),
            message.source
        )

        val buttons = message.buttons
        // A null or empty button list hides the whole button group, and handleCtas is not called.
        if (buttons.isNullOrEmpty()) {
            root.findViewById<View>(buttonGroupId())?.visibility = View.GONE
        } else {
            // Buttons are sorted by ascending index before handleCtas takes the first two. For
            // example, indices [2, 0, 1] display the buttons with index 0 and 1.
            val displayButtons = buttons
                .sortedBy { it.index }
            handleCtas(
                root,
                message.buttonConfiguration,
                displayButtons,
                message.source
            )
        }

        // The image handler may be null. applyMediaToImageView then still applies the inset and
        // margins, and hides the media when there is none, but loads nothing.
        val imageHandler = messageHandler.imageHandler()
        applyMediaToImageView(
            root,
            imageHandler,
            message.media,
            message.type,
            message.source
        )

        // The animation starts after all content is bound, so the posted measurement sees the
        // final layout. The completion lambda forwards to the onDisplayComplete hook.
        animateEntrance(root, message) {
            onDisplayComplete(root, messageHandler)
        }
    }

    /**
     * No-op hook called once the message is fully shown, after the slide ends or at once when
     * there is no animation.
     */
    internal open fun onDisplayComplete(root: View, messageHandler: MessageHandler) {
    }

    private fun applyTitleText(
        root: View,
        textField: TextField?,
        source: Event.Producer
    ) {
        // Both the title TextView and its frame must exist, or the title is left unchanged.
        val titleView = root.findViewById<TextView>(titleViewId()) ?: return
        val titleFrameGroup = root.findViewById<View>(R.id.mcsdk_iam_title_frame) ?: return

        // The title renders only when the field is non-null and its text is non-empty. Text made
        // only of whitespace still counts as present.
        val shouldRenderTitle = shouldRenderText(textField)

        if (shouldRenderTitle) {
            titleFrameGroup.visibility = View.VISIBLE

            // MAM requires normal font
            if (source == Event.Producer.MAM_MODULE) typeface?.let {
                // MAM titles use the normal weight and MCE titles use bold, each only when a
                // default typeface was given. applyTypeface below replaces this typeface only when
                // the font names a family or a style, so bold survives a font with neither.
                titleView.setTypeface(
                    it,
                    Typeface.NORMAL
                )
            } else {
                // MCE with bold
                typeface?.let {
                    titleView.setTypeface(
                        it,
                        Typeface.BOLD
                    )
                }
            }

            // The field's margins become padding on the frame, so the spacing stays inside the
            // frame and disappears with it when the frame is hidden.
            applyMarginAsPadding(titleFrameGroup, textField?.margin, textField?.additionalMargin)

            // The font size comes from the subclass hook, so a null font size falls back to
            // whatever that subclass chooses.
            IamDisplayUtils.applyTextSettings(
                titleView,
                textField?.text,
                IamDisplayUtils.parseColor(root.context, textField?.font?.color, R.color.mcsdk_iam_default_font_color),
                titleFontSize(root.context.resources, textField?.font?.size, source),
                IamDisplayUtils.alignmentToGravity(textField?.alignment)
            )

            applyTypeface(titleView, textField?.font, typeface)
        } else {
            titleFrameGroup.visibility = View.GONE
            // Clearing the padding when hidden keeps an empty GONE frame from carrying spacing
            // left over from an earlier bind.
            titleFrameGroup.zeroPadding()
        }
    }

    private fun applyBodyText(root: View, textField: TextField?, source: Event.Producer) {
        // Same flow as the title, except both producers use the normal weight. When the body is
        // hidden, its frame padding is left as it was.
        val bodyView = root.findViewById<TextView>(bodyViewId()) ?: return
        val bodyFrameGroup = root.findViewById<View>(R.id.mcsdk_iam_body_frame) ?: return

        if (shouldRenderText(textField)) {
            bodyFrameGroup.visibility = View.VISIBLE

            // MCE and MAM body are normal font
            typeface?.let {
                bodyView.setTypeface(
                    it,
                    Typeface.NORMAL
                )
            }

            applyMarginAsPadding(
                root = bodyFrameGroup,
                margin = textField?.margin,
                additionalMargin = textField?.additionalMargin
            )

            IamDisplayUtils.applyTextSettings(
                bodyView,
                textField?.text,
                IamDisplayUtils.parseColor(root.context, textField?.font?.color, R.color.mcsdk_iam_default_font_color),
                bodyFontSize(root.context.resources, textField?.font?.size, source),
                IamDisplayUtils.alignmentToGravity(textField?.alignment)
            )

            applyTypeface(bodyView, textField?.font, typeface)
        } else {
            bodyFrameGroup.visibility = View.GONE
        }
    }

    /**
     * The producer decides which of the two close button views is used. The MCE image button is
     * used for MCE_MODULE, and the MAM icon for every other producer. Each path hides the view it
     * does not use.
     */
    private fun handleCloseButton(root: View, mceCloseButton: InAppMessage.CloseButton?, producer: Event.Producer) {
        if (producer == Event.Producer.MCE_MODULE) {
            handleMceCloseButton(root, mceCloseButton)
        } else {
            handleMamCloseButton(root, mceCloseButton)
        }
    }

    /**
     * Enlarges the close button's touch area by the subclass padding on every side. The work is
     * posted to the parent so that getHitRect reads laid-out bounds. For example, a hit rect of
     * (100, 20, 148, 68) with 12 px padding becomes (88, 8, 160, 80). This replaces any touch
     * delegate already set on the parent.
     */
    private fun applyCloseButtonHitBox(closeButton: View?) {
        closeButton ?: return
        val parent = closeButton.parent as? View ?: return

        val smallTouchPadding = closeButtonTouchPadding(closeButton.context.resources).toInt()
        parent.post {
            val touchArea = Rect().also(closeButton::getHitRect)
            with(touchArea) {
                top -= smallTouchPadding
                left -= smallTouchPadding
                bottom += smallTouchPadding
                right += smallTouchPadding
            }

            // A View holds only one TouchDelegate, so only the close button gets the enlarged area
            // within this parent.
            parent.touchDelegate = TouchDelegate(touchArea, closeButton)
        }
    }

    /**
     * MAM path. The MCE button is hidden and the frame padding cleared first, and the MAM icon is
     * then set up only for a non-null close button. The frame, MCE button and MAM icon must all be
     * found, or nothing changes.
     */
    private fun handleMamCloseButton(root: View, mceCloseButton: InAppMessage.CloseButton?) {
        val container = root.findViewById<FrameLayout>(R.id.mcsdk_iam_close_frame) ?: return

        val mceCloseButtonView = root.findViewById<ImageButton>(closeButtonId()) ?: return

        val mamCloseButtonIcon = root.findViewById<ImageButton>(R.id.mcsdk_iam_mam_close) ?: return
        mceCloseButtonView.visibility = View.GONE
        container.zeroPadding()

        // The run block's result is Unit, which is non-null whenever the close button is, so
        // closeButton is null only when no close button was passed.
        val closeButton = mceCloseButton?.run {
            // translationZ 1 raises the close frame above its siblings in drawing order, so the
            // button stays on top of the content.
            ViewCompat.setTranslationZ(container, 1f)

            container.visibility = View.VISIBLE
            mamCloseButtonIcon.visibility = View.VISIBLE
            // The tag holds the CloseButton model. The same listener instance is attached to every
            // close and call-to-action button, so the view and its tag are what tell them apart.
            mamCloseButtonIcon.tag = this

            mamCloseButtonIcon.setOnClickListener(buttonClickListener)

            applyCloseButtonHitBox(mamCloseButtonIcon)
            applyCloseButtonTint(mamCloseButtonIcon, this)
            // Only the additional margin becomes padding on the frame. The close button has no
            // regular margin in this path.
            applyMarginAsPadding(
                root = container,
                margin = null,
                additionalMargin = this.additionalMargin
            )
        }

        if (closeButton == null) {
            container.visibility = View.GONE
            mamCloseButtonIcon.visibility = View.GONE
        }
    }

    /**
     * The button background must be a LayerDrawable that contains layers with the ids
     * mcsdk_iam_close_btn_bkg and mcsdk_iam_close_btn_icn. Otherwise the cast or the tint call
     * throws. mutate() gives this view its own drawable state, so tinting it does not change other
     * views that share the same resource.
     */
    private fun applyCloseButtonTint(closeButton: ImageButton, mceCloseButton: InAppMessage.CloseButton) {
        val context = closeButton.context
        // tint the background and icon layers of the close button drawable
        val layerDrawable = closeButton.background.mutate() as LayerDrawable

        val backgroundColor = with(context) {
            IamDisplayUtils.parseColor(this, mceCloseButton.backgroundColor, R.color.mcsdk_iam_default_close_button_background)
        }

        val iconColor = with(context) {
            IamDisplayUtils.parseColor(this, mceCloseButton.iconColor, R.color.mcsdk_iam_default_close_button_icon)
        }

        layerDrawable.findDrawableByLayerId(R.id.mcsdk_iam_close_btn_bkg).setTint(backgroundColor)
        layerDrawable.findDrawableByLayerId(R.id.mcsdk_iam_close_btn_icn).setTint(iconColor)
    }

    /**
     * MCE path, which mirrors the MAM one except that the button is not tinted and no additional
     * margin is applied.
     */
    private fun handleMceCloseButton(root: View, mceCloseButton: InAppMessage.CloseButton?) {
        val container = root.findViewById<FrameLayout>(R.id.mcsdk_iam_close_frame) ?: return
        val mceCloseButtonView = root.findViewById<ImageButton>(closeButtonId()) ?: return
        val mamCloseButtonIcon = root.findViewById<ImageButton>(R.id.mcsdk_iam_mam_close) ?: return
        mamCloseButtonIcon.visibility = View.GONE
        container.zeroPadding()

        val closeButton = mceCloseButton?.run {
            ViewCompat.setTranslationZ(container, 1f)

            container.visibility = View.VISIBLE
            mceCloseButtonView.visibility = View.VISIBLE
            mceCloseButtonView.tag = this

            mceCloseButtonView.setOnClickListener(buttonClickListener)

            applyCloseButtonHitBox(mceCloseButtonView)
        }

        if (closeButton == null) {
            container.visibility = View.GONE
            mceCloseButtonView.visibility = View.GONE
        }
    }

    /**
     * Setup a message call-to-action button and its spacing (if needed)
     *
     * @param root the root View for the message
     * @param buttonConfig whether buttons should be displayed in a side-by-side or stacked layout
     * @param buttons a list of Message CTA buttons. The first 2 in the list are displayed
     * @param source the event producer
     */
    internal open fun handleCtas(
        root: View,
        buttonConfig: ButtonConfig?,
        buttons: List<InAppMessage.Button>,
        source: Event.Producer
    ) {
        // The button group must be a LinearLayout, or nothing is added. Views are only appended
        // here, never removed.
        val context = root.context
        val btnGroup = root.findViewById<LinearLayout>(buttonGroupId()) ?: return
        // Only ButtonConfig.stacked gives a vertical group with the stacked button layout. Any
        // other value, null included, gives a horizontal side-by-side layout.
        val (orientation, layout) = if (buttonConfig == ButtonConfig.stacked) {
            Pair(LinearLayout.VERTICAL, R.layout.mcsdk_iam_stacked_button)
        } else {
            Pair(LinearLayout.HORIZONTAL, R.layout.mcsdk_iam_sbs_button)
        }
        btnGroup.orientation = orientation

        val inflater = LayoutInflater.from(context)
        // At most two buttons are shown. With three buttons two are inflated, and with one, a
        // single button is shown without a spacer.
        val numButtonsToLoad = min(2, buttons.size)
        for (i in 0 until numButtonsToLoad) {
            val messageButton = buttons[i]

            ((
                inflater.inflate(
                    layout,
                    btnGroup,
                    false
                ) as Button
            ).apply {
                    // MCE && MAM is normal font
                    this@DisplayHandler.typeface?.let {
                        // Every button starts with the normal weight of the default typeface. The
                        // call below may then replace it with the button's own font family or
                        // style.
                        setTypeface(
                            it,
                            Typeface.NORMAL
                        )
                    }

                    applyTypeface(this, messageButton.font, this@DisplayHandler.typeface)

                    // Buttons use textAlignmentToGravity on their own textAlignment, while title
                    // and body use alignmentToGravity.
                    IamDisplayUtils.applyTextSettings(
                        this,
                        messageButton.text,
                        IamDisplayUtils.parseColor(context, messageButton.font?.color, R.color.mcsdk_iam_default_font_color),
                        buttonFontSize(context.resources, messageButton.font?.size, source),
                        IamDisplayUtils.textAlignmentToGravity(messageButton.textAlignment)
                    )

                    // Shadow, corner radius and border width go through the same Size mappings as
                    // the container. A button border without a width is treated as Size.s, which
                    // maps to none.
                    val shadowRadius = shadowRadiusForSize(context, messageButton.shadow?.length)
                    val cornerRadius = cornerRadiusForSize(context, messageButton.cornerRadius, source)
                    val borderWidth = borderWidthForSize(
                        context,
                        messageButton.border?.width ?: Size.s,
                        source
                    )

                    val borderColor = IamDisplayUtils.parseColor(context, messageButton.border?.color, R.color.mcsdk_iam_default_border)
                    val backgroundColor = IamDisplayUtils.parseColor(context, messageButton.backgroundColor, R.color.mcsdk_iam_default_btn_background)

                    // The shadow drawable is used whenever there is a shadow or a border. The
                    // plain drawable is therefore only reached with a border width of 0.
                    background = if (shadowRadius > 0f || borderWidth > 0f) {
                        /* shadow * border is only supported via IamShadowDrawable */
                        IamShadowDrawable(
                            backgroundColor = backgroundColor,
                            cornerRadiusPx = cornerRadius,
                            borderColor = borderColor,
                            borderWidthPx = borderWidth,
                            shadowColor = IamDisplayUtils.parseColor(context, messageButton.shadow?.color, R.color.mcsdk_iam_default_border),
                            shadowRadiusPx = shadowRadius
                        )
                    } else {
                        IamDisplayUtils.generateDrawable(
                            backgroundColor,
                            cornerRadius,
                            borderColor,
                            borderWidth
                        )
                    }

                    // Margins go on the layout params, not into padding, because padding is
                    // overwritten just below with the fixed button padding.
                    applyMargin(this, messageButton.margin, messageButton.additionalMargin)

                    // The fixed horizontal and vertical padding replaces whatever padding the
                    // inflated layout had. The relative setter puts the horizontal value at start
                    // and end, so it follows the layout direction.
                    val hPadding = context.resources.getDimensionPixelSize(R.dimen.mcsdk_iam_button_padding_horizontal)
                    val vPadding = context.resources.getDimensionPixelSize(R.dimen.mcsdk_iam_button_padding_vertical)
                    setPaddingRelative(
                        hPadding,
                        vPadding,
                        hPadding,
                        vPadding
                    )

                    // The tag carries the Button model for the shared click listener, the same way
                    // it does for the close buttons.
                    tag = messageButton
                    setOnClickListener(buttonClickListener)
                })
                .also { button -> btnGroup.addView(button) }

            // Button spacing is required if there are multiple
            if (i == 0 && numButtonsToLoad > 1) {
                // A single spacer goes after the first button, only when a second one follows. Its
                // axis matches the group's orientation.
                if (buttonConfig == ButtonConfig.stacked) {
                    addVerticalSpace(btnGroup)
                } else {
                    addHorizontalSpace(btnGroup)
                }
            }
        }
    }

    /**
     * The view's typeface changes only when resolution returns non-null. A font with neither
     * family nor style keeps the weight set earlier.
     */
    private fun applyTypeface(textView: TextView, textDescription: Font?, defaultMessageTypeface: Typeface?) {
        val resolvedTypeface = resolveTypeface(
            context = textView.context,
            font = textDescription,
            defaultTypeface = defaultMessageTypeface
        )
        if (resolvedTypeface != null) textView.typeface = resolvedTypeface
    }

    /**
     * Resolves the typeface for [font]: a font resource or asset named by its family, styled with its style,
     * falling back to [defaultTypeface] (styled if a style is given). Returns null when [font] has
     * neither a family nor a style.
     */
    private fun resolveTypeface(context: Context, font: Font?, defaultTypeface: Typeface?): Typeface? {
        // Lookup order for a family name: a font resource with that name in the app package, then
        // an asset at that path, then the style on top. For example, family "roboto" with bold
        // becomes the roboto font resource in bold when that resource exists.
        val fontFamily = font?.fontFamily
        val hasFontFamily = !fontFamily.isNullOrEmpty()
        val hasStyle = font?.style != null
        if (!hasFontFamily && !hasStyle) return null

        val typefaceStyle = fontStyleToTypefaceStyle(font?.style)
        var familyTypeface: Typeface? = null
        if (!fontFamily.isNullOrEmpty()) {
            // getIdentifier returns 0 when no font resource has this name, and the resource path
            // is skipped in that case.
            val fontResId = context.resources.getIdentifier(fontFamily, "font", context.packageName)
            if (fontResId != 0) {
                familyTypeface = safeGetResourceFont(context, fontResId)
            }
            if (familyTypeface == null) {
                familyTypeface = safeCreateTypefaceFromAsset(context, fontFamily)
            }
        }

        if (familyTypeface != null) {
            if (hasStyle) {
                // If styling the family fails, the unstyled family is returned.
                safeTypefaceCreate(familyTypeface, typefaceStyle)?.let { return it }
            }
            return familyTypeface
        }

        // No family could be loaded. A given style is applied to the default typeface, or to
        // Typeface.DEFAULT when there is none. Without a style, the default typeface is returned
        // and may be null.
        if (hasStyle) {
            safeTypefaceCreate(defaultTypeface ?: Typeface.DEFAULT, typefaceStyle)?.let { return it }
        }
        return defaultTypeface
    }

    /**
     * A null style and regular both give NORMAL, so a style that only names regular still counts
     * as a style in resolveTypeface.
     */
    private fun fontStyleToTypefaceStyle(fontStyle: Font.FontStyle?): Int {
        return when (fontStyle) {
            null -> Typeface.NORMAL
            Font.FontStyle.bold -> Typeface.BOLD
            Font.FontStyle.italic -> Typeface.ITALIC
            Font.FontStyle.regular -> Typeface.NORMAL
        }
    }

    /**
     * A missing or unreadable asset makes createFromAsset throw. Returning null lets resolution
     * move on to the next fallback.
     */
    private fun safeCreateTypefaceFromAsset(context: Context, path: String): Typeface? {
        return try {
            Typeface.createFromAsset(context.assets, path)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Any exception from loading the font resource gives null, and resolveTypeface then tries the
     * asset path.
     */
    private fun safeGetResourceFont(context: Context, fontResId: Int): Typeface? {
        return try {
            ResourcesCompat.getFont(context, fontResId)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Catches Throwable, not only Exception, and returns null so the caller falls back to the
     * unstyled typeface.
     */
    private fun safeTypefaceCreate(base: Typeface, style: Int): Typeface? {
        return try {
            Typeface.create(base, style)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Appends a fixed-width, full-height Space after the views already in the group, which puts it
     * between the two buttons.
     */
    private fun addHorizontalSpace(parent: ViewGroup) {
        with(Space(parent.context)) {
            val buttonSpacing = horizontalButtonSpacing(parent.resources).toInt()

            layoutParams = LinearLayout.LayoutParams(
                buttonSpacing,
                LinearLayout.LayoutParams.MATCH_PARENT
            )

            parent.addView(this)
        }
    }

    /**
     * Appends a full-width Space of fixed height, which separates two stacked buttons.
     */
    private fun addVerticalSpace(parent: ViewGroup) {
        with(Space(parent.context)) {
            val buttonSpacing = verticalButtonSpacing(parent.resources).toInt()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                buttonSpacing
            )

            parent.addView(this)
        }
    }

    /**
     * Sets each margin to margin plus additional margin plus inset, using pixelOffsetForSize,
     * where every null side counts as 0. For example, left m and additional left s give the medium
     * plus small padding dimensions. Views whose params are not MarginLayoutParams are left
     * unchanged.
     */
    private fun applyMargin(view: View, margin: Margin?, additionalMargin: Margin?, inset: Int = 0) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            val context = view.context

            // each side is the sum of the margin, the additional margin and the inset
            val left = pixelOffsetForSize(context, margin?.left)
            val top = pixelOffsetForSize(context, margin?.top)
            val right = pixelOffsetForSize(context, margin?.right)
            val bottom = pixelOffsetForSize(context, margin?.bottom)

            val addLeft = pixelOffsetForSize(context, additionalMargin?.left)
            val addTop = pixelOffsetForSize(context, additionalMargin?.top)
            val addRight = pixelOffsetForSize(context, additionalMargin?.right)
            val addBottom = pixelOffsetForSize(context, additionalMargin?.bottom)

            setMargins(
                left + addLeft + inset,
                top + addTop + inset,
                right + addRight + inset,
                bottom + addBottom + inset
            )

            // Assigning the params back makes the view request a new layout with the new margins.
            view.layoutParams = this
        }
    }

    /**
     * Padding is set on the absolute left and right sides, not start and end, and all four
     * existing padding values are replaced.
     */
    private fun applyMarginAsPadding(root: View, margin: Margin?, additionalMargin: Margin?) {
        val context = root.context

        // each side is the sum of the margin and the additional margin
        val left = pixelOffsetForSize(context, margin?.left)
        val top = pixelOffsetForSize(context, margin?.top)
        val right = pixelOffsetForSize(context, margin?.right)
        val bottom = pixelOffsetForSize(context, margin?.bottom)

        val addLeft = pixelOffsetForSize(context, additionalMargin?.left)
        val addTop = pixelOffsetForSize(context, additionalMargin?.top)
        val addRight = pixelOffsetForSize(context, additionalMargin?.right)
        val addBottom = pixelOffsetForSize(context, additionalMargin?.bottom)

        root.setPadding(
            left + addLeft,
            top + addTop,
            right + addRight,
            bottom + addBottom
        )
    }

    /**
     * Clears all four padding values. It is used when a frame is hidden and when media has no
     * inset.
     */
    private fun View.zeroPadding() = setPadding(0, 0, 0, 0)

    private fun applyMediaToImageView(
        root: View,
        imageHandler: IamImageHandler?,
        media: Media?,
        messageType: Type?,
        source: Event.Producer
    ) {
        // Without the media image view nothing is done, and the media group keeps whatever
        // visibility it had.
        val mediaImageView = root.findViewById<ImageView>(mediaImageViewId()) ?: return
        // The inset and margins are applied before the null check, so a message without media
        // still has its image padding reset to zero.
        applyMediaInset(mediaImageView, media)
        applyMediaMargins(root, mediaImageView, media, messageType)

        // Null media hides the media group when it exists, or only the image view otherwise.
        if (media == null) return hideMediaView(root, mediaImageView)

        // With media but no image handler, nothing is loaded and the image view's visibility is
        // left unchanged.
        if (imageHandler != null) {
            mediaImageView.visibility = View.VISIBLE
            loadMediaImage(mediaImageView, imageHandler, media, messageType, root.context, source)
        }
    }

    private fun hideMediaView(root: View, mediaImageView: ImageView) {
        // The media group id is optional. When it is not found, only the image view is hidden.
        val mediaContainerView = root.findViewById<View>(mediaGroupId())
        val viewToHide = mediaContainerView ?: mediaImageView
        viewToHide.visibility = View.GONE
    }

    private fun applyMediaMargins(
        root: View,
        mediaImageView: ImageView,
        media: Media?,
        messageType: Type?
    ) {
        // Full-image-fill messages and messages without media keep their layout margins, as does
        // media without a margin.
        if (messageType == Type.fullImageFill || media == null) return
        val margin = media.margin ?: return

        val layoutParams = mediaImageView.layoutParams as? ViewGroup.MarginLayoutParams ?: return

        // For MCE Banner Image Margins, we need to apply margins offset by defaults
        root.findViewById<View>(R.id.mcsdk_iam_space)?.let {
            // Margins are applied only when a view with the mcsdk_iam_space id exists and has
            // layout params. Otherwise the media margin is ignored.
            val marginSpacerLayoutParams = it.layoutParams
            if (marginSpacerLayoutParams != null) {
                val defaultMediaMargins =
                    DefaultMediaMargins(
                        root.context.resources,
                        start = R.dimen.mcsdk_iam_banner_media_margin_start,
                        top = R.dimen.mcsdk_iam_banner_media_margin_top
                    )

                // Only sides the media sets are converted. Unset sides add 0 to the banner
                // defaults.
                val left = margin.left?.let { pixelOffsetForSize(root.context, it) } ?: 0
                val top = margin.top?.let { pixelOffsetForSize(root.context, it) } ?: 0
                val right = margin.right?.let { pixelOffsetForSize(root.context, it) } ?: 0
                val bottom = margin.bottom?.let { pixelOffsetForSize(root.context, it) } ?: 0

                // Left and right are applied as start and end margins. For example, with a default
                // start of 16 px and a left Size worth 8 px, the margin start is 24 px. The bottom
                // margin goes into the spacer's height instead of the image's params.
                layoutParams.setMarginStart(defaultMediaMargins.start + left)
                layoutParams.topMargin = defaultMediaMargins.top + top
                layoutParams.setMarginEnd(defaultMediaMargins.end + right)
                mediaImageView.layoutParams = layoutParams

                marginSpacerLayoutParams.height = defaultMediaMargins.bottom + bottom
                it.layoutParams = marginSpacerLayoutParams
            }
        }
    }

    /**
     * Only inset-sized media gets padding, with the same amount on all four sides. Any other
     * media, or none, has its padding cleared.
     */
    private fun applyMediaInset(mediaImageView: ImageView, media: Media?) {
        if (media != null && media.size == ImageSize.inset) {
            // The inset size maps s to small, m to medium, and anything else, null included, to
            // large.
            val inset = mediaInsetPixelsForSize(mediaImageView.context, media.insetSize)
            mediaImageView.setPaddingRelative(inset, inset, inset, inset)
        } else {
            mediaImageView.zeroPadding()
        }
    }

    private fun loadMediaImage(
        mediaImageView: ImageView,
        imageHandler: IamImageHandler,
        media: Media,
        messageType: Type?,
        context: Context,
        source: Event.Producer
    ) {
        // A leftover alt text from an earlier failed load is hidden and cleared before the new
        // request starts. The alt text view is optional.
        val altTextView = mediaImageView.rootView.findViewById<TextView>(mediaAltTextViewId())
        altTextView?.let {
            it.visibility = View.GONE
            it.text = null
        }

        mediaImageView.visibility = View.VISIBLE

        val requestCreator = createDecoratedImageRequest(
            mediaImageView,
            imageHandler,
            media.url,
            media,
            messageType,
            context,
            source
        )

        // A null or blank altMedia adds no fallback, so a failed primary image goes straight to
        // TOTAL_FAILURE.
        media.altMedia?.takeIf(String::isNotBlank)?.also { requestCreator.fallback(it) }
        // The fallback and error handler must be configured before into(), because into() starts
        // the request.
        configureImageErrorHandler(requestCreator, mediaImageView, media)

        requestCreator.into(mediaImageView)
    }

    private fun createDecoratedImageRequest(
        mediaImageView: ImageView,
        imageHandler: IamImageHandler,
        url: String?,
        media: Media,
        messageType: Type?,
        context: Context,
        source: Event.Producer
    ): IamRequestCreator {
        // The URL may be null. How the handler treats a null URL is up to IamImageHandler.load.
        val baseRequest = imageHandler.load(url)
        applyContentMode(baseRequest, mediaImageView, media, messageType)
        return applyImageDecoration(baseRequest, mediaImageView, media, messageType, context, source)
    }

    private fun applyContentMode(
        baseRequest: IamRequestCreator,
        mediaImageView: ImageView,
        media: Media,
        messageType: Type?
    ) {
        // Full-image-fill always fits, and its image view keeps the aspect ratio it already has.
        if (messageType == Type.fullImageFill) {
            baseRequest.fit()
            return
        }

        // Top and bottom banners force a square image. Other types use the media's ratio string,
        // which may be null and then clears the ConstraintLayout ratio.
        val aspectRatio = if (messageType == Type.bannerTop || messageType == Type.bannerBottom) "1:1" else media.aspectRatio
        applyAspectRatioToImageView(mediaImageView, aspectRatio)

        // The content mode picks between the request's fit and fill.
        when (media.contentMode) {
            ContentMode.fit -> baseRequest.fit()
            ContentMode.fill -> baseRequest.fill()
        }
    }

    private fun applyImageDecoration(
        baseRequest: IamRequestCreator,
        mediaImageView: ImageView,
        media: Media,
        messageType: Type?,
        context: Context,
        source: Event.Producer
    ): IamRequestCreator {
        // The corner radius, border width and border color follow the same producer-specific rules
        // as the container.
        val (radius, width, color) = getDecorationParams(media, context, source)
        // The radius may be reduced when the image sits flush inside a clipping container, so it
        // follows the container's inner curve.
        val adjustedRadius = maybeAdjustCornerRadiusForInsetContainer(mediaImageView, radius)

        return baseRequest
            .decorate(
                cornerRadius = adjustedRadius,
                borderWidth = width,
                borderColor = color
            )
            .let { request ->
                val shadowRadius = shadowRadiusForSize(context, media.shadow?.length)
                // A shadow is added only for a positive shadow radius, which means the media
                // shadow has an s, m or l length.
                if (shadowRadius > 0f) {
                    val shadowColor = IamDisplayUtils.parseColor(context, media.shadow?.color, R.color.mcsdk_iam_default_border)
                    // The distant viewport detection flag is set for banner messages and for
                    // inset-sized media.
                    val useDistantViewPortDetection = messageType == Type.bannerTop || messageType == Type.bannerBottom
                    request.shadow(
                        shadowRadius = shadowRadius,
                        shadowColor = shadowColor,
                        useDistantViewPortDetection = useDistantViewPortDetection || media.size == ImageSize.inset
                    )
                } else {
                    request
                }
            }
    }

    /**
     * Returns the corner radius, border width and border color for the media request. A missing
     * border width is treated as Size.s, which maps to no border.
     */
    private fun getDecorationParams(
        media: Media,
        context: Context,
        source: Event.Producer
    ): Triple<Float, Float, Int> {
        val cornerRadius = cornerRadiusForSize(context, media.cornerRadius, source)
        val borderWidth = borderWidthForSize(context, media.border?.width ?: Size.s, source)
        val borderColor = IamDisplayUtils.parseColor(
            context,
            media.border?.color,
            R.color.mcsdk_iam_default_border
        )
        return Triple(cornerRadius, borderWidth, borderColor)
    }

    /**
     * Maps s and m to the small and medium inset dimensions. Every other value, null included,
     * gives the large inset with a debug log.
     */
    private fun mediaInsetPixelsForSize(context: Context, size: Size?): Int {
        val resources = context.resources
        return when (size) {
            Size.s -> resources.getDimensionPixelOffset(R.dimen.mcsdk_iam_inset_small)
            Size.m -> resources.getDimensionPixelOffset(R.dimen.mcsdk_iam_inset_medium)
            else -> {
                SdkLogger.IAM.d(TAG) {
                    "size $size for mediaInsetPixels, using fallback value of inset_large"
                }
                resources.getDimensionPixelOffset(R.dimen.mcsdk_iam_inset_large)
            }
        }
    }

    /**
     * If the image sits in a [ClippingConstraintLayout], is pinned to the parent's start and end and to its
     * top or bottom, and its corner radius roughly equals the container's, the container border width is
     * subtracted from the radius so the image follows the inner curvature of the container.
     */
    private fun maybeAdjustCornerRadiusForInsetContainer(
        imageView: ImageView,
        cornerRadiusPx: Float
    ): Float {
        // Leaves the radius unchanged unless the image has ConstraintLayout params, its direct
        // parent is a ClippingConstraintLayout, and it is pinned to both the parent's start and
        // end and to the parent's top or bottom.
        val lp = imageView.layoutParams as? ConstraintLayout.LayoutParams ?: return cornerRadiusPx
        val container = imageView.parent as? ClippingConstraintLayout ?: return cornerRadiusPx
        val constrainedVertically = (lp.topToTop == ConstraintLayout.LayoutParams.PARENT_ID) ||
            (lp.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID)
        val constrainedHorizontally = (lp.startToStart == ConstraintLayout.LayoutParams.PARENT_ID) &&
            (lp.endToEnd == ConstraintLayout.LayoutParams.PARENT_ID)

        if (!constrainedHorizontally || !constrainedVertically) {
            return cornerRadiusPx
        }

        // Close enough
        if (abs(container.containerCornerRadiusPx() - cornerRadiusPx) <= 0.5f) {
            // Clamping to 0 keeps a border wider than the radius from producing a negative radius.
            return (cornerRadiusPx - container.containerBorderWidthPx()).coerceAtLeast(0f)
        }

        return cornerRadiusPx
    }

    /**
     * The dimensionRatio string is written straight into the params. Views without
     * ConstraintLayout params are not changed.
     */
    private fun applyAspectRatioToImageView(mediaImageView: ImageView, mediaAspectRatio: String?) {
        (mediaImageView.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
            layoutParams.dimensionRatio = mediaAspectRatio
            mediaImageView.layoutParams = layoutParams
        }
    }

    private fun configureImageErrorHandler(
        requestCreator: IamRequestCreator,
        imageView: ImageView,
        media: Media
    ) {
        // ALT_DISPLAYED means altMedia replaced the primary image, so only a warning is logged.
        // TOTAL_FAILURE logs a warning and shows the alt text.
        requestCreator.onError { errorResult ->
            when (errorResult) {
                IamImageErrorResult.ALT_DISPLAYED -> {
                    SdkLogger.IAM.w(TAG) {
                        "Failed to load primary image; altMedia displayed"
                    }
                }
                IamImageErrorResult.TOTAL_FAILURE -> {
                    SdkLogger.IAM.w(TAG) {
                        "Failed to load image (primary + altMedia if provided)," +
                            " showing altText"
                    }
                    showAltText(imageView, media)
                }
            }
        }
    }

    /**
     * Replaces a failed image with its alt text. When the alt text is null or empty, a warning is
     * logged and the image view is left as it is.
     */
    private fun showAltText(mediaImageView: ImageView, media: Media) {
        val altTextContent = media.altText
        if (altTextContent.isNullOrEmpty()) {
            SdkLogger.IAM.w(TAG) {
                "No altText available to display for failed media"
            }
            return
        }

        val altTextView = mediaImageView.rootView.findViewById<TextView>(mediaAltTextViewId()) ?: return
        // INVISIBLE rather than GONE keeps the image's space in the layout while the alt text view
        // is shown.
        mediaImageView.visibility = View.INVISIBLE

        altTextView.text = media.altText
        altTextView.visibility = View.VISIBLE
    }

    /**
     * Makes tertiary text clickable in one of two modes. If the text contains complete tags of the
     * form <<...>>, the markers are removed and each tagged part is linked to a URL from the
     * hyperlink list. If it has no complete tag, every literal occurrence of each URL in the raw
     * text is linked instead.
     */
    private fun applyTertiaryHyperlinks(textView: TextView, tertiaryText: TertiaryTextField?, messageTypeface: Typeface?) {
        if (tertiaryText == null) return

        val rawText = tertiaryText.text
        if (rawText.isEmpty()) return

        // URLs are trimmed, blank entries are dropped, and a null list becomes empty.
        val builtInUrls = tertiaryText.hyperlinks
            ?.map { it.trim() }
            ?.filter { it.isNotBlank() }
            .orEmpty()
        val parsedText = parseAngleTagRanges(rawText)
        val linkColor = IamDisplayUtils.parseColor(
            textView.context,
            tertiaryText.linkColor,
            R.color.mcsdk_iam_default_link_color
        )
        // Without a complete tag, run handles plain URL matching and then returns from the whole
        // function. Inside it, the text is replaced only when at least one URL matched. Otherwise
        // the text already set by applyTextSettings stays.
        val (displayText, angleTagRanges) = parsedText ?: run {
            // SDK only attempt to inject links if there are no angle tags
            if (builtInUrls.isNotEmpty()) {
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.setLinksClickable(true)
                var hasSpans = false
                val spannableText = SpannableString(rawText)

                // For example, the URL "a.b" in "see a.b and a.b" gets spans over 4 to 7 and 12 to
                // 15.
                builtInUrls.forEach { url ->
                    var startIndex = rawText.indexOf(url)
                    // The next search starts at the end of the previous match, so matches never
                    // overlap. Blank URLs were filtered out, so each step moves forward and the
                    // loop ends.
                    while (startIndex >= 0) {
                        val endIndex = startIndex + url.length
                        spannableText.setSpan(
                            IamUrlClickableSpan(
                                url = url,
                                linkColor = linkColor,
                                linkTypeface = messageTypeface
                            ),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        startIndex = rawText.indexOf(url, endIndex)
                        hasSpans = true
                    }
                }

                if (hasSpans) {
                    textView.text = spannableText
                }
            }
            return
        }
        // Tags with no usable ranges or no URLs still show the text with its markers removed, with
        // no links and no link movement method.
        if (displayText.isEmpty() ||
            angleTagRanges.isEmpty() ||
            builtInUrls.isEmpty()
        ) {
            textView.text = displayText
            return
        }

        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setLinksClickable(true)

        // The i-th tagged range gets the i-th URL. With more tags than URLs and exactly one URL,
        // every tag shares that URL. With two or more URLs, the extra tags stay plain. For
        // example, three tags with ["u"] all link to u, while with ["u", "v"] the third tag stays
        // plain.
        val spannableText = SpannableString(displayText)
        (angleTagRanges).forEachIndexed { idx, range ->
            val urlToUse = when {
                idx < builtInUrls.size -> builtInUrls[idx]
                builtInUrls.size == 1 -> builtInUrls[0]
                else -> null
            } ?: return@forEachIndexed

            // IntRange.last is inclusive and the span end is exclusive, so the end is last + 1.
            spannableText.setSpan(
                IamUrlClickableSpan(
                    url = urlToUse,
                    linkColor = linkColor,
                    linkTypeface = messageTypeface
                ),
                range.first,
                range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = spannableText
    }

    /**
     * Strips `<<` and `>>` markers from [text] and records the ranges of the enclosed text in the result.
     *
     * @return the text without markers and the ranges of the tagged parts, or null if no complete tag was found
     */
    private fun parseAngleTagRanges(text: String): Pair<String, List<IntRange>>? {
        // Tag scanner. For example, "a <<bc>> d" becomes "a bc d" with the range 2..3. An empty
        // tag such as "<<>>" counts as found but adds no range. A "<<" without a later ">>" stops
        // the scan, and the rest of the text, marker included, is copied unchanged.
        val ranges = ArrayList<IntRange>()
        val builder = StringBuilder(text.length)
        var index = 0
        var foundTag = false
        while (index < text.length) {
            val openIndex = text.indexOf("<<", index)
            if (openIndex < 0) break
            val contentStart = openIndex + 2
            val closeIndex = text.indexOf(">>", contentStart)
            if (closeIndex < 0) break

            builder.append(text.substring(index, openIndex))
            // Ranges are recorded as positions in the output text without markers, not in the
            // input.
            val rangeStart = builder.length
            builder.append(text.substring(contentStart, closeIndex))
            foundTag = true
            val rangeEnd = builder.length - 1
            if (rangeEnd >= rangeStart) {
                ranges.add(IntRange(rangeStart, rangeEnd))
            }
            // Scanning continues after the closing marker, so the tags are processed left to right
            // and never nest.
            index = closeIndex + 2
        }

        // Null means no complete tag was found, and the caller then uses plain URL matching.
        if (!foundTag) return null
        return builder.append(text.substring(index)).toString() to ranges
    }

    /**
     * Shows or hides the tertiary text, sets its styling, and then adds links. When it is hidden,
     * the text and frame padding are cleared so nothing from an earlier bind is left.
     */
    private fun handleTertiaryText(root: View, tertiaryText: TertiaryTextField?) {
        val containerView = root.findViewById<View>(R.id.mcsdk_iam_tertiary_frame) ?: return
        val textView = root.findViewById<TextView>(R.id.mcsdk_iam_tertiary) ?: return

        val shouldRender = shouldRenderTertiaryText(tertiaryText)
        if (!shouldRender) {
            containerView.visibility = View.GONE
            textView.visibility = View.GONE
            containerView.zeroPadding()
            textView.text = null
            return
        }

        containerView.visibility = View.VISIBLE
        textView.visibility = View.VISIBLE
        applyMarginAsPadding(
            root = containerView,
            margin = tertiaryText?.margin,
            additionalMargin = tertiaryText?.additionalMargin
        )

        // The tertiary text always uses the MAM font size mapping, whatever the producer, and a
        // missing size counts as xs.
        val defaultTertiaryFontSize = mamFontSizeForSize(
            root.context.resources,
            tertiaryText?.font?.size ?: Size.xs
        )

        IamDisplayUtils.applyTextSettings(
            textView,
            tertiaryText?.text,
            IamDisplayUtils.parseColor(
                root.context,
                tertiaryText?.font?.color,
                R.color.mcsdk_iam_default_font_color
            ),
            defaultTertiaryFontSize,
            IamDisplayUtils.alignmentToGravity(tertiaryText?.alignment)
        )
        // The resolved typeface falls back to the class default. It is set with the NORMAL style
        // and is also passed to the link spans so links use the same face.
        val resolvedTypeface = resolveTypeface(
            context = root.context,
            font = tertiaryText?.font,
            defaultTypeface = typeface
        ) ?: typeface
        if (resolvedTypeface != null) {
            textView.setTypeface(resolvedTypeface, Typeface.NORMAL)
        }

        applyTertiaryHyperlinks(textView, tertiaryText, resolvedTypeface)
    }

    /**
     * Span for one tertiary-text link. It opens the URL with an ACTION_VIEW intent and draws the
     * link in the given color and typeface.
     */
    class IamUrlClickableSpan(
        private val url: String,
        @ColorInt private val linkColor: Int,
        private val linkTypeface: Typeface? = null
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            val context = widget.context
            // NEW_TASK allows the view's context to start the activity even when it is not an
            // Activity. Failures such as no app handling the URI are logged as warnings and do not
            // escape.
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (exception: Exception) {
                SdkLogger.IAM.w(TAG, exception) {
                    "Failed to launch url for tertiaryText"
                }
            }
        }

        /**
         * The link color replaces the default link color that super sets. The typeface is applied
         * only when one was given.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = linkColor
            // url always underlined in tertiary text
            ds.isUnderlineText = true
            linkTypeface?.let(ds::setTypeface)
        }
    }

    companion object {

        /**
         * Logic check to determine if the message should have a close button or not
         *
         * @param message [InAppMessage] whose closability is being examined
         * @return false only for full or modal messages without a close button and without CTA buttons
         */
        @JvmStatic
        fun isClosable(message: InAppMessage): Boolean {
            // For example, a modal or full message with no close button and no buttons is not
            // closable. Any other type, or any message with a close button or at least one button,
            // is closable.
            return if ((message.type == InAppMessage.Type.full ||
                    message.type == InAppMessage.Type.modal) &&
                message.closeButton == null &&
                message.buttons.isNullOrEmpty()
            ) {
                false
            } else {
                true
            }
        }

        @JvmStatic
        fun shouldRenderTertiaryText(tertiaryText: TertiaryTextField?): Boolean {
            // TextUtils.isEmpty is true for null or zero-length text, so text made only of spaces
            // is still rendered.
            return tertiaryText != null && !TextUtils.isEmpty(tertiaryText.text)
        }

        @JvmStatic
        fun shouldRenderText(textField: TextField?): Boolean {
            // Same rule as the tertiary text check, applied to the title and body fields.
            return textField != null && !TextUtils.isEmpty(textField.text)
        }

        private const val TAG = "DisplayHandler"

        /**
         * Default duration in milliseconds from an integer resource. It is used when the message
         * has no animation or a negative duration.
         */
        private fun getDefaultAnimationDuration(resources: Resources) = resources
            .getInteger(R.integer.mcsdk_iam_banner_animation_duration).toLong()

        /**
         * Determines the [InAppMessage.Animation.duration] to be used (in milliseconds) for the
         * message transition.
         *
         * If the [InAppMessage.animation] is non-null and [InAppMessage.Animation.duration] is >= 0
         * then [InAppMessage.Animation.duration] is returned,
         * else [R.integer.mcsdk_iam_banner_animation_duration] is returned
         *
         * @param message the message from which to get the [InAppMessage.animation]
         * @param resources the resources used to get default value
         *                  when message does not have an
         *                  [InAppMessage.animation] specified
         *
         * @return the duration (in milliseconds) for the message transition
         */
        internal fun getAnimationDuration(message: InAppMessage, resources: Resources): Long {
            // A duration of 0 is kept and gives an instant animation. For example, 0 gives 0,
            // while -1 or a null animation gives the resource default.
            return message.animation?.let { animation ->
                val duration = animation.duration.takeIf { it >= 0 }
                duration?.toLong()
            } ?: getDefaultAnimationDuration(resources)
        }
    }
}
