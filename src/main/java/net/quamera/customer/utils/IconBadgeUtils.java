/*
 * Keeps an app-icon badge count in the application cache under "badge_counter" and mirrors it to
 * the launcher through ShortcutBadger. While the app is in the foreground, an increment clears the
 * badge instead.
 */
package net.quamera.customer.utils;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

import net.quamera.common.base.utils.ActivityTracker;
import net.quamera.customer.QuameraApplication;

public class IconBadgeUtils {
    public static void incrementBadgeCounterIfPossible(Context context)
    {
        if(ActivityTracker.isAppForeground()) {
            clearBadgeCounter(context);
        }
        else
        {
            int current = getBadgeCounter();
            // The pre-increment means the stored and displayed values match: a stored 2 becomes 3
            // in both places.
            setBadgeCounter(++current);
            ShortcutBadger.applyCount(context, current);
        }
    }

    public static int getBadgeCounter()
    {
        return QuameraApplication.getCacheResolver().getInt("badge_counter");
    }

    public static void clearBadgeCounter(Context context)
    {
        setBadgeCounter(0);
        ShortcutBadger.removeCount(context);
    }

    private static void setBadgeCounter(int counter)
    {
        QuameraApplication.getCacheResolver().commitInt("badge_counter", counter);
    }
}
