// Stands in for the bundled Firebase encoders' @Protobuf annotation (renamed ProtoFieldAnnotation): a field's tag and integer encoding.
package unnamed;

public @interface ProtoFieldAnnotation {
    int tag();

    ProtoIntEncoding intEncoding() default ProtoIntEncoding.DEFAULT;
}
