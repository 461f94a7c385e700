// Stands in for the bundled Firebase encoders' Protobuf.IntEncoding (renamed ProtoIntEncoding): how an integer field is written.
package unnamed;

public enum ProtoIntEncoding {
    DEFAULT, SIGNED, FIXED
}
