/*
 * BaseTask subclass that adds nothing and passes the proxy and id straight to the base
 * constructor.
 */
package unnamed;

public final class ScheduledTask extends BaseTask {
    public ScheduledTask(TaskProxy proxy, int id) {
        super(proxy, id);
    }
}
