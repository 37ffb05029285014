package net.quamera.customer.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore.MediaColumns;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Stateless static helpers for media uris, streams, bitmaps and files; most failures are logged
 * and turned into null or 0 instead of being thrown.
 */
public final class Utils {

    /**
     * To prevent instantiation of this class
     */
    private Utils() {
    }

    /**
     * Media types
     */
    public enum MediaType {
        VIDEO,
        IMAGE,
        AUDIO,
    }

    /**
     * Utility method to get generic projection type which can be used later in {@link MediaColumns}.
     *
     * @param mediaType
     * @return
     */
    public static String getProjectionForMediaType(MediaType mediaType) {
        // A null mediaType throws NullPointerException from the switch itself; the default branch
        // is reached only by an enum constant not listed here.
        switch (mediaType) {
            case VIDEO:
                return MediaColumns.DATA;
            case IMAGE:
                return MediaColumns.DATA;
            case AUDIO:
                return MediaColumns.DATA;
            default:
                return null;
        }
    }

    /**
     * Extract file path from intent
     *
     * @param intent
     * @param context
     * @param mediaType
     * @return file path for file uris, the media's data column for content uris, null if not found
     */
    public static String getFileName(Intent intent, Context context, MediaType mediaType) {
        // Stays null for a null intent, a uri without a scheme, a scheme other than file or
        // content, an empty cursor, or any exception.
        String path = null;

        if (intent != null) {
            try {
                Uri uri = intent.getData();
                String mime = context.getContentResolver().getType(uri);

                // Just print for debug
                Log.d("Image", "uri = " + uri + " mime type = " + mime);

                if (uri != null) {
                    String scheme = uri.getScheme();
                    if (scheme != null) {
                        // File uris carry the path directly; for content uris the path is read
                        // from the media type's DATA column.
                        if (scheme.equals("file")) {
                            path = uri.getPath();
                        } else if (scheme.equals("content")) {
                            String[] projection = new String[]{getProjectionForMediaType(mediaType)};
                            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

                            if (cursor != null) {
                                // Cursors start before the first row, so moveToFirst is needed
                                // before reading; an empty result leaves path null.
                                if (cursor.getCount() != 0) {
                                    int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                                    cursor.moveToFirst();
                                    path = cursor.getString(column_index);
                                }
                                cursor.close();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure, including a missing DATA column reported by
                // getColumnIndexOrThrow, is only logged and the method returns null.
                e.printStackTrace();
            }
        }

        Log.d("Image", "return file name " + path);

        return path;
    }

    /**
     * Utility method to convert stream to {@link String}
     *
     * @param inputStream
     * @param encoding
     * @return
     */
    public static String streamToString(InputStream inputStream, String encoding) {
        // Returns null, not a partial string, when reading fails.
        BufferedReader reader = null;
        String ret = null;
        StringBuilder sb = new StringBuilder();

        try {
            // An unknown encoding name throws UnsupportedEncodingException, which is an
            // IOException, so it also yields null.
            reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
            String line = null;

            String newLine = System.getProperty("line.separator");
            if (newLine == null)
                newLine = "\n";

            // Every line, including the last, gets a separator appended, e.g. "a\r\nb" becomes
            // "a\nb\n" where the separator is "\n".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append(newLine);
            }

            ret = sb.toString();

        } catch (IOException exception) {
            exception.printStackTrace();

        } finally {
            // Closing the reader also closes the wrapped inputStream, so the caller must not reuse
            // it.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

        }

        return ret;
    }

    /**
     * Compare two objects, works also when either of them is null.
     *
     * @param obj1
     * @param obj2
     * @return
     */
    public static boolean equals(Object obj1, Object obj2) {
        // Null equals only null; otherwise obj1.equals decides, so an asymmetric equals can give
        // different results depending on argument order.
        return ((obj1 != null && obj2 != null && obj1.equals(obj2)) ||
                (obj1 == null && obj2 == null));
    }

    /**
     * Simple rotation of bitmap by angle in degrees.
     *
     * @param bitmap
     * @param angleInDegrees
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angleInDegrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angleInDegrees);

        // The true flag filters pixels while transforming; for 90 or 270 degrees width and height
        // swap, e.g. 400x300 becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Get photo orientation in degrees.
     *
     * @param intent
     * @param context
     * @param mediaType
     * @return
     */
    public static int getPhotoOrientation(Intent intent, Context context, MediaType mediaType) {
        // Degrees as read from MediaStore; -1 marks a failed query and triggers the EXIF fallback
        // below.
        int orientation = 0;
        Cursor cursor = null;

        try {
            Uri data = intent.getData();
            // A null intent, a null uri, a null cursor or an empty cursor throws here or on the
            // next lines and is caught into -1.
            cursor = context.getContentResolver().query(data, new String[]{MediaColumns.ORIENTATION}, null, null, null);
            cursor.moveToFirst();
            orientation = cursor.getInt(0);
        } catch (Exception ex) {
            orientation = -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // When the orientation can't be read from the content resolver, fall back to the
        // EXIF metadata of the file.
        if (orientation == -1) {
            // Get image path
            String filePath = getFileName(intent, context, mediaType);

            File imageFile = filePath != null ? new File(filePath) : null;
            orientation = getPhotoOrientationFromExif(imageFile);
        }

        return orientation;
    }

    /**
     * Read EXIF tags and give orientation in degrees, 0 if it can't be read.
     *
     * @param imageFile
     * @return
     */
    public static int getPhotoOrientationFromExif(File imageFile) {
        // 0 is also the result for a missing tag, mirrored or transposed orientations, and any
        // other value.
        int orientation = 0;

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imageFile.getAbsolutePath());
            final String orientationStr = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing tag gives null and parseInt throws, which the catch turns into 0.
            int orientationInt = Integer.parseInt(orientationStr);

            if (orientationInt == ExifInterface.ORIENTATION_ROTATE_90) {
                orientation = 90;
            } else if (orientationInt == ExifInterface.ORIENTATION_ROTATE_180) {
                orientation = 180;
            } else if (orientationInt == ExifInterface.ORIENTATION_ROTATE_270) {
                orientation = 270;
            } else if (orientationInt == ExifInterface.ORIENTATION_NORMAL) {
                orientation = 0;
            }
        } catch (Exception ex) {
            // Ignore if anything goes wrong
        }

        return orientation;
    }

    /**
     * Copy input stream to file.
     *
     * @param inputStream
     * @param destFile
     */
    public static void copyInputStreamToFile(InputStream inputStream, File destFile) {
        OutputStream out = null;

        try {
            out = new FileOutputStream(destFile);
            byte[] buf = new byte[1024];
            int len;

            // Stops at end of stream, where read returns -1; only the len bytes filled in each
            // pass are written from the reused buffer.
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

        } catch (Exception ex) {
            // A failure leaves destFile partly written and is only logged.
            ex.printStackTrace();
        } finally {
            // The caller's inputStream is closed here too, whether or not the copy succeeded.
            try {
                if (out != null) {
                    out.close();
                }
                inputStream.close();
            } catch (IOException ioex) {
                ioex.printStackTrace();
            }
        }
    }

}
