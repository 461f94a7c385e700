// Stands in for a bundled library's protobuf encoder internals, which ResultHolder names: only the members called.
package unnamed;

public class CodedWriter {
    public Object listener;
    public void writeTag(int a0, int a1) {}
    public void writeLength(Object a0) {}
}
