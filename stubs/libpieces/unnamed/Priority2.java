package unnamed;

/** Stands in for the missing library priority enum whose three levels PriorityLevels names. */
public enum Priority2 {
    HIGH,
    MEDIUM,
    LOW
}
