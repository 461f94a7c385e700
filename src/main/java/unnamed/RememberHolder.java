/*
 * Returns a KeyedValue for a key and factory. The default pair gets the one shared DEFAULT_VALUE.
 * Otherwise an instance is remembered through Density and rebuilt when either input changed or
 * nothing is stored yet.
 */
package unnamed;

public abstract class RememberHolder {
    public static final KeyedValue DEFAULT_VALUE = new KeyedValue(ConfigLoader.DEFAULT_KEY, ValueFactory.DEFAULT_FACTORY);

    public static final KeyedValue rememberKeyedValue(Key key, Factory factory, Density density, int changed) {
        if (key.equals(ConfigLoader.DEFAULT_KEY) && factory.equals(ValueFactory.DEFAULT_FACTORY)) {
            // The shortcut still opens and closes a group of its own, so both branches leave a
            // balanced group.
            density.startGroup(-1073830487);
            density.endGroup(false);
            return DEFAULT_VALUE;
        }
        density.startGroup(-1073779616);
        // Bits of changed describe each argument. For the key, a field of 4 counts as changed
        // without asking, 2 as unchanged, and 0 defers to density.hasChanged(key); the factory
        // uses the same rule shifted by 4 bits.
        int keyChanged = ((changed & 14) ^ 6) > 4 && density.hasChanged(key) || (6 & changed) == 4 ? 1 : 0;
        int factoryChanged = ((changed & 112) ^ 48) > 32 && density.hasChanged(factory) || (changed & 48) == 32 ? 1 : 0;
        Object value = density.rememberedValue();
        // Sentinels.EMPTY means no value has been remembered in this group yet.
        if ((keyChanged | factoryChanged) != 0 || value == Sentinels.EMPTY) {
            value = new KeyedValue(key, factory);
            density.updateRememberedValue(value);
        }
        KeyedValue ka = (KeyedValue) value;
        density.endGroup(false);
        return ka;
    }
}
