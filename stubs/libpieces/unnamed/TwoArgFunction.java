// Stands in for the bundled Kotlin stdlib Function2 (renamed TwoArgFunction): a function of two arguments.
package unnamed;

public interface TwoArgFunction {
    Object invoke(Object first, Object second);
}
