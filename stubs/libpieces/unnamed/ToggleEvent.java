package unnamed;

/** Stands in for the missing coroutines base class of TimedToggle (no members are called). */
public abstract class ToggleEvent {
}
