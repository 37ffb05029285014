/*
 * Shows an image given by the launching intent and lets the user share it to messaging and social
 * apps or save it to the device. The image URL comes from a serialized BusinessImage under
 * "inspiration" if present, and otherwise from a plain "image_url" extra. Each share button passes
 * that URL and the inherited share listener to a ShareUtils method. The download button first runs
 * a storage permission check, then queues a DownloadManager request and keeps its id. A receiver,
 * registered only between onStart and onStop, matches completion broadcasts against those ids and
 * shows a success or error toast.
 */
package net.quamera.customer.activities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.databinding.f_2;

import java.util.HashSet;
import java.util.Set;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ActivityShareInspirationBinding;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.business.BusinessImage;
import net.quamera.customer.lib.utils.ThumbnailsUtils;
import net.quamera.customer.utils.GlideModule;
import net.quamera.customer.utils.PermissionUtils;
import net.quamera.customer.utils.ShareUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.views.header.TextHeaderView;

public class ShareInspirationActivity extends BaseShareActivity {


    /*
     * def
     */

    private final String DOWNLOAD_DIRECTORY = "Quamera";

    /*
     * data
     */
    private ActivityShareInspirationBinding binding;

    /**
     * Read from the "inspiration" extra. When it is non-null, it supplies the image URL, the
     * description and the business name ahead of the other extras.
     */
    private BusinessImage inspiration;

    /**
     * Fallback URL from the "image_url" extra. It is used only while inspiration is null.
     */
    private String imageUrl;

    /**
     * Read from the "business" extra. It goes to the Twitter share and names the saved file when
     * there is no inspiration.
     */
    private BusinessDetails businessDetails;

    private DownloadManager downloadManager;

    /**
     * Ids of downloads queued by this activity instance, so the receiver reacts only to
     * completions it started.
     */
    private Set<Long> downloadsIds;

    /*
     * init
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = f_2.f(getLayoutInflater(), R.layout.activity_share_inspiration, null, false);
        setContentView(binding.getRoot());

        init();
    }

    /**
     * initData must run before confViews, because the thumbnail load and every click handler
     * resolve the image through the fields it fills.
     */
    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        inspiration = (BusinessImage) getIntent().getSerializableExtra("inspiration");
        imageUrl = getIntent().getStringExtra("image_url");
        businessDetails = (BusinessDetails) getIntent().getSerializableExtra("business");
        // Fetched once and used both to enqueue downloads and to query their status in the
        // receiver.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // A new set for each instance, so ids queued before the activity is recreated are no
        // longer recognised.
        downloadsIds = new HashSet<>();
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackPressed();
            }

            @Override
            public void onRightObjClicked() {

            }
        });

        // The preview loads a thumbnail variant of the URL, while the share and download paths use
        // the full URL from getImageUrl.
        final String url = ThumbnailsUtils.getThumbnailImageUrl(this, getImageUrl());
        GlideModule.load(this, url, binding.image);

        // Each handler reads getImageUrl at click time, not when the listener is set up.
        binding.sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareImageOnMms(ShareInspirationActivity.this, getImageUrl(), getShareListener());
            }
        });
        binding.whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareImageOnWhatsapp(ShareInspirationActivity.this, getImageUrl(), getShareListener());
            }
        });
        binding.messenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareImageOnMessenger(ShareInspirationActivity.this, getImageUrl(), getShareListener());
            }
        });
        binding.facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareImageOnFacebook(ShareInspirationActivity.this, getImageUrl(), getShareListener());
            }
        });
        // Twitter is the only target that also gets a description and the business details. The
        // description is null when no inspiration was passed.
        binding.twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareImageOnTwitter(ShareInspirationActivity.this, getImageUrl(), getDescription(),
                        businessDetails, getShareListener());
            }
        });
        binding.instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareImageOnInstagram(ShareInspirationActivity.this, getImageUrl(), getShareListener());
            }
        });
        binding.email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareImageOnEmail(ShareInspirationActivity.this, getImageUrl(), getShareListener());
            }
        });
        binding.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.checkPermissionGroup(ShareInspirationActivity.this, PermissionUtils.PermissionGroupName.STORAGE,
                        new PermissionUtils.SimplePermissionsListener(true, true) {
                            @Override
                            protected void onPermissionChecked(PermissionUtils.PermissionGroupName permissionGroupName, boolean isGranted) {
                                // This runs once the check reports back. Below Android Q the download needs the
                                // permission; from Q on it is not needed.
                                if (isGranted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    downloadSelectedMyWork();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Downloads the full image, not the thumbnail shown on screen, and returns as soon as the
     * request is queued.
     */
    private void downloadSelectedMyWork() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(getImageUrl()));
        // Saves to Pictures/Quamera/<name>.jpg with dots removed from the name, so the name adds no
        // extra extension. For example, "Hair Co." becomes Pictures/Quamera/Hair Co.jpg. Repeated
        // downloads for one business target the same path.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, DOWNLOAD_DIRECTORY + "/" + getBusinessName().replace(".", "") + ".jpg");
        // The system notification stays visible after the download finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Lets the media scanner index the saved file so gallery apps can see it.
        request.allowScanningByMediaScanner();
        // enqueue returns an id right away, and the result arrives later as an
        // ACTION_DOWNLOAD_COMPLETE broadcast. Storing the id is what lets the receiver recognise
        // that broadcast.
        long id = downloadManager.enqueue(request);
        downloadsIds.add(id);
    }

    /**
     * Checked in order: the inspiration's business name, then businessDetails, then "photo". With
     * neither present, the file is Pictures/Quamera/photo.jpg.
     */
    private String getBusinessName() {
        if (inspiration != null) {
            return inspiration.getBusiness().getName();
        } else if (businessDetails != null) {
            return businessDetails.getName();
        } else {
            return "photo";
        }
    }

    private String getDescription() {
        return inspiration != null ? inspiration.getDescription() : null;
    }

    /**
     * If both extras were given, the inspiration's image wins over image_url.
     */
    private String getImageUrl() {
        return inspiration != null ? inspiration.getImage() : imageUrl;
    }

    /*
    * overrided
    */

    private BroadcastReceiver mDownloadBroadcastReceiver = new BroadcastReceiver() {
        // Runs for every download-complete broadcast the activity receives. It acts only on ids in
        // downloadsIds, so downloads started elsewhere produce no toast.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // A missing extra gives -1, which then goes through the same lookup as any other
                // id.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                if (downloadsIds.contains(id)) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor cursor = downloadManager.query(query);

                    if (cursor != null) {
                        // The query filters on one id, so the first row is that download. If no
                        // row exists, getInt below throws CursorIndexOutOfBoundsException and the
                        // catch ends the method without a toast.
                        cursor.moveToFirst();
                        int columnStatusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);

                        if (columnStatusIndex != -1) {
                            try {
                                // Any status other than STATUS_SUCCESSFUL, such as a failed
                                // download, shows the error toast.
                                if (cursor.getInt(columnStatusIndex) == DownloadManager.STATUS_SUCCESSFUL) {
                                    UiUtils.showSuccessToast(context, context.getString(R.string.business_photos_my_work_download_success));
                                } else {
                                    UiUtils.showErrorToast(context, context.getString(R.string.business_photos_my_work_download_error));
                                }
                            } catch (CursorIndexOutOfBoundsException e) {
                                //empty catch
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the activity is started. Completions that arrive while it is
        // stopped are missed and show no toast.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(mDownloadBroadcastReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Must stay paired with the registration in onStart, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(mDownloadBroadcastReceiver);
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }
}
