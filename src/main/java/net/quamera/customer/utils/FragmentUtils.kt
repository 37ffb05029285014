/*
 * Replaces the fragment shown in the activity's content frame with a sliding animation, then
 * forces the transaction to run at once. swapContentHorizontally hides the keyboard, builds the
 * transaction and commits it only while the activity is alive. The helper then executes pending
 * transactions; if that throws, it records the exception and retries once on a newly posted
 * handler.
 */
package net.quamera.customer.utils

import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.ui.ViewUtils

/**
 * Utils which help to manage fragments
 */
object FragmentUtils {

    // region Internal

    private const val TAG = "FragmentUtils"

    // endregion


    // region Content switching functions

    /**
     * Transfers content from one fragment to another
     */
    fun swapContentHorizontally(
        activity: AppCompatActivity,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        Log.d(TAG, "swapContentHorizontally() [out]: $currentFragment")
        Log.d(TAG, "swapContentHorizontally()  [in]: $nextFragment")
        ViewUtils.hideSoftKeyboard(activity)
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction().apply {
            // The four animations are applied as enter, exit, pop enter and pop exit, in that
            // order.
            setCustomAnimations(
                R.anim.slide_left_in,
                R.anim.slide_right_in,
                R.anim.slide_left_out,
                R.anim.slide_right_out
            )
            // Skips removal when the outgoing fragment is already being removed, so swapping twice
            // during one removal does not remove it a second time.
            if (currentFragment != null && !currentFragment.isRemoving) {
                remove(currentFragment)
            }
            // Uses add rather than replace, so any other fragment already in frame_content stays
            // attached.
            add(R.id.frame_content, nextFragment)
        }
        // Nothing is committed on a finishing or destroyed activity. commitAllowingStateLoss lets
        // the commit go through even after the activity's state has been saved.
        if (!activity.isFinishing && !activity.isDestroyed) {
            transaction.commitAllowingStateLoss()
            // Run the committed transaction right away
            safeExecutePendingTransactions(fm = fragmentManager)
        }
    }

    // endregion


    // region Helper functions

    // If executing fails, retries once on a new handler
    private fun safeExecutePendingTransactions(fm: FragmentManager) {
        // The first failure is recorded but not rethrown, so the caller carries on normally.
        val exception = ExceptionUtils.runCatchingWithCrashRecording {
            fm.executePendingTransactions()
        }.exceptionOrNull()
        if (exception != null) {
            // The retry records and swallows its own failure, so there is no further attempt after
            // it.
            QuameraHandler.postDelayedActionOnNewHandler {
                ExceptionUtils.runSafeWithCrashRecording {
                    fm.executePendingTransactions()
                }
            }
        }
    }

    // endregion
}
