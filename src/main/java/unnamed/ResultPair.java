/*
 * Immutable holder that pairs a HashIndex with a ComposeResult.
 */
package unnamed;

public class ResultPair {
    public final HashIndex handler;

    public final ComposeResult config;

    public ResultPair(HashIndex handler, ComposeResult config){
        this.handler = handler;
        this.config = config;

    }

}
