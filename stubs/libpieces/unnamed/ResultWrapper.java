// Stands in for a bundled library's result wrapper, which ResultHolder names: only the members called.
package unnamed;

public class ResultWrapper {
    public ResultWrapper(Object a0) {}
    public ResultWrapper(int a0, Object a1) {}
}
