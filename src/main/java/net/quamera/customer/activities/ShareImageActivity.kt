/*
 * Shows one image and lets the user share it to several messaging and social targets or download
 * it to the Pictures folder, reporting each finished download with a toast. onCreateWithData
 * copies the entry data into fields and wires the views, and when business details are missing but
 * an id is given it fetches them asynchronously. The click handlers read those fields at click
 * time, so details that arrive later still reach the Twitter share and the download file name.
 * Download ids are collected when a download starts and matched by a receiver that is registered
 * only between onStart and onStop.
 */
package net.quamera.customer.activities

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.CursorIndexOutOfBoundsException
import android.os.Bundle
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.databinding.ActivityShareImageBinding
import net.quamera.customer.lib.connection.ConnectionHandlerAsync
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.utils.ThumbnailsUtils
import net.quamera.customer.utils.DownloadUtils
import net.quamera.customer.basic.android.utils.file.FileUtils
import net.quamera.customer.utils.GlideModule
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.ShareUtils
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.customer.views.header.TextHeaderView

class ShareImageActivity : BaseShareActivity<ShareImageActivity.EntryDataObject>() {

    private lateinit var binding: ActivityShareImageBinding

    /**
     * When set, its non-empty image and business name take priority over imageUrl and
     * businessDetails.
     */
    private var inspiration: BusinessImage? = null
    private var imageUrl: String? = null
    private var businessDetails: BusinessDetails? = null
    private lateinit var downloadManager: DownloadManager
    /**
     * Ids of downloads started from this screen; completion broadcasts for any other id are
     * ignored, and entries are never removed.
     */
    val downloadsIds: MutableSet<Long> = mutableSetOf()

    companion object {
        private const val DOWNLOAD_DIRECTORY = "Quamera"
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                onBackPressed()
            }

