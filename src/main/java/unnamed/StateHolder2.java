/*
 * Mutable holder whose single public field carries a TopicVoteBinding.
 */
package unnamed;

public final class StateHolder2 {
    public TopicVoteBinding state;
}
