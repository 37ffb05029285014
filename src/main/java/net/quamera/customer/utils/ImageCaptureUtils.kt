/*
 * Runs one image acquisition flow at a time: the user picks from camera or gallery, the image is
 * optionally cropped or scaled, and the final file paths are handed to a callback.
 * startImageCapture resets the object's shared state (crop mode, type, configuration, ready list,
 * multi-mode cursor) and registers an ActivityResultProcessor on the activity. Gallery picks come
 * back through launchers registered beforehand, while camera and crop-screen results come back
 * through that processor. Each picked uri goes through processNotYetCroppedImageUri, and each
 * resulting path lands in imagesReady. In multi mode, handleReadyImagePath walks the picked uris
 * one by one, and finishProcessWithResult then unregisters the processor and calls the type's
 * callbacks.
 */
package net.quamera.customer.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.util.Consumer
import java.io.File
import java.io.Serializable
import java.util.concurrent.Executors
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.android.utils.bitmap.BitmapUtils
import net.quamera.customer.basic.android.utils.file.FileUtils
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.constants.FileConstants
import net.quamera.customer.data.ImageCropMode
import net.quamera.customer.mvvm.images.ImageCropViewModel

/**
 * Util class for handling capture image flows: picking images from the gallery or the camera,
 * optional cropping and delivering the ready image paths.
 * Activity results are handled by a processor registered on the activity, so no activity
 * has to override onActivityResult.
 */
object ImageCaptureUtils {

    /**
     * Passed to PickMultipleVisualMedia as maxItems, so a multi-selection returns at most six
     * uris.
     */
    private const val MAX_IMAGES_COUNT = 6

    /**
     * Longest side in pixels allowed in the no-crop path; larger bitmaps are scaled down before
     * saving.
     */
    const val MAX_IMAGE_DIMENSION = 2340

    /**
     * Quality passed to saveBitmapToUri together with FileConstants.IMAGE_COMPRESS_FORMAT.
     */
    const val COMPRESS_QUALITY = 90

    /**
     * Replaced on each startImageCapture; only MODE_NO_CROPPING with addCropOption false skips the
     * crop screen.
     */
    private var imageCropMode: ImageCropMode = ImageCropMode.MODE_CIRCLE

    /**
     * Placeholder with a no-op callback until startImageCapture sets it; it picks which callback
     * finishProcessWithResult calls and whether handleReadyImagePath advances the multi cursor.
     */
    private var type: Type = Type.Single {}

    /**
     * The caller's instance is kept as is, so the multi-mode edits in processImageUriWithCropping
     * change the caller's object.
     */
    private var extraConfiguration: ExtraConfiguration = ExtraConfiguration()

    /**
     * Paths collected during the current flow; it is cleared only in startImageCapture, and Single
     * mode delivers just its first entry.
     */
    internal val imagesReady = mutableListOf<String>()

    /**
     * Kept so that clearActivityImageProcessor removes exactly the instance that startImageCapture
     * registered.
     */
    private var activityResultProcessor: ActivityResultProcessor? = null

    /**
     * Used only in multi image mode, keeps index of currently processed image
     */
    private var uriIndexForMultiMode = 0

    /**
     * Used only in multi image mode, keep list of picked uri to process
     */
    private var urisForMultiMode: List<Uri> = emptyList()

