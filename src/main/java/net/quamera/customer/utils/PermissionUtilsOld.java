package net.quamera.customer.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import hu.Keep;

import net.quamera.customer.QuameraApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import uy.NameFormatter;

/**
 * Contains utilities to check and request permission groups.<p>
 * Also contains <code>Interface</code> and some <code>enum</code> which are needed to handle permissions.
 */
@Deprecated
@Keep
public final class PermissionUtilsOld {

    //region Public methods

    /**
     * Checks whether permission is granted. Does not ask the user to grant permission if needed.
     *
     * @return true if granted
     */
    public static boolean isLocationPermissionGranted(Context context) {
        // Only fine location is checked here, while the LOCATION group also contains coarse
        // location.
        return arePermissionsAlreadyGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Checks whether permissions are granted. Does not ask the user to grant permission if needed.
     *
     * @return true if granted
     */
    public static boolean arePermissionsAlreadyGranted(Context context, String... permissions) {
        // An empty permission list counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    //endregion

    static final String TAG = PermissionUtilsOld.class.getSimpleName();

    /**
     * Special callback methods used during checks for permissions group.
     */
    interface CheckPermissionGroupCallback {

        /**
         * Callback method from checkPermissionGroup method.
         */
        void permissionGroupChecked(boolean allPermissionsGranted);
    }

    /**
     * FIFO of pending permission checks. The head is the running action. The queue stays null
     * until the first action is added.
     */
    private static Queue<PermissionAction> mRequestsQueue;

    /**
     * Used to divide permissions into different groups.
     * Please note that permission can be only once in group! Otherwise getByPermission can return wrong value.
     */
    static class PermissionGroup {

        private static List<PermissionGroup> mPermissionGroups;

        private PermissionGroupName mName;
        private String[] mPermissions;
        private int mRequestCode;

        /**
         * The varargs array is stored as given and is returned by getPermissions.
         */
        private PermissionGroup(PermissionGroupName name, int requestCode, String... permissions) {
            mName = name;
            mRequestCode = requestCode;
            mPermissions = permissions;
        }

        private static PermissionGroup getByName(PermissionGroupName permissionGroupName) {
            for (PermissionGroup permissionGroup : getPermissionGroups()) {
                if (permissionGroup.getName().equals(permissionGroupName)) {
                    return permissionGroup;
                }
            }
            return null;
        }

        /**
         * Returns PermissionGroup that consists such Permission.
         */
        private static PermissionGroup getByPermission(String permission) {
            for (PermissionGroup permissionGroup : getPermissionGroups()) {
                for (String permissionInGroup : permissionGroup.getPermissions()) {
                    if (permissionInGroup.equals(permission)) {
                        return permissionGroup;
                    }
                }
            }
            return null;
        }

        final PermissionGroupName getName() {
            return mName;
        }

        final String[] getPermissions() {
            return mPermissions;
        }

        final int getRequestCode() {
            return mRequestCode;
        }

        /**
         * Created lazily under the class lock. Request codes 1 to 4 are unique per group. PHONE
         * has no entry, so getByName returns null for it.
         */
        private static synchronized List<PermissionGroup> getPermissionGroups() {
            if (mPermissionGroups == null) {
                mPermissionGroups = new ArrayList<>();
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.LOCATION, 1, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.CAMERA, 2, Manifest.permission.CAMERA));
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.STORAGE, 3, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.CONTACTS, 4, Manifest.permission.READ_CONTACTS));
            }
            return mPermissionGroups;
        }
    }

    /**
     * Callbacks with results of checking a permission group.
     */
    public interface PermissionsListener {

        /**
         * Called when permission was previously granted.
         */
        void onPermissionGroupAlreadyGranted(PermissionGroupName permissionGroupName);

        /**
         * Called when the user declined the permission request or closed the manual grant dialog
         * without going to the settings.
         */
        void onPermissionGroupDeclined(PermissionGroupName permissionGroupName);

        /**
         * Called when the permission group was declined permanently. Returning true shows the dialog that asks
         * the user to grant the permissions manually in the settings.
         */
        boolean onPermissionGroupDeclinedPermanently(PermissionGroupName permissionGroupName);

        void onPermissionGroupGranted(PermissionGroupName permissionGroupName);

        boolean onPermissionGroupNotYetGranted(PermissionGroupName permissionGroupName);

        void onWentToSettings(PermissionGroupName permissionGroupName);
    }

    public enum PermissionGroupName {
        LOCATION,
        CAMERA,
        STORAGE,
        CONTACTS,
        PHONE;

        /**
         * Getting camel case permission name
         */
        public String toStringCamelCaseStyle() {
            // Lower-cases the name, then removes each underscore and upper-cases the character
            // after it. For example, "some_name" becomes "someName". The current constants contain
            // no underscores, so the loop does not run for them.
            String value = NameFormatter.normalize(toString().toLowerCase(Locale.ENGLISH));
            while (value.contains("_")) {
                int uscorePos = value.indexOf("_");
                value = value.substring(0, uscorePos + 1) + value.substring(uscorePos + 1, uscorePos + 2).toUpperCase(Locale.ENGLISH) + value.substring(uscorePos + 2);
                value = value.replaceFirst("_", "");
            }
            return value;
        }
    }

    /**
     * Callback informing how the dialog asking to grant permissions manually was closed.
     */
    public interface OnGrantPermissionsManuallyCallback {

        /**
         * Callback method that informs about how manually granted permission dialog was closed.
         */
        void onDialogClosed(int which);
    }

    /**
     * Simplification of permissions listener that asks for permission if not yet granted or shows dialog if declined
     * permanently, depending on the given flags.
     */
    @SuppressWarnings("WeakerAccess")
    public abstract static class SimplePermissionsListener implements PermissionsListener {
        private boolean mAskIfNotGranted;
        private boolean mShowDialogIfDeclinedPermanently;

        protected SimplePermissionsListener(boolean askIfNotGranted, boolean showDialogIfDeclinedPermanently) {
            mAskIfNotGranted = askIfNotGranted;
            mShowDialogIfDeclinedPermanently = showDialogIfDeclinedPermanently;
        }

        @Override
        public void onPermissionGroupAlreadyGranted(PermissionGroupName permissionGroupName) {
            onPermissionChecked(permissionGroupName, true);
        }

        @Override
        public void onPermissionGroupDeclined(PermissionGroupName permissionGroupName) {
            onPermissionChecked(permissionGroupName, false);
        }

        @Override
        public boolean onPermissionGroupDeclinedPermanently(PermissionGroupName permissionGroupName) {
            // Returning false ends the workflow without another callback, so the result is
            // reported here. Returning true defers it to onWentToSettings or
            // onPermissionGroupDeclined.
            if (!mShowDialogIfDeclinedPermanently) {
                onPermissionChecked(permissionGroupName, false);
            }
            return mShowDialogIfDeclinedPermanently;
        }

        @Override
        public void onPermissionGroupGranted(PermissionGroupName permissionGroupName) {
            onPermissionChecked(permissionGroupName, true);
        }

        @Override
        public boolean onPermissionGroupNotYetGranted(PermissionGroupName permissionGroupName) {
            // Returning false means no request is made, so the result is reported here as not
            // granted. Returning true defers it to the request result.
            if (!mAskIfNotGranted) {
                onPermissionChecked(permissionGroupName, false);
            }
            return mAskIfNotGranted;
        }

        @Override
        public void onWentToSettings(PermissionGroupName permissionGroupName) {
            onPermissionChecked(permissionGroupName, false);
        }

        /**
         * Unified method that will be called with the final result of the permission check.
         */
        protected abstract void onPermissionChecked(PermissionGroupName permissionGroupName, boolean isGranted);
    }

    /**
     * Receives the results of a permissions request.
     */
    public interface OnRequestPermissionsResultListener {

        /**
         * Called with the user's choice for the requested permissions.
         */
        void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults);
    }

    /**
     * Defines a set of methods which every class that performs requests for permissions
     * needs to follow.
     */
    public interface RequestPermissionsListener {

        /**
         * Asks user for list of permissions.
         *
         * @param permissions the list of permissions to request
         * @param requestCode the run-time constant to return to the callback, it is preferred that request code is one of defined constants in PermissionGroup
         * @param listener    the listener that will receive user choice
         */
        void requestPermissions(@NonNull String[] permissions, int requestCode, OnRequestPermissionsResultListener listener);

        /**
         * Shows dialog that asks user manually to go to settings and give this permission. It could be useful when previously decline permission permanently, but want
         * to show him, if he changes mind.
         *
         * @param permissionGroupName the permission for which this dialog will be shown
         * @param callback            callback that will receive dialog closing results
         * @return true if the dialog was shown
         */
        boolean showGrantPermissionsManuallyDialog(PermissionGroupName permissionGroupName, OnGrantPermissionsManuallyCallback callback);
    }

    // region Main functionality
    private PermissionUtilsOld() {
    }

    /**
     * Action run from the request queue. Only one action runs at a time; callDone starts the next one.
     */
    abstract static class PermissionAction implements Runnable {

        /**
         * Removes the current action from the queue and runs the next one, if any.
         */
        void callDone() {
            // This uses the same lock as the static synchronized
            // addActionToQueueAndStartIfNotBusy. The head of the queue is the action that just
            // finished, so each action must call this exactly once. Calling it twice would drop a
            // waiting action, and never calling it would stall every later request. The next
            // action runs synchronously while the lock is held.
            synchronized (PermissionUtilsOld.class) {
                mRequestsQueue.poll();
                PermissionAction permissionAction = mRequestsQueue.peek();
                if (permissionAction != null) {
                    permissionAction.run();
                }
            }
        }
    }

    private synchronized static void addActionToQueueAndStartIfNotBusy(PermissionAction permissionAction) {
        if (mRequestsQueue == null) {
            mRequestsQueue = new LinkedList<>();
        }
        mRequestsQueue.add(permissionAction);
        // A size of 1 means the queue was empty and nothing is running. Otherwise the action waits
        // until its predecessor calls callDone.
        if (mRequestsQueue.size() == 1) {
            // Start only if no other action is running.
            mRequestsQueue.peek().run();
        }
    }

    /**
     * Returns list of permission group names that are supported by this class and listeners.
     */
    public static List<PermissionGroupName> getAllPermissionGroupNames() {
        // The order follows getPermissionGroups: LOCATION, CAMERA, STORAGE, CONTACTS. PHONE is not
        // included.
        List<PermissionGroupName> permissions = new ArrayList<>();
        for (PermissionGroup permissionGroup : PermissionGroup.getPermissionGroups()) {
            permissions.add(permissionGroup.getName());
        }
        return permissions;
    }

    /**
     * Returns list of permission names that are supported by this class and listeners.
     */
    public static List<String> getAllPermissionGroupsAsStrings() {
        List<String> permissionNames = new ArrayList<>();
        for (PermissionGroupName permissionGroupName : getAllPermissionGroupNames()) {
            // Uses the enum constant names, for example "LOCATION".
            permissionNames.add(permissionGroupName.toString());
        }
        return permissionNames;
    }

    /**
     * Checks whether all permissions of the group are already granted. If only some of them are granted,
     * the whole group is requested again.
     *
     * @param activity activity that will ask for permission if needed
     * @param group    group of permission that will be checked
     * @param callback callback that will receive checking result
     */
    static void isPermissionGroupAlreadyGranted(final Activity activity, final PermissionGroup group, final CheckPermissionGroupCallback callback) {

        // Each permission is checked separately. If all are granted, the result is reported at
        // once. If only some are granted, the whole group is requested again. If none are granted,
        // false is reported without asking.
        String[] permissions = group.getPermissions();
        boolean granted = true;
        boolean isAnyAlreadyGranted = false;
        for (String permission : permissions) {
            if (PermissionUtilsOld.arePermissionsAlreadyGranted(activity, permission)) {
                isAnyAlreadyGranted = true;
            } else {
                granted = false;
            }
        }

        if (granted) { //all permissions are already granted
            callback.permissionGroupChecked(true);
            return;
        }

        if (isAnyAlreadyGranted) { // Not all granted, but some are, so request the whole group.
            // The activity must implement RequestPermissionsListener, which checkPermissionGroup
            // enforces before queuing.
            final PermissionUtilsOld.RequestPermissionsListener listener = (PermissionUtilsOld.RequestPermissionsListener) activity;
            listener.requestPermissions(group.getPermissions(), group.getRequestCode(), (requestCode, permissions1, grantResults) -> {
                // The result starts as true only for a matching request code. An empty
                // grantResults array counts as not granted.
                boolean granted1 = requestCode == group.getRequestCode() && grantResults.length > 0;
                if (granted1) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) { // any of requested permission is not granted
                            granted1 = false;
                            break;
                        }
                    }
                }
                callback.permissionGroupChecked(granted1);
            });
            return;
        }

        // No request is made here. The caller decides whether to ask, based on the rationale and
        // the stored flag.
        callback.permissionGroupChecked(false); //no permissions granted yet, hence all not granted.
    }

    /**
     * Checks whether permission group is granted, make the complete workflow. If possible will ask user for permission.
     * Wrong input data results in a {@link RuntimeException}.
     * Results will be passed through {@link PermissionsListener} callback.
     *
     * @param activity       activity that will listen to permission result
     * @param permissionName the permission that should be asked
     * @param listener       the listener that will receives callbacks when immediate result is determined. This listener does not receives callbacks from callDone method
     */
    public static void checkPermissionGroup(final Activity activity, final PermissionGroupName permissionName, final PermissionsListener listener) {
        // Bad input throws before anything is queued, so the queue is never left blocked by it.
        if (activity == null || listener == null || permissionName == null) {
            throw new RuntimeException("Wrong input data");
        }

        if (!(activity instanceof RequestPermissionsListener)) {
            throw new RuntimeException("Activity must implement RequestPermissionsListener");
        }

        final PermissionGroup permissionGroup = PermissionGroup.getByName(permissionName);
        if (permissionGroup == null) {
            throw new RuntimeException("Wrong input data");
        }
        // The action runs now if the queue is empty, or otherwise after the previous action calls
        // callDone.
        addActionToQueueAndStartIfNotBusy(new PermissionAction() {
            @Override
            public void run() {
                Log.d(TAG, "CheckPermission: " + permissionGroup.getName());

                // The action is captured so the nested callbacks can release the queue. Every
                // branch below ends in exactly one callDone.
                final PermissionAction action = this;
                isPermissionGroupAlreadyGranted(activity, permissionGroup, new CheckPermissionGroupCallback() {

                    // The settings screen for this package is started through runOnUiThread,
                    // whichever thread delivers the callback.
                    private void goToAppSettings() {
                        activity.runOnUiThread(() -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        });
                    }

                    @Override
                    public void permissionGroupChecked(boolean allPermissionsGranted) {
                        if (allPermissionsGranted) {
                            Log.d(TAG, "PermissionAlreadyGranted");
                            listener.onPermissionGroupAlreadyGranted(permissionName);
                            action.callDone();
                            return;
                        }

                        // This treats the group as declined permanently only when no rationale is
                        // due for its first permission and the group was asked for at least once.
                        // Android also reports no rationale before the first request, so the
                        // stored flag separates "never asked" from "declined permanently". The key
                        // includes the group name, for example
                        // "at_least_once_asked_for_permission_group_LOCATION".
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionGroup.getPermissions()[0]) && QuameraApplication.getBoolean("at_least_once_asked_for_permission_group_" + permissionGroup.getName(), false)) {
                            Log.d(TAG, "OnPermissionDeclinedPermanently");
                            boolean showDialogAutomatically = listener.onPermissionGroupDeclinedPermanently(permissionName);
                            if (showDialogAutomatically) {
                                RequestPermissionsListener requestPermissionsListener = (RequestPermissionsListener) activity;
                                // Only the positive button leads to the settings. Any other way of
                                // closing the dialog is reported as declined.
                                boolean shown = requestPermissionsListener.showGrantPermissionsManuallyDialog(permissionName, i -> {
                                    if (i == DialogInterface.BUTTON_POSITIVE) {
                                        goToAppSettings();
                                        listener.onWentToSettings(permissionName);
                                    } else {
                                        listener.onPermissionGroupDeclined(permissionName);
                                    }
                                    action.callDone();
                                });
                                // If the activity could not show the dialog, the user is taken
                                // straight to the settings.
                                if (!shown) {
                                    goToAppSettings();
                                    listener.onWentToSettings(permissionName);
                                    action.callDone();
                                }
                            } else {
                                // When the listener declines to show the dialog, no further
                                // callback follows. The listener must report the outcome itself,
                                // as SimplePermissionsListener does.
                                action.callDone();
                            }
                            return;
                        }
                        Log.d(TAG, "OnNoPermission");
                        boolean showDialogAutomatically = listener.onPermissionGroupNotYetGranted(permissionName);
                        if (showDialogAutomatically) {
                            // The flag is stored before the request, so a later denial is
                            // recognised as permanent on the next check.
                            QuameraApplication.commitBoolean("at_least_once_asked_for_permission_group_" + permissionGroup.getName(), true);
                            RequestPermissionsListener requestPermissionsListener = (RequestPermissionsListener) activity;
                            requestPermissionsListener.requestPermissions(permissionGroup.getPermissions(), permissionGroup.getRequestCode(), (requestCode, permissions, grantResults) -> {
                                // Results are accepted only when the request code matches, both
                                // arrays have the group's length, and every returned permission
                                // belongs to the group. Any mismatch is reported as declined.
                                if (requestCode != permissionGroup.getRequestCode()) {
                                    Log.d(TAG, "Wrong onRequestPermissionsResult data: OnPermissionDeclined");
                                    listener.onPermissionGroupDeclined(permissionName);
                                    action.callDone();
                                    return;
                                }

                                if (permissions.length != permissionGroup.getPermissions().length || grantResults.length != permissionGroup.getPermissions().length) {
                                    Log.d(TAG, "Wrong onRequestPermissionsResult data: OnPermissionDeclined");
                                    listener.onPermissionGroupDeclined(permissionName);
                                    action.callDone();
                                    return;
                                }

                                for (String permission : permissions) {
                                    boolean anyPermission = false;
                                    for (String permissionBoolean : permissionGroup.getPermissions()) {
                                        if (permission.equals(permissionBoolean)) {
                                            anyPermission = true;
                                            break;
                                        }
                                    }
                                    if (!anyPermission) {
                                        Log.d(TAG, "Wrong onRequestPermissionsResult data: OnPermissionDeclined");
                                        listener.onPermissionGroupDeclined(permissionName);
                                        action.callDone();
                                        return;
                                    }
                                }

                                boolean allPermissionsGranted2 = true;
                                // The group counts as granted only if every permission in it was
                                // granted.
                                for (int grantResult : grantResults) {
                                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                        allPermissionsGranted2 = false;
                                        break;
                                    }
                                }

                                if (allPermissionsGranted2) {
                                    Log.d(TAG, "OnPermissionGranted");
                                    listener.onPermissionGroupGranted(permissionName);
                                } else {
                                    Log.d(TAG, "OnPermissionDeclined");
                                    listener.onPermissionGroupDeclined(permissionName);
                                }
                                action.callDone();
                            });
                            // The result may arrive after this log, through the callback above.
                            Log.d(TAG, "Permissions of group " + permissionGroup.getName() + " requested");
                        } else {
                            // The listener chose not to ask, so only the queue is released here.
                            action.callDone();
                        }
                    }
                });
            }
        });
    }
}
