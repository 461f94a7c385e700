// Stands in for a bundled library's internal type, which ResultHolder names: only the members called.
package unnamed;

public class ErrorInfo {
    public int code;
}
