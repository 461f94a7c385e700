package unnamed;

/** Stands in for the missing library holder whose value FailingConsumer reads before it fails on null. */
public final class NullCheckHolder {
    public static int value;
}
