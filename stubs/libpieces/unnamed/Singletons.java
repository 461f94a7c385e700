// Stands in for the bundled Kotlin stdlib Reflection (renamed Singletons): its reflection factory instance.
package unnamed;

public final class Singletons {
    public static final Singletons instance = new Singletons();

    private Singletons() {
    }
}
