/*
 * Builder for Types$Vector3f with one chainable setter per coordinate, for example new
 * Vector3fBuilder().setX(1f).setY(2f).setZ(3f).
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Vector3fBuilder extends GeneratedMessageLite.Builder<Types$Vector3f, Vector3fBuilder> implements MessageLiteOrBuilder {
    public Vector3fBuilder() {
        super(Types$Vector3f.DEFAULT_INSTANCE);
    }

    /**
     * Each setter calls copyOnWrite first, so a message already built from this builder keeps its
     * old coordinates.
     */
    public final Vector3fBuilder setX(float f) {
        copyOnWrite();
        ((Types$Vector3f) this.instance).x_ = f;
        return this;
    }

    public final Vector3fBuilder setY(float f) {
        copyOnWrite();
        ((Types$Vector3f) this.instance).y_ = f;
        return this;
    }

    public final Vector3fBuilder setZ(float f) {
        copyOnWrite();
        ((Types$Vector3f) this.instance).z_ = f;
        return this;
    }
}
