package net.quamera.customer.lib.constants;

/**
 * Commonly used HTTP status codes.
 */
public final class HttpStatusCode {

    /**
     * Success (200)
     */
    public static final int SUCCESS_200_OK = 200;

    /**
     * Success (201)
     */
    public static final int SUCCESS_201_CREATE = 201;

    /**
     * Success (204)
     */
    public static final int SUCCESS_204_NO_CONTENT = 204;

    /** Redirection (303)
     * The response to the request can be found under another URI using the GET method
     */
    public static final int REDIRECT_303_SEE_OTHER = 303;

    /**
     * Error (400)
     *
     * Bad request - request is malformed.
     */
    public static final int ERROR_400_BAD_REQUEST = 400;

    /**
     * Error (404)
     *
     * Resource not found.
     *
     */
    public static final int ERROR_404_NOT_FOUND = 404;

    /**
     * Error (409)
     *
     * Resource update indicates a conflict of some kind.
     *
     */
    public static final int ERROR_409_CONFLICT = 409;

    /**
     * Error (410)
     *
     * Indicates that the resource requested is no longer available and will not be available again. This should
     * be used when a resource has been intentionally removed.
     *
     */
    public static final int ERROR_410_GONE = 410;

    /**
     * Error (500)
     *
     * Internal server error.
     *
     */
    public static final int ERROR_500_SERVER_ERROR = 500;

    /**
     * Hidden constructor to prevent instantiation of this class.
     */
    private HttpStatusCode() {
    }
}
