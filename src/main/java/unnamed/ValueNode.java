/*
 * Abstract linked node holding a mutable long value; subclasses define withValue and setNext.
 */
package unnamed;

public abstract class ValueNode {
    public long value;
    public ValueNode next;

    public ValueNode(long value) {
        this.value = value;
    }

    public abstract ValueNode withValue(long value);

    public abstract void setNext(ValueNode other);
}
