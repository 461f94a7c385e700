// Stands in for the bundled protobuf-lite Internal.EnumLite (renamed NumberedEnum): an enum value with its wire number.
package unnamed;

public interface NumberedEnum {
    int getNumber();
}
