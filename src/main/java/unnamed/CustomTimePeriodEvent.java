package unnamed;

/** A custom topics time period picked in the sort header, in days and hours. */
public final class CustomTimePeriodEvent {
    /**
     * Neither field is checked here for range or sign.
     */
    public final int days;
    public final int hours;

    public CustomTimePeriodEvent(int days, int hours) {
        this.days = days;
        this.hours = hours;
    }
}
