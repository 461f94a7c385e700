/*
 * One shared Brush subclass instance, reached through INSTANCE.
 */
package unnamed;

public final class TypefaceHolder extends Brush {
	public static final TypefaceHolder INSTANCE = new TypefaceHolder();
}
