/*
 * Implements the ProtoFieldAnnotation annotation interface at runtime, carrying a field tag with
 * the int encoding fixed to ProtoIntEncoding.DEFAULT. equals, hashCode and toString are written in
 * the annotation style, so instances can be compared with declared annotations.
 */
package unnamed;

public final class ProtobufTag implements ProtoFieldAnnotation {
    public final int tag;

    public ProtobufTag(final int tag) {
        this.tag = tag;
    }

    @Override
    public final Class annotationType() {
        return ProtoFieldAnnotation.class;
    }

    @Override
    public final boolean equals(final Object p0) {
        if (this != p0) {
            // Any ProtoFieldAnnotation implementation counts as equal when its tag matches and its
            // encoding is DEFAULT, not only another ProtobufTag.
            if (p0 instanceof ProtoFieldAnnotation) {
                final ProtoFieldAnnotation annotation = (ProtoFieldAnnotation)p0;
                if (this.tag == annotation.tag() && ProtoIntEncoding.DEFAULT.equals(annotation.intEncoding())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    // Annotation hash: sum of (127 * memberName.hashCode()) ^ value.hashCode()
    @Override
    public final int hashCode() {
        return (this.tag ^ 0xDE0D66) + (ProtoIntEncoding.DEFAULT.hashCode() ^ 0x79AD669E);
    }

    @Override
    public final ProtoIntEncoding intEncoding() {
        return ProtoIntEncoding.DEFAULT;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("@com.google.firebase.encoders.proto.Protobuf(tag=");
        sb.append(this.tag);
        sb.append("intEncoding=");
        sb.append(ProtoIntEncoding.DEFAULT);
        sb.append(")");
        return sb.toString();
    }
}
