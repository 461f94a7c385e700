// Stands in for a bundled library's crash-reporting settings internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class SettingsV3Transform {
    public SettingsV3Transform(int a0) {}
    public CrashSettings toSettings(Object a0, Object a1) { return null; }
}
