package unnamed;

/** Stands in for the missing library base of results that carry a code, such as FixedCodeResult. */
public class CodedResult {
    public final int code;

    public CodedResult(int code) {
        this.code = code;
    }
}
