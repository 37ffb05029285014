/*
 * Gathers identifiers for this app install from six storage places: the internal files and cache
 * directories, the app-specific external files and cache directories, the public Documents
 * directory and a private SharedPreferences file. Each lookup reads an existing value first and
 * only writes a new one when none is found, so a value stored by an earlier run is reused while
 * that storage keeps it. RunImpl first records whether the READ_GSERVICES permission is held, then
 * runs every lookup through SafeExecutor and collects the results into a SavedUuids message set on
 * the returned UuidTask.
 */
package com.sytalor.library.internal.tasks.early;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.sytalor.library.internal.Impl;
import com.sytalor.library.internal.JavaTask;
import com.sytalor.library.internal.SafeExecutor;
import com.sytalor.library.internal.loggers.ErrorReportHub;
import com.sytalor.library.internal.uuid.UuidFileHelper;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import device.protobuf.android.SavedUuidsBuilder;
import device.protobuf.android.UuidTaskBuilder;
import device.protobuf.android.UuidTaskOuterClass$SavedUuids;
import device.protobuf.android.UuidTaskOuterClass$UuidTask;

public class UuidTask extends JavaTask {
    /**
     * Set by RunImpl from isGServicesPermissionGranted; if that check throws, it keeps its initial
     * false.
     */
    Boolean gservices_permission_granted = false;

    /**
     * Names for the stored identifiers: the first six are file or preference-file names passed
     * with a root to UuidFileHelper or to getSharedPreferences, and the last is the key inside
     * that preference file. Changing any of them means later runs no longer find values stored
     * under the old name.
     */
    final String UUID_FILES_DIR = "android" + "59985e58fa71";
    final String UUID_CACHE_DIR = "android" + "e987493f2224";
    final String UUID_EXTERNAL_FILES_DIR = "android" + "4d061bff2212";
    final String UUID_EXTERNAL_CACHE_DIR = "android" + "3b7a3ded6ddc";
    final String UUID_EXTERNAL_STORAGE_DIR = "android" + "8abafdafa60e";
    final String UUID_SHARED_PREFERENCE_DIR = "android" + "b93ae2ed53cb";
    final String UUID_SHARED_PREFERENCE_KEY = "android" + "d85ea22ca045";

    /**
     * True only when READ_GSERVICES is granted to this app, as ContextCompat reports against
     * PackageManager.PERMISSION_GRANTED.
     */
    public boolean isGServicesPermissionGranted() {
        return ContextCompat.checkSelfPermission(Impl.context,
                "com.google.android.providers.gsf.permission.READ_GSERVICES") == PackageManager.PERMISSION_GRANTED;
    }

    /** For API 1 */
    private String uuidFilesDir() throws IOException {
        File rootDir = Impl.context.getFilesDir();

        // Read first and write only when nothing is found, so a value stored by an earlier run is
        // returned instead of a new one; each file-based lookup below follows the same
        // read-then-write order.
        String retVal = UuidFileHelper.readUuidFromFile(rootDir, UUID_FILES_DIR);
        if (retVal == null) {
            retVal = UuidFileHelper.writeUuidToFile(rootDir,UUID_FILES_DIR);
        }

        return retVal;
    }

    /** For API 1 */
    private String uuidCacheDir() throws IOException {
        File cacheDir = Impl.context.getCacheDir();

        String retVal = UuidFileHelper.readUuidFromFile(cacheDir, UUID_CACHE_DIR);
        if (retVal == null) {
            retVal = UuidFileHelper.writeUuidToFile(cacheDir, UUID_CACHE_DIR);
        }

        return retVal;
    }

    /** For API 8 */
    private String uuidExternalFilesDir() throws IOException {
        // App-specific external storage is used only in state MEDIA_MOUNTED or
        // MEDIA_MOUNTED_READ_ONLY; in any other state this returns null without touching files.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            // The Documents subfolder of the app's external files directory is the root for this
            // identifier.
            File rootDir = Impl.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

            String retVal = UuidFileHelper.readUuidFromFile(rootDir, UUID_EXTERNAL_FILES_DIR);
            if (retVal == null) {
                retVal = UuidFileHelper.writeUuidToFile(rootDir, UUID_EXTERNAL_FILES_DIR);
            }

            return retVal;
        }

