package unnamed;

/** Stands in for a library source that hands its events to an observer. */
public interface Listenable {
    void dispatch(Observer observer);
}
