package net.quamera.customer.lib.utils;

/**
 * The Java callers' name for the String helpers of {@link StringUtils}.
 */
@Deprecated
public class StringJavaUtils extends StringUtils {
}
