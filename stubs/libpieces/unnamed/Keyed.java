// Stands in for the bundled Kotlin stdlib FunctionBase (renamed Keyed, getArity as getKind): a function object that tells how many arguments it takes.
package unnamed;

public interface Keyed {
    int getKind();
}
