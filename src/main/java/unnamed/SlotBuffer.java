/*
 * Holds parallel value and key arrays of one fixed size, plus a count and a configuration.
 */
package unnamed;

public final class SlotBuffer {
  public final Object[] values;
  public final SlotKey[] keys;
  public int count;
  public final BufferConfig config;

  public SlotBuffer(int size, BufferConfig config) {
    this.config = config;
    values = new Object[size];
    keys = new SlotKey[size];
  }
}
