package unnamed;

/** Stands in for the missing library interface that ClipboardHelper implements (no members are called). */
public interface ClipboardAccess {
}
