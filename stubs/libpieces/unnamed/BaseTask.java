package unnamed;

/** Stands in for the missing library base of ScheduledTask and TimedTask: it keeps the proxy and id it is given. */
public abstract class BaseTask {
    public TaskProxy proxy;
    public int id;

    public BaseTask() {
    }

    public BaseTask(TaskProxy proxy, int id) {
        this.proxy = proxy;
        this.id = id;
    }
}