    /**
     * Must be called while the activity is being set up, because registerForActivityResult has to
     * run before the activity is started.
     */
    fun createImageSingleLauncher(
        activity: BaseActivity,
    ) = activity.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) { uri ->
        if (uri != null) {
            // A gallery image is processed with imageSourceCamera false.
            processNotYetCroppedImageUri(activity, uri, false)
        } else {
            // The picker returns null on cancel; finishing then calls onDismiss unless imagesReady
            // already holds a path.
            finishProcessWithResult(activity)
        }
    }

    /**
     * Multi-selection picker; a cancel delivers an empty list.
     */
    fun createImageMultiLauncher(
        activity: BaseActivity,
    ) = activity.registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(
            maxItems = MAX_IMAGES_COUNT,
        ),
    ) { uris ->
        uriIndexForMultiMode = 0
        // Only the first uri is processed here; handleReadyImagePath pulls the next one after each
        // image is done, using uriIndexForMultiMode as the cursor.
        urisForMultiMode = uris

        uris.firstOrNull()
            ?.let { uri ->
                processNotYetCroppedImageUri(activity, uri, false)
            }
            ?: finishProcessWithResult(activity)
    }

    /**
     * JvmOverloads gives Java callers overloads for the defaulted mode and extraConfiguration
     * parameters.
     */
    @JvmOverloads
    @JvmStatic
    fun startImageCapture(
        activity: BaseActivity,
        type: Type,
        imageCropMode: ImageCropMode,
        mode: Mode = Mode.SELECT,
        extraConfiguration: ExtraConfiguration = ExtraConfiguration(),
    ) {
        this.imageCropMode = imageCropMode
        this.type = type
        this.extraConfiguration = extraConfiguration
        // Drops paths left from the previous flow, which otherwise would be delivered again.
        imagesReady.clear()

        uriIndexForMultiMode = 0
        urisForMultiMode = emptyList()

        // The processor keeps this activity and type; camera results and crop-screen exits reach
        // the flow only through it.
        val processor = ActivityResultProcessor(activity, type)
        activity.addOnActivityResultProcessor(processor)
        activityResultProcessor = processor

        // SELECT shows a two-button dialog; its onDismiss finishes the flow, and since imagesReady
        // was just cleared, that ends in type.onDismiss when nothing has been added yet.
        when (mode) {
            Mode.CAMERA_ONLY -> checkPermissionsAndStartCameraActivity(activity)
            Mode.GALLERY_ONLY -> startImagePickerActivity(activity, type)
            else -> {
                activity.navigateTo(
                    another = ConfirmDialogEntryDataObject(
                        image = null,
                        header = null,
                        paragraph = null,
                        firstButton = ConfirmDialogEntryDataObject.ButtonData(
                            text = activity.getString(R.string.account_photo_camera),
                            type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                            onClick = {
                                checkPermissionsAndStartCameraActivity(activity)
                            },
                        ),
                        secondButton = ConfirmDialogEntryDataObject.ButtonData(
                            text = activity.getString(R.string.account_photo_library),
                            type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                            onClick = {
                                startImagePickerActivity(activity, type)
                            },
                        ),
                        onDismiss = {
                            finishProcessWithResult(activity)
                        },
                    ),
                )
            }
        }
    }

    private fun checkPermissionsAndStartCameraActivity(activity: BaseActivity) {
        // Declining the permission ends the flow, so the registered processor is removed and
        // onDismiss fires.
        PermissionUtils.checkPermissionAndRun(
            activity = activity,
            permissionGroup = PermissionGroup.CAMERA,
            onGranted = { startCameraActivity(activity) },
            onDeclined = { finishProcessWithResult(activity) },
        )
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun startCameraActivity(activity: BaseActivity) {
        // The capture file is requested with clearIfExisted true before launching; the processor
        // later reopens the same file name without clearing it.
        val file = getFileForCameraCapture(
            context = activity,
            clearIfExisted = true,
        )
        // The camera app writes the photo to this uri through EXTRA_OUTPUT, and the read/write
        // grant flags give it access.
        val uri = FileUtils.getExternalUriForExternalFile(activity, file)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }

        // With no app to handle ACTION_IMAGE_CAPTURE, the flow ends at once instead of waiting for
        // a result that never comes.
        if (cameraIntent.resolveActivity(activity.packageManager) == null) {
            finishProcessWithResult(activity)

            return
        }

        activity.postDelayedAction(0) {
            // Putting the output uri in clipData makes the grant flags apply to it; the request
            // code is what ActivityResultProcessor matches later.
            cameraIntent.clipData = ClipData.newRawUri("", uri)
            activity.startActivityForResult(cameraIntent, NavigationUtilsOld.RequestImage.FromCamera.REQUEST)
        }
    }

    private fun startImagePickerActivity(activity: BaseActivity, type: Type) {
        // A failure to launch the picker is recorded and ends the flow rather than leaving it
        // open.
        ExceptionUtils.runCatchingWithCrashRecording {
            activity.startImagePickerAction(type)
        }.onFailure { finishProcessWithResult(activity) }
    }

    /**
     * Chooses between the direct scale-and-save path and the crop screen, following the flow's
     * crop mode and addCropOption.
     */
    private fun processNotYetCroppedImageUri(
        activity: BaseActivity,
        imageUri: Uri,
        imageSourceCamera: Boolean,
    ) = if (imageCropMode == ImageCropMode.MODE_NO_CROPPING && !extraConfiguration.addCropOption) {
        processImageUriWhenNoCropping(activity, imageUri)
    } else {
        processImageUriWithCropping(activity, imageUri, imageSourceCamera)
    }

    private fun processImageUriWhenNoCropping(activity: BaseActivity, imageUri: Uri) {
        activity.showProgressDialog()
        // Read on the UI thread: in multi mode the index names this image's file.
        val multiIndex = if (type is Type.Multi) uriIndexForMultiMode else null

        // Decoding, scaling and saving run on a new single-thread executor, off the UI thread,
        // while the progress dialog is shown.
        Executors.newSingleThreadExecutor().execute {
            val context: Context = activity

            // A bitmap that cannot be loaded leaves scaledBitmapUri null, so no path is added and
            // the chain still moves on.
            val bitmap = BitmapUtils.loadBitmapFromUri(context, imageUri)

            var scaledBitmapSaveResult = false

            val scaledBitmapUri = bitmap?.let {
                val scaledBitmap = BitmapUtils.scaleBitmapToMaxDimensionIfNeeded(bitmap, MAX_IMAGE_DIMENSION)

                val scaledImageFileToUpdate =
                    if (multiIndex != null) {
                        // One file per picked image. The timestamp counts whole seconds, so the
                        // index keeps images saved within the same second apart.
                        FileUtils.getTimestampedPrivateFile(context).let { file ->
                            File(file.parentFile, "${file.nameWithoutExtension}_$multiIndex.jpg")
                        }
                    } else if (extraConfiguration.saveImageInTimestampedFile) {
                        // Outside multi mode, either a fresh timestamped file or the fixed
                        // NOT_CROPPED_IMAGE file is used; the fixed name means every save goes to
                        // the same file.
                        FileUtils.getTimestampedPrivateFile(context)
                    } else {
                        FileUtils.getPrivateFile(
                            context,
                            FileConstants.FileName.NOT_CROPPED_IMAGE,
                            true,
                        )
                    }
                val scaledImageUri = Uri.fromFile(scaledImageFileToUpdate)

                // If saving fails, the flag stays false and the path is dropped on the UI thread
                // below.
                scaledBitmapSaveResult = BitmapUtils.saveBitmapToUri(
                    context = context,
                    bitmap = scaledBitmap,
                    uri = scaledImageUri,
                    format = FileConstants.IMAGE_COMPRESS_FORMAT,
                    quality = COMPRESS_QUALITY,
                    addExif = true,
                )

                // Copies Exif data from the source into the saved file and records the scaled
                // width and height.
                BitmapUtils.copyExifBetweenUris(
                    sourceUri = imageUri,
                    targetUri = scaledImageUri,
                    width = scaledBitmap.width,
                    height = scaledBitmap.height,
                )

                scaledImageUri
            }

            // Continues on the UI thread, where handleReadyImagePath may start processing the next
            // multi-mode uri.
            activity.runOnUiThread {
                activity.hideProgressDialog()
                handleReadyImagePath(
                    activity = activity,
                    imagePath = scaledBitmapUri?.takeIf { scaledBitmapSaveResult }?.path,
                )
            }
        }
    }

    /**
     * Opens the crop screen; retake is allowed for Single flows and camera images, but not for
     * multi-mode gallery images.
     */
    private fun processImageUriWithCropping(
        activity: BaseActivity,
        imageUri: Uri,
        imageSourceCamera: Boolean,
    ) {
        val imagePath = imageUri.toString()
        // These locals point to the same objects as the fields, so the apply below changes the
        // shared configuration.
        val imageCropMode = imageCropMode
        val extraConfiguration = extraConfiguration

        if (type is Type.Multi && !imageSourceCamera) {
            extraConfiguration.apply {
                saveImageInTimestampedFile = true
                // Example: three uris at index 1 give a title formatted with 2 and 3 and a
                // next-photo button; at index 2 the button reads continue; with one uri the button
                // text is empty.
                customCropTitleText = activity.getString(R.string.multiple_photos_crop_title).formatSafe(uriIndexForMultiMode + 1,
                    urisForMultiMode.size,
                )
                customCropConfirmButtonText =
                    if (urisForMultiMode.size > 1) {
                        activity.getString(
                            if (urisForMultiMode.size > uriIndexForMultiMode + 1) {
                                R.string.multiple_photos_crop_next_photo
                            } else {
                                R.string.continue_label
                            },
                        )
                    } else {
                        ""
                    }
            }
        }

        (type is Type.Single || imageSourceCamera)
            .let { isSingleMode ->
                activity.navigateWithDelayTo(
                    ImageCropViewModel.EntryDataObject(
                        sourceImagePath = imagePath,
                        mode = imageCropMode,
                        imageSourceCamera = imageSourceCamera,
                        extraConfiguration = extraConfiguration,
                        retakeEnabled = isSingleMode,
                    ),
                    0,
                )
            }
    }

    /**
     * Null or empty paths are skipped. In multi mode the cursor is advanced first: with two uris,
     * after the first image index 1 exists and is processed, and after the second index 2 is out
     * of range, so the flow finishes.
     */
    private fun handleReadyImagePath(activity: BaseActivity, imagePath: String?) {
        imagePath?.letNotEmpty {
            imagesReady.add(it)
        }

        val allowProcessWithResult =
            when (type) {
                is Type.Multi -> (++uriIndexForMultiMode).let {
                    urisForMultiMode.getOrNull(index = it)
                        ?.let { uri ->
                            processNotYetCroppedImageUri(activity, uri, false)

                            false
                        }
                        ?: true
                }

                is Type.Single -> true
            }

        if (allowProcessWithResult) {
            finishProcessWithResult(activity)
        }
    }

    /**
     * Receives (requestCode, resultCode, data) triples from BaseActivity and sends them into the
     * capture flow.
     */
    private class ActivityResultProcessor(
        private val activity: BaseActivity,
        private val type: Type,
    ) : Consumer<Triple<Int, Int, Intent?>> {

        override fun accept(value: Triple<Int, Int, Intent?>) {
            processActivityResult(
                requestCode = value.first,
                resultCode = value.second,
                data = value.third,
                activity = activity,
            )
        }

        private fun processActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            activity: BaseActivity,
        ) {
            when (
                val exitObject = data?.let {
                    // The crop screen returns its ImageCropViewModel.ExitDataObject under the
                    // "exit_data_object" extra; a result without one falls through to the camera
                    // branch.
                    IntentCompat.getSerializableExtra(it, "exit_data_object", BaseExitDataObject::class.java)
                }
            ) {
                // When it's the image crop result
                is ImageCropViewModel.ExitDataObject -> exitObject.let { exitDataObject ->
                    if (exitDataObject.doRetake) {
                        // A retake reopens the same source, and the processor stays registered for
                        // the next result.
                        if (exitDataObject.imageSourceCamera) {
                            checkPermissionsAndStartCameraActivity(activity)
                        } else {
                            startImagePickerActivity(activity, type)
                        }
                    } else {
                        // A null cropped path is skipped by handleReadyImagePath, but multi mode
                        // still moves on to the next uri.
                        handleReadyImagePath(activity, exitDataObject.croppedImagePath)
                    }
                }

                // When it's the camera result
                else -> {
                    // Only the camera request code is handled, so results from other requests do
                    // nothing here.
                    if (requestCode == NavigationUtilsOld.RequestImage.FromCamera.REQUEST) {
                        if (resultCode == Activity.RESULT_OK) {
                            // Falls back to the camera capture file when the result carries no uri
                            val uri: Uri? = data?.data
                            // clearIfExisted false keeps the photo the camera app just wrote to
                            // the EXTRA_OUTPUT file.
                            val imageUri: Uri = uri ?: getFileForCameraCapture(
                                context = activity,
                                clearIfExisted = false,
                            ).run { Uri.fromFile(this) }

                            processNotYetCroppedImageUri(activity, imageUri, true)
                        } else {
                            // A cancelled or failed camera capture ends the flow, which leads to
                            // onDismiss when nothing was collected.
                            finishProcessWithResult(activity)
                        }
                    }
                    // Other request codes are ignored here
                }
            }
        }
    }

    private fun finishProcessWithResult(activity: BaseActivity) {
        // The processor is removed before the callbacks run, so results that arrive later are no
        // longer handled by this flow.
        clearActivityImageProcessor(activity)

        if (imagesReady.isNotEmpty()) {
            when (val localType = type) {
                is Type.Single -> localType.onImageReady(imagesReady.first())
                is Type.Multi -> localType.onImagesReady(imagesReady)
            }
        } else {
            type.onDismiss?.invoke()
        }
    }

    private fun clearActivityImageProcessor(activity: BaseActivity) {
        // Removal runs in a posted action, and it reads activityResultProcessor when that action
        // runs, not when it is posted.
        activity.postDelayedAction(0) {
            activityResultProcessor?.let {
                activity.removeOnActivityResultProcessor(it)
            }
            activityResultProcessor = null
        }
    }

    /**
     * The file name is shared by the camera launch and the fallback read, so both refer to the
     * same file.
     */
    private fun getFileForCameraCapture(
        context: Context,
        clearIfExisted: Boolean,
    ) = FileUtils.getExternalPicturesFile(
        context = context,
        fileName = FileConstants.FileName.EXTERNAL_PICTURE_CAPTURE_FROM_CAMERA,
        clearIfExisted = clearIfExisted,
    )

    /**
     * onDismiss is optional and is called only when a flow ends with no collected paths.
     */
    sealed class Type(val onDismiss: (() -> Unit)?) {
        class Single @JvmOverloads constructor(onDismiss: (() -> Unit)? = null, val onImageReady: (String) -> Unit) :
            Type(onDismiss)

        class Multi @JvmOverloads constructor(onDismiss: (() -> Unit)? = null, val onImagesReady: (List<String>) -> Unit) :
            Type(onDismiss)
    }

    /**
     * Serializable because it is passed inside the crop screen's EntryDataObject; the var fields
     * are changed in multi mode.
     */
    data class ExtraConfiguration @JvmOverloads constructor(
        var saveImageInTimestampedFile: Boolean = false,
        var customCropTitleText: String? = null,
        val customCropBottomText: String? = null,
        var customCropConfirmButtonText: String? = null,
        /**
         * With MODE_NO_CROPPING, still shows the crop screen (free aspect) so the user may crop.
         */
        val addCropOption: Boolean = false,
    ) : Serializable

    /**
     * Picks the flow's entry point: SELECT shows the chooser dialog, while the others go straight
     * to the camera or the gallery.
     */
    enum class Mode {
        SELECT,
        CAMERA_ONLY,
        GALLERY_ONLY,
    }
}
