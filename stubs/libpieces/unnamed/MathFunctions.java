// Stands in for the bundled Kotlin stdlib math facade class (renamed MathFunctions), which MinIntFunction names as its function's owner.
package unnamed;

public final class MathFunctions {
    private MathFunctions() {
    }
}
