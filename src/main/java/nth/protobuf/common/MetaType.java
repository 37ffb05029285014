/*
 * Declares a protobuf enum whose only constant is UNRECOGNIZED, so every getNumber call throws
 * IllegalArgumentException and the stored -1 is never returned.
 */
package nth.protobuf.common;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code MetaType}
 */
public enum MetaType implements Internal.EnumLite {
    UNRECOGNIZED(-1);

    private final int value;

    MetaType(int value) {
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
