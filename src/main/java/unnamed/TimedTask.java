/*
 * Abstract task base with an attempt counter, a millisecond timestamp and execute.
 */
package unnamed;

public abstract class TimedTask extends BaseTask {
    public int attempts;
    public long lastUpdateMillis;

    public abstract void execute();
}