            override fun onRightObjClicked() {
            }
        })

        // The preview uses a thumbnail derived from the same URL that every share and download
        // button sends.
        GlideModule.load(
            this,
            ThumbnailsUtils.getThumbnailImageUrl(this, getImageUrl()),
            binding.image
        )

        binding.sms.setOnClickListener {
            ShareUtils.shareImageOnMms(this, getImageUrl(), shareListener)
        }
        binding.whatsapp.setOnClickListener {
            ShareUtils.shareImageOnWhatsapp(this, getImageUrl(), shareListener)
        }
        binding.messenger.setOnClickListener {
            ShareUtils.shareImageOnMessenger(this, getImageUrl(), shareListener)
        }
        binding.facebook.setOnClickListener {
            ShareUtils.shareImageOnFacebook(this, getImageUrl(), shareListener)
        }
        binding.twitter.setOnClickListener {
            // Twitter is the only target that also gets a caption and the business details; an
            // empty description is passed as null.
            ShareUtils.shareImageOnTwitter(
                this,
                getImageUrl(),
                inspiration?.description?.takeIf { it.isNotEmpty() },
                businessDetails,
                shareListener
            )
        }
        binding.instagram.setOnClickListener {
            ShareUtils.shareImageOnInstagram(this, getImageUrl(), shareListener)
        }
        binding.email.setOnClickListener {
            ShareUtils.shareImageOnEmail(this, getImageUrl(), shareListener)
        }
        binding.download.setOnClickListener {
            // A null image URL is sent as an empty string. For business name "Studio.One", dots
            // are stripped after the timestamp is appended, giving
            // "Quamera/StudioOne_<timestamp>.jpg"; any dots in the timestamp are dropped too.
            DownloadUtils.downloadFile(
                context = this,
                fileToDownload = DownloadUtils.FileToDownload.ShareImage(
                    url = getImageUrl().orEmpty(),
                    relativePath = "${DOWNLOAD_DIRECTORY}/${(getDownloadFileName().replace(".", ""))}.jpg"
                ),
                downloadDirectory = DownloadUtils.DownloadDirectory.PICTURES
            ) { downloadId ->
                downloadsIds.add(downloadId)
            }
        }
    }

    private val mDownloadBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                // A broadcast without the id extra yields -1, which then matches only if -1 was
                // stored.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

                if (downloadsIds.contains(downloadId)) {
                    val query = DownloadManager.Query()
                    query.setFilterById(downloadId)
                    val cursor = downloadManager.query(query)
                    if (cursor != null) {
                        // The return value is not checked; if the query has no row, getInt throws
                        // CursorIndexOutOfBoundsException, which the catch below absorbs without a
                        // toast.
                        cursor.moveToFirst()
                        val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        // Without a status column, no toast is shown at all.
                        if (columnIndex != -1) {
                            try {
                                // Every status other than successful, such as failed, produces the
                                // error toast.
                                if (cursor.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL) {
                                    UiUtils.showSuccessToast(context, R.string.business_photos_my_work_download_success)
                                } else {
                                    UiUtils.showErrorToast(context, R.string.business_photos_my_work_download_error)
                                }
                            } catch (e: CursorIndexOutOfBoundsException) {
                                // the download entry is no longer available, nothing to report
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getDownloadFileName(): String {
        // Prefers the inspiration's non-empty business name, then the details name; if both are
        // missing the result starts with "_".
        return "${inspiration?.business?.name?.takeIf { it.isNotEmpty() }
            ?: businessDetails?.name.orEmpty()}_${FileUtils.getTimeStamp()}"
    }

    /**
     * An inspiration image of "" counts as absent, so imageUrl is used; the result is null only
     * when both are missing.
     */
    private fun getImageUrl() = inspiration?.image?.takeIf { it.isNotEmpty() } ?: imageUrl

    override fun backPressed() {
        // Back always finishes with an exit object that carries no data.
        finishWithResult(ExitDataModel())
    }

    override fun onStart() {
        super.onStart()
        // Registered only while visible, so downloads that complete after onStop produce no toast
        // here.
        registerReceiver(mDownloadBroadcastReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(mDownloadBroadcastReceiver)
    }

    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_share_image)
        setContentView(binding.root)

        inspiration = data.businessImage
        imageUrl = data.imageUrl
        businessDetails = data.businessDetails
        // Assigned here, before onStart registers the receiver that queries it.
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager

        // Views must be wired before the fetch so the progress dialog and listeners exist when the
        // response arrives.
        confViews()

        // Fetch only when details were not supplied; createForInspiration always supplies them, so
        // only createForImage can reach this branch.
        if (businessDetails == null && data.businessId != null) {
            showProgressDialog()
            val request = getRequestEndpoint(BusinessDetailsRequest::class.java)
            val connectionHandlerAsync: ConnectionHandlerAsync = QuameraApplication.getConnectionHandlerAsync()
            connectionHandlerAsync.addRequest(request.get(data.businessId)) { response: BaseResponse? ->
                hideProgressDialog()
                // On a null or failed response businessDetails stays null, and the dialog is
                // hidden in either case.
                if (response != null && !response.hasException()) {
                    businessDetails = (response as BusinessDetailsResponse).businessDetails
                }
            }
        }
    }

    /**
     * The private constructor forces callers through the two factories, which set either an
     * inspiration or a plain image URL, never both.
     */
    class EntryDataObject private constructor(
        val imageUrl: String? = null,
        val businessImage: BusinessImage? = null,
        val businessDetails: BusinessDetails? = null,
        val businessId: Int? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SHARE_IMAGE) {
        companion object {
            /**
             * Both the image and its business details are required here, so no network fetch
             * follows.
             */
            @JvmStatic
            fun createForInspiration(
                businessImage: BusinessImage,
                businessDetails: BusinessDetails
            ) = EntryDataObject(
                businessImage = businessImage,
                businessDetails = businessDetails
            )

            /**
             * Details may be null; with a non-null businessId the activity then loads them itself.
             */
            @JvmStatic
            fun createForImage(
                imageUrl: String,
                businessDetails: BusinessDetails?,
                businessId: Int?
            ) = EntryDataObject(
                imageUrl = imageUrl,
                businessDetails = businessDetails,
                businessId = businessId
            )
        }
    }

    /**
     * Carries no fields; it only signals that the share screen was left.
     */
    class ExitDataModel : BaseExitDataObject()
}
