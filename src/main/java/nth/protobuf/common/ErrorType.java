/*
 * Error kinds with wire numbers 1 and 2. getNumber returns the constant's number, but UNRECOGNIZED
 * throws IllegalArgumentException instead of returning its -1.
 */
package nth.protobuf.common;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code ErrorType}
 */
public enum ErrorType implements Internal.EnumLite {
    READING_ERROR(1),
    NOT_SUPPORTED(2),
    UNRECOGNIZED(-1);

    private final int value;

    ErrorType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
