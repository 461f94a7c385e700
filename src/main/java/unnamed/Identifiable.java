package unnamed;

public interface Identifiable {
    String getId();

    default Identifiable self() {
        return this;
    }
}
