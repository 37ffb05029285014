/*
 * Resolves File paths in the app's private directory and its external pictures directory,
 * optionally deleting an existing file first. It builds timestamped .jpg names and turns files
 * into FileProvider content URIs. When FileProvider rejects a file, getExternalUriForExternalFile
 * copies it into a cache subdirectory and requests a URI for the copy. No file is created here;
 * only paths are returned.
 */
package net.quamera.customer.basic.android.utils.file

import android.content.Context
import android.net.Uri
import android.os.Environment

import androidx.core.content.FileProvider

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar

import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.customer.basic.logic.utils.constants.FileConstants

object FileUtils {

    private const val PRIVATE_FILES_TAG = "quamera_biz_private_files"

    @JvmStatic
    fun getPrivateFile(context: Context, fileName: FileConstants.FileName, clearIfExisted: Boolean): File {
        val file = getPrivateFile(context, fileName.fileNameString)

        // Deleting only removes old content. The returned File does not exist until a caller
        // writes to it.
        if (clearIfExisted) {
            tryDeleteFile(file)
        }

        return file
    }

    @JvmStatic
    fun getExternalPicturesFile(
        context: Context,
        fileName: FileConstants.FileName,
        clearIfExisted: Boolean
    ): File {
        val file = getExternalPicturesFile(context, fileName.fileNameString)

        if (clearIfExisted) {
            tryDeleteFile(file)
        }

        return file
    }

    @JvmStatic
    fun getTimestampedPrivateFile(context: Context): File {
        // Names have one-second resolution, so two calls within the same second give the same
        // path.
        return getPrivateFile(context, "${getTimeStamp()}.jpg")
    }

    @JvmStatic
    fun getTimestampedExternalPicturesFile(context: Context): File {
        return getExternalPicturesFile(context, "${getTimeStamp()}.jpg")
    }


    @JvmStatic
    fun getExternalUriForExternalFile(context: Context, externalFile: File): Uri? {
        val authority = context.applicationContext.packageName + ".provider"

        try {
            return FileProvider.getUriForFile(context, authority, externalFile)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()

            val cacheDirectory = File(context.cacheDir, "workaround_cache")

            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdirs()
            }

            val copiedFile = File(cacheDirectory, externalFile.name)

            var copiedUri: Uri? = null
            if (copy(externalFile, copiedFile)) {
                ExceptionUtils.runSafeWithCrashRecording {
                    copiedUri = FileProvider.getUriForFile(context, authority, copiedFile)
                }
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return copiedUri
        }
    }

    @JvmStatic
    fun getTimeStamp(): String {
        // Uses the default locale and time zone and gives 15 characters: year, month and day, an
        // underscore, then 24-hour hours, minutes and seconds.
        return SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().time)
    }

    private fun getPrivateFile(context: Context, fileName: String): File {
        val directory = context.getDir(PRIVATE_FILES_TAG, Context.MODE_PRIVATE)
        return File(directory, fileName)
    }

    private fun getExternalPicturesFile(context: Context, fileName: String): File {
        // getExternalFilesDir returns null when shared storage is unavailable. In that case File
        // treats fileName as a relative path.
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File(directory, fileName)
    }

    @JvmStatic
    fun tryDeleteFile(file: File) {
        try {
            // The false result of delete is ignored, so a file that could not be removed goes
            // unreported.
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun copy(src: File?, dst: File?): Boolean {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        try {
            inputStream = FileInputStream(src)
            outputStream = FileOutputStream(dst)
            val buffer = ByteArray(1024)
            var bytesRead: Int

            // Copies in 1024-byte chunks until read returns -1 at end of stream. An empty source
            // still returns true and leaves an empty destination, which FileOutputStream creates
            // or truncates.
            bytesRead = inputStream.read(buffer)
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bytesRead)
                bytesRead = inputStream.read(buffer)
            }

            return true

        } catch (e: Exception) {
            // A null or unopenable src or dst fails in the stream constructors and ends here with
            // false.
            e.printStackTrace()
            return false
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
