package unnamed;

/** Stands in for the missing library base of int constants such as LevelConstant: it keeps the value. */
public class IntConstantBase {
    public final int value;

    public IntConstantBase(int value) {
        this.value = value;
    }
}
