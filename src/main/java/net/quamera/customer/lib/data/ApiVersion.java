/*
 * Enumerates three API areas; declaration order fixes each constant's ordinal.
 */
package net.quamera.customer.lib.data;

public enum ApiVersion {

	CONFIG, UTILS, CUSTOMER;

}
