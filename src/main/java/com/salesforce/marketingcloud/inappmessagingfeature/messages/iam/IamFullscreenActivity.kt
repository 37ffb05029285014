package com.salesforce.marketingcloud.inappmessagingfeature.messages.iam

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage
import com.salesforce.marketingcloud.inappmessaging.models.MessageCompletedEvent
import com.salesforce.marketingcloud.inappmessagingfeature.R
import java.util.Date

/**
 * Shows one in-app message while it holds the display slot under the token from its intent. A
 * button, the close button, back or the message's display duration ends it; the in-app component
 * is told how. Subclasses choose the layout and the display handler.
 */
internal open class IamFullscreenActivity : Activity(), View.OnClickListener {

    private var messageHandler: MessageHandler? = null

    /** The message on display, once the slot is held. */
    protected val message: InAppMessage? get() = messageHandler?.message
    private var token: String? = null
    private var finishedReported = false
    private var displayTime = Date()
    private var shownAtElapsed = 0L
    private var entranceAnimated = false
    private val autoDismiss = Runnable {
        finishWith(MessageCompletedEvent.autoDismissed(displayTime, elapsed()))
    }

    protected open val layoutId: Int get() = R.layout.mcsdk_iam_fullscreen

    protected open fun createDisplayHandler(typeface: android.graphics.Typeface?, animated: Boolean): DisplayHandler =
        FullscreenDisplayHandler(this, typeface, animated) { entranceAnimated = true }

    /** Lets a subclass lay the message out around the system bars. */
    protected open fun onAddWindowInsetListener(rootView: View, displayHandler: DisplayHandler) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handler = intentMessageHandler()
        val displayToken = intent.getStringExtra(IamComponent.EXTRA_DISPLAY_TOKEN)
        val manager = handler?.internalManager()
        if (handler == null || displayToken == null || manager == null) {
            finish()
            return
        }
        val held = if (savedInstanceState == null) {
            manager.acquireDisplaySlot(handler.message, displayToken)
        } else {
            manager.reclaimDisplaySlot(handler.message, displayToken)
        }
        if (!held) {
            finishedReported = true
            finish()
            return
        }
        messageHandler = handler
        token = displayToken
        displayTime = Date(savedInstanceState?.getLong(KEY_DISPLAY_TIME) ?: System.currentTimeMillis())
        shownAtElapsed = SystemClock.elapsedRealtime() - (savedInstanceState?.getLong(KEY_ELAPSED) ?: 0L)
        entranceAnimated = savedInstanceState?.getBoolean(KEY_ANIMATED) ?: false

        handler.manager()?.getStatusBarColor()?.takeIf { it != 0 }?.let { window.statusBarColor = it }
        setContentView(layoutId)
        val root = findViewById<View>(R.id.mcsdk_iam_parent)
        val displayHandler = createDisplayHandler(handler.typeface(), entranceAnimated)
        onAddWindowInsetListener(root, displayHandler)
        displayHandler.displayMessage(root, handler)

        val duration = handler.message.displayDuration
        if (duration > 0) root.postDelayed(autoDismiss, (duration - elapsed()).coerceAtLeast(0L))
    }

    @Suppress("DEPRECATION")
    private fun intentMessageHandler(): MessageHandler? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(IamComponent.EXTRA_MESSAGE_HANDLER, MessageHandler::class.java)
        } else {
            intent.getParcelableExtra(IamComponent.EXTRA_MESSAGE_HANDLER)
        }

    private fun elapsed(): Long = SystemClock.elapsedRealtime() - shownAtElapsed

    /** A call-to-action button carries its model as the view's tag; anything else closes. */
    override fun onClick(v: View) {
        val event = when (val tag = v.tag) {
            is InAppMessage.Button -> MessageCompletedEvent.buttonClicked(displayTime, elapsed(), tag)
            else -> MessageCompletedEvent.userDismissed(displayTime, elapsed())
        }
        finishWith(event)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (messageHandler?.message?.let { DisplayHandler.isClosable(it) } != false) {
            finishWith(MessageCompletedEvent.userDismissed(displayTime, elapsed()))
        }
    }

    private fun finishWith(event: MessageCompletedEvent) {
        if (finishedReported) return
        finishedReported = true
        val handler = messageHandler
        val displayToken = token
        if (handler != null && displayToken != null) {
            handler.internalManager()?.handleMessageFinished(handler.message, displayToken, event)
        }
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_DISPLAY_TIME, displayTime.time)
        outState.putLong(KEY_ELAPSED, elapsed())
        outState.putBoolean(KEY_ANIMATED, entranceAnimated)
    }

    override fun onDestroy() {
        findViewById<View>(R.id.mcsdk_iam_parent)?.removeCallbacks(autoDismiss)
        val handler = messageHandler
        val displayToken = token
        // Gone without an ending and not coming back for a configuration change: the slot is
        // released unless a new instance reclaims it.
        if (!finishedReported && !isChangingConfigurations && handler != null && displayToken != null) {
            handler.internalManager()?.suspendDisplaySlot(handler.message, displayToken, MessageCompletedEvent.unknown(displayTime, elapsed()))
        }
        super.onDestroy()
    }

    companion object {
        private const val KEY_DISPLAY_TIME = "displayTime"
        private const val KEY_ELAPSED = "elapsed"
        private const val KEY_ANIMATED = "animated"
    }
}

/** A modal message: the fullscreen display in a centred card over the dimmed app. */
internal class IamModalActivity : IamFullscreenActivity() {
    override val layoutId: Int get() = R.layout.mcsdk_iam_modal
}

/** A banner at the top or bottom of the screen over the app. */
internal class IamBannerActivity : IamFullscreenActivity() {
    override val layoutId: Int get() = R.layout.mcsdk_iam_banner

    override fun createDisplayHandler(typeface: android.graphics.Typeface?, animated: Boolean): DisplayHandler =
        BannerDisplayHandler(this, typeface, animated) {}

    /** A bottom banner rests at the bottom of the screen, every other one at the top. */
    override fun onAddWindowInsetListener(rootView: View, displayHandler: DisplayHandler) {
        val container = rootView.findViewById<View>(R.id.mcsdk_iam_container) ?: return
        (container.layoutParams as? android.widget.FrameLayout.LayoutParams)?.let {
            it.gravity = if (message?.type == InAppMessage.Type.bannerBottom) android.view.Gravity.BOTTOM else android.view.Gravity.TOP
            container.layoutParams = it
        }
    }
}
