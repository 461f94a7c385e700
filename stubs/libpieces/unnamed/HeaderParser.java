package unnamed;

/** Stands in for glide's header parser that ObjectPool takes back: ObjectPool clears its data and header. */
public class HeaderParser {
    public java.nio.ByteBuffer data;
    public Object header;
}
