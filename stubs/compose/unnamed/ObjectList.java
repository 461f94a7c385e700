package unnamed;

/** Stands in for Compose's collection ObjectList (items and size), as the app's bundled Compose pieces read it. */
public class ObjectList {
    public Object[] items = new Object[0];
    public int size;
}
