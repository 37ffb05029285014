/*
 * Protobuf lite enum for an audio mode whose one listed constant, UNRECOGNIZED, marks a value
 * outside the known set.
 */
package device.protobuf.android;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code AudioMode.Mode}
 */
public enum AudioModeEnum implements Internal.EnumLite {
    UNRECOGNIZED(-1);

    private final int value;

    AudioModeEnum(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // Its -1 is no wire number, so this throws instead.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
