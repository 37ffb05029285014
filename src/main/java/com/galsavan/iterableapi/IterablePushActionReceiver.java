/*
 * Handles the broadcast sent when a push notification, or one of its buttons, is tapped. onReceive
 * cancels the notification whose id comes from the "requestCode" extra and tries to close the
 * notification drawer. Only for the push-action intent action does it go on to handleAction.
 * handleAction picks an IterableAction from the "actionIdentifier" extra, records the open, the
 * push data and the action event on the shared IterableApi instance, and then runs the action. If
 * the action was not handled and the tapped entry allows it, the app's launch screen is started.
 */
package com.galsavan.iterableapi;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal class that processes Iterable push notification actions
 */

public class IterablePushActionReceiver extends BroadcastReceiver {

    /**
     * Wraps the bundle's "uri" string in an action of type openUrl. Returns null when the key is
     * absent or when building the action throws, so callers must accept a null action.
     */
    private IterableAction buildOpenUrlAction(Bundle bundle) {
        try {
            if (bundle.containsKey("uri")) {
                JSONObject actionJson = new JSONObject();
                actionJson.put("type", "openUrl");
                actionJson.put("data", bundle.getString("uri"));
                return IterableAction.fromJSON(actionJson);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private void handleAction(Context context, Intent intent) {
        // customActionShouldOpenApp is set to true by default.
        boolean customActionShouldOpenApp = true;
        // Stays empty on the "default" path, so the textInput branch below only runs for a button
        // whose ActionInfo type is textInput.
        String actionType = "";
        IterableAction action = null;

        IterableNotificationData notificationData = new IterableNotificationData(intent.getExtras());

        // "default" means the notification body was tapped, and any other non-null value names a
        // button. When the extra is missing, no action is resolved, but tracking still runs with
        // an empty eventJson.
        String receivedActionIdentifier = intent.getStringExtra("actionIdentifier");
        JSONObject eventJson = new JSONObject();
        try {
            if (receivedActionIdentifier != null) {
                if (receivedActionIdentifier.equals("default")) {
                    eventJson.put("actionIdentifier", "default");
                    action = notificationData.getDefaultAction();
                    // Falls back to the raw "uri" extra when the payload has no default action;
                    // the action can still end up null.
                    if (action == null) {
                        action = buildOpenUrlAction(intent.getExtras());
                    }
                } else {
                    eventJson.put("actionIdentifier", receivedActionIdentifier);
                    /**
                     * IterableNotificationData.ActionInfo contains the extracted values from the push notification payload.
                     * {@link IterableNotificationData#getActionInfo(String actionIdentifier)}
                     */
                    IterableNotificationData.ActionInfo actionInfo = notificationData.getActionInfo(receivedActionIdentifier);
                    action = actionInfo.action;
                    // A button can turn off opening the app, while a tap on the body keeps the
                    // default of true.
                    customActionShouldOpenApp = actionInfo.shouldOpenApp;
                    actionType = actionInfo.type;
                }
                if (actionType.equals("textInput")) {
                    String text = null;
                    // RemoteInput returns the typed reply as a bundle keyed by the result key of
                    // the reply field; it is null when the intent carries no reply.
                    Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
                    if (remoteInput != null) {
                        text = remoteInput.getString("userInput");
                        if (text != null) {
                            // The typed text goes into both the tracked event and the action, so
                            // whatever runs the action can read it.
                            eventJson.putOpt("userText", text);
                            action.userInput = text;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON failure is only logged, and tracking and execution below still run with
            // whatever eventJson and action were set before it.
            IterableLogger.e("IterablePushActionReceiver", "Encountered an exception while trying to handle the push action", e);
        }

        // These calls come before executeAction, so the push open is tracked and the last push
        // data is stored before the action runs.
        IterableApi.sharedInstance.trackPushOpen(intent);
        IterableApi.sharedInstance.setLastPushData(notificationData);
        IterableApi.sharedInstance.trackPushAction(notificationData.getCampaignId(), notificationData.getTemplateId(), notificationData.getMessageId(), eventJson);

        // Only when the runner reports the action as not handled, and opening is allowed, is the
        // app launched below.
        boolean wasHandled = IterableActionRunner.executeAction(context, action, IterableActionSource.PUSH);
        // Default: after tapping the action, open the app.

        if (customActionShouldOpenApp && !wasHandled) {
            Intent launchIntent = IterableHelper.getLaunchIntent(context);
            // NEW_TASK is required when starting an activity from a receiver's context. CLEAR_TOP
            // with SINGLE_TOP brings back an existing instance of the launch activity instead of
            // stacking a new one.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Skips the launch when no activity resolves the intent, which would otherwise make
            // startActivity throw.
            if (launchIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(launchIntent);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Used as the notification id to cancel, and defaults to 0 when absent.
        int requestCode = extras.getInt("requestCode", 0);

        // Cancel the notification and close the notification drawer
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(requestCode);
        // Newer platform versions refuse this broadcast; the notification is still cancelled.
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (SecurityException e) {
            IterableLogger.e("IterablePushActionReceiver", "Could not close the notification drawer", e);
        }

        // Compared case-insensitively; other intent actions only get the cancel and drawer steps
        // above.
        if ("com.galsavan.push.ACTION_PUSH_ACTION".equalsIgnoreCase(intent.getAction())) {
            handleAction(context, intent);
        }
    }
}