        return null;
    }

    /** For API 8 */
    private String uuidExternalCacheDir() throws IOException {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            File rootDir = Impl.context.getExternalCacheDir();

            String retVal = UuidFileHelper.readUuidFromFile(rootDir, UUID_EXTERNAL_CACHE_DIR);
            if (retVal == null) {
                retVal = UuidFileHelper.writeUuidToFile(rootDir, UUID_EXTERNAL_CACHE_DIR);
            }

            return retVal;
        }

        return null;
    }

    /** For API 1*/
    private String uuidSharedPref() {
        SharedPreferences settings =
                Impl.context.getSharedPreferences(UUID_SHARED_PREFERENCE_DIR, Context.MODE_PRIVATE);
        // The null default separates a missing key from any stored string, so a stored value is
        // returned as is.
        String retVal = settings.getString(UUID_SHARED_PREFERENCE_KEY, null);
        if (retVal != null) return retVal;

        // No stored value yet: generate one and persist it.
        SharedPreferences settings2 =
                Impl.context.getSharedPreferences(UUID_SHARED_PREFERENCE_DIR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings2.edit();
        // Only reached when no value is stored: a random UUID is created, and commit() writes it
        // synchronously before the value is returned.
        retVal = UUID.randomUUID().toString();
        editor.putString(UUID_SHARED_PREFERENCE_KEY, retVal);

        // Commit the edits!
        editor.commit();
        return retVal;
    }

    private String uuidExternalStoragePublicDirectory() throws IOException {

        // Needs mounted or read-only-mounted external storage and both WRITE_EXTERNAL_STORAGE and
        // READ_EXTERNAL_STORAGE granted, otherwise returns null. The root is the shared public
        // Documents directory, not an app-specific one.
        if ((Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY))
                && ContextCompat.checkSelfPermission(Impl.context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(Impl.context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            File rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

            String retVal = UuidFileHelper.readUuidFromFile(rootDir, UUID_EXTERNAL_STORAGE_DIR);
            if (retVal == null) {
                retVal = UuidFileHelper.writeUuidToFile(rootDir,UUID_EXTERNAL_STORAGE_DIR);
            }

            return retVal;
        }

        return null;
    }

    @Override
    public MessageLiteOrBuilder RunImpl() {

        // A failing permission check is reported to ErrorReportHub and does not stop the
        // identifier lookups.
        try {
            gservices_permission_granted = isGServicesPermissionGranted();
        } catch (Exception e) {
            ErrorReportHub.report("UuidTask", "RunImpl", "Checking permission failed.", e);
        }

        UuidTaskBuilder uuidTaskBuilder = UuidTaskOuterClass$UuidTask.newBuilder();

        // Each lookup runs inside its own SafeExecutor call. If an exception still escapes this
        // block, it is reported and setSavedUuids is skipped, so the returned UuidTask carries no
        // SavedUuids.
        try {
            SavedUuidsBuilder savedUuidsBuilder = UuidTaskOuterClass$SavedUuids.newBuilder();
            savedUuidsBuilder.setFilesDir(SafeExecutor.ExecuteSafeString("UuidTask.java", 60,
                    () -> uuidFilesDir()));
            savedUuidsBuilder.setCacheDir(SafeExecutor.ExecuteSafeString("UuidTask.java", 62,
                    () -> uuidCacheDir()));
            savedUuidsBuilder.setExternalFilesDir(SafeExecutor.ExecuteSafeString("UuidTask.java", 64,
                    () -> uuidExternalFilesDir()));
            savedUuidsBuilder.setExternalCacheDir(SafeExecutor.ExecuteSafeString("UuidTask.java", 66,
                    () -> uuidExternalCacheDir()));
            // Only this lookup passes two more int arguments, 21 and 28, to SafeExecutor.
            savedUuidsBuilder.setExternalStoragePublicDir(SafeExecutor.ExecuteSafeString("UuidTask.java", 68,
                    () -> uuidExternalStoragePublicDirectory(), 21, 28));
            savedUuidsBuilder.setSharedPreferences(SafeExecutor.ExecuteSafeString("UuidTask.java", 70,
                    () -> uuidSharedPref()));
            uuidTaskBuilder.setSavedUuids(savedUuidsBuilder);
        } catch (Exception e) {
            ErrorReportHub.report("UuidTask", "RunImpl", "Saving UUID file failed.", e);
        }

        return uuidTaskBuilder.build();
    }

    /**
     * Serializes the message RunImpl returned; any other type fails the cast with
     * ClassCastException.
     */
    @Override
    public byte[] SerializeToProtoBinaryStream(MessageLiteOrBuilder message) {
        return ((UuidTaskOuterClass$UuidTask) message).toByteArray();
    }
}
