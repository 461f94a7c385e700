// Stands in for a bundled library's crash report device record base (an AutoValue abstract class), which DeviceInfo extends (no members are called).
package unnamed;

public abstract class DeviceBase {
}
