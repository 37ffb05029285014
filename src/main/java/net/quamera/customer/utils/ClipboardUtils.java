/*
 * Copies labelled plain text to the system clipboard through the application context, then shows a
 * short toast confirming the copy.
 */
package net.quamera.customer.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;

public class ClipboardUtils {

    public static void copyToClipboard(String label, String text) {
        // Uses the application instance, so callers need not pass a Context.
        Context context = QuameraApplication.getInstance();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, R.string.text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }
}
