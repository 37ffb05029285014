/*
 * Builds the form-encoded POST body for a 3-D Secure 1 issuer page and opens that page in a web
 * view. start3dsWebView reads the issuer URL from ThreeDsData and passes the launcher the MD,
 * PaReq and TermUrl body from getPostBody. It also passes the term URL on its own, so getTermUrl
 * runs twice per launch.
 */
package net.quamera.customer.utils;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.quamera.customer.lib.connection.request.Request;
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType;
import net.quamera.customer.lib.data.cust.ThreeDsData;


public class Adyen3dsUtils {

    public static final String ADYEN_3DS_ERROR_CODE = "3DSecure";
    public static final String ADYEN_3DS_SUCCESS_REDIRECT = "3ds1success";
    public static final String ADYEN_3DS_FAILURE_REDIRECT = "3ds1failure";

    private static final String PA_REQ_KEY = "PaReq";
    private static final String MD_KEY = "MD";
    private static final String TERM_URL_KEY = "TermUrl";
    private static final String ADYEN_3DS_QUAMERA_URL = "me/payment_methods/3dsecure1/";

    /**
     * URL-encodes only the value as UTF-8, so a space becomes "+"; a null value makes the encoder
     * throw.
     */
    private static String getField(String key, String value) throws UnsupportedEncodingException, NullPointerException {
        return key + "=" + URLEncoder.encode(value, "UTF-8");
    }

    /**
     * Every key and encoded value is ASCII, so the default charset used by getBytes does not
     * change the bytes.
     */
    private static byte[] getPostBody(ThreeDsData threeDsData) throws UnsupportedEncodingException {
        return (getField(MD_KEY, threeDsData.getMd()) + "&" +
                getField(PA_REQ_KEY, threeDsData.getPaRequest()) + "&" +
                getField(TERM_URL_KEY, getTermUrl(threeDsData)))
                .getBytes();
    }

    /**
     * Appends the 3DS path and auth PSP reference to the base request URL, then has
     * MicroserviceType.CORE format it; okhttp rejects a malformed URL with an exception.
     */
    private static String getTermUrl(ThreeDsData threeDsData) {
        okhttp3.Request requestUrl = new okhttp3.Request.Builder()
                .url(Request.INSTANCE.getRequestUrl() + ADYEN_3DS_QUAMERA_URL + threeDsData.getAuthPspReference() + "/")
                .build();
        return MicroserviceType.CORE.getFormattedUrl(requestUrl).toString();
    }

    public static boolean start3dsWebView(Activity activity, ThreeDsData threeDsData) {
        try {
            NavigationUtilsOld.WebView
                    .startActivityForAdyen3ds(activity, threeDsData.getIssuerUrl(), getPostBody(threeDsData),
                            getTermUrl(threeDsData));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
