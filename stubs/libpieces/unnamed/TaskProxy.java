package unnamed;

/** Stands in for the missing library proxy that ScheduledTask passes to its base (no members are called). */
public interface TaskProxy {
}
