package unnamed;

/** Stands in for Material's calendar month (Month); c() is its long name. */
public class CalendarMonth {
    /**
     * Always empty in this stub, unlike Material's Month, whose long name gives month and year.
     */
    public String c() {
        return "";
    }
}
