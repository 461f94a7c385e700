/*
 * Adapter whose behavior comes entirely from the AdapterConfig it receives.
 */
package unnamed;

public final class ConfigurableAdapter extends BaseAdapter2 {
    public ConfigurableAdapter(AdapterConfig config) {
        super(config);
    }
}
