/*
 * Posts a wait-list entry built from intent extras and shows a status screen while the request
 * runs. initData reads the business, service, date and wait list from the intent, and onCreate
 * posts the wait list. A successful reply reports analytics, cancels the referral-encouragement
 * local alarm and sets success, which shouldProgressAnimationEnd returns. An error shows a toast
 * and cancels the screen. The confirm button soft-restarts to home.
 */
package net.quamera.customer.activities;

import android.os.Bundle;

import java.util.Date;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.WaitListRequest;
import net.quamera.customer.lib.connection.response.cust.WaitListResponse;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.cust.WaitList;
import net.quamera.customer.utils.LocalAlarm;
import net.quamera.customer.utils.LocalAlarmsUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.extensions.SerializableUtils;

import net.quamera.common.base.networking.response.BaseResponse;

public class WaitListConfirmActivity extends StatusActivity
{
    /**
     * Only mWaitList is posted. The business, service and date only feed the analytics report.
     */
    WaitList mWaitList;
    BusinessDetails mBusinessDetails;
    Integer serviceId;
    Date date;

    private void goToHome() {
        NavigationUtilsOld.RequestSoftRestart(this);
    }

    private void requestAddToWaitList(WaitList waitList) {
        WaitListRequest requestEndpoint = getRequestEndpoint(WaitListRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(requestEndpoint.post(waitList), onWaitListRequestResult);
    }

    /**
     * Runs on a worker thread, so all state and view changes are moved to the UI thread.
     */
    private final RequestResultListener onWaitListRequestResult = new RequestResultListener()
    {
        @Override
        public void onRequestResultReady(final BaseResponse result)
        {
            // This request gives a result in worker thread.
            // To manipulate the views elements result must be taken in UI thread
            runOnUiThread(() -> {
                if (result != null) {
                    if (result.hasException())
                    {
                        UiUtils.showToastFromException(WaitListConfirmActivity.this, result);
                        // Closes the screen after the toast, because success stays false and the
                        // progress would otherwise keep waiting.
                        NavigationUtilsOld.cancel(WaitListConfirmActivity.this);
                    }
                    else
                    {
                        WaitListResponse waitListResponse = (WaitListResponse) result;
                        // The id assigned by the server is reported with the other wait-list
                        // details.
                        int waitListId = waitListResponse.getWaitListId();
                        getAnalyticsResolver().reportWaitlistConfirm(
                                mBusinessDetails.getId(),
                                serviceId,
                                date,
                                mWaitList.isDateExact(),
                                waitListId,
                                mWaitList.getNDays());
                        LocalAlarmsUtils.cancelAlarm(WaitListConfirmActivity.this, LocalAlarm.ReferralEncouragement.INSTANCE);
                        // shouldProgressAnimationEnd returns this flag, so the progress continues
                        // until a successful response arrives.
                        success = true;
                    }
                }
            });
        }
    };

    @Override
    protected void confStatusAfterAnimation()
    {
        setImage(R.drawable.status_success);
        setBackgroundColor(R.color.green_status);
        setTitle(R.string.wait_list_confirm);
        setDescription(R.string.wait_list_confirm_hint);
        setConfirmText(R.string.ok_got_it);
    }

    @Override
    protected boolean shouldProgressAnimationEnd() {
        return success;
    }

    @Override
    protected void initData()
    {
        // These keys must match the extras set by whoever starts this activity. Casts fail if a
        // value has a different type.
        mBusinessDetails = (BusinessDetails) SerializableUtils.getIntentSerializable(getIntent(), "business");
        serviceId = (Integer) SerializableUtils.getIntentSerializable(getIntent(), "service");
        date = (Date) SerializableUtils.getIntentSerializable(getIntent(), "date");
        mWaitList = (WaitList) SerializableUtils.getIntentSerializable(getIntent(), "wait_list");
    }

    @Override
    protected void onConfirmButtonClicked()
    {
        goToHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setProgressText(R.string.loading);
        // Posts mWaitList, which initData fills from the intent, so it must already have been set
        // by this point.
        requestAddToWaitList(mWaitList);
    }
}
