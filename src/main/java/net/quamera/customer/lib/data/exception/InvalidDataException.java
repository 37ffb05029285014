/*
 * Checked exception that carries only a detail message, which it passes unchanged to Exception.
 */
package net.quamera.customer.lib.data.exception;

public class InvalidDataException extends Exception {

    private static final long serialVersionUID = -1180338625112829906L;

    public InvalidDataException(final String detailMessage) {
        super(detailMessage);
    }

}
