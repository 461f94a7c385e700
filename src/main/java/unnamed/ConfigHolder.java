/*
 * Holds one ConfigStore reference, null until something assigns it.
 */
package unnamed;

public final class ConfigHolder {
    public ConfigStore config;
}
