/*
 * Holds one ConfigLocal, built once when the class loads from DefaultProvider(28).
 */
package unnamed;

public abstract class DefaultConfigHolder {
	public static final ConfigLocal defaultConfig = new ConfigLocal(new DefaultProvider(28));
}
