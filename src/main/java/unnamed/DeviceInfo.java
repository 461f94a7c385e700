/*
 * Value holder for device facts: architecture, model, core count, memory, disk space, simulator
 * flag, state, manufacturer and model class. It compares field by field, hashes consistently with
 * that comparison, and prints every field in toString. equals and hashCode call methods on model,
 * manufacturer and modelClass, so all three are expected to be non-null.
 */
package unnamed;

public final class DeviceInfo extends DeviceBase
{
    public final int arch;
    public final String model;
    public final int cores;
    public final long ram;
    public final long diskSpace;
    public final boolean simulator;
    public final int state;
    public final String manufacturer;
    public final String modelClass;
    
    public DeviceInfo(final int arch, final String model, final int cores, final long ram, final long diskSpace, final boolean simulator, final int state, final String manufacturer, final String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DeviceBase) {
            final DeviceInfo deviceInfo = (DeviceInfo)(DeviceBase)o;
            // All nine fields must match: primitives are compared with == and strings with equals.
            if (this.arch == deviceInfo.arch && this.model.equals(deviceInfo.model) && this.cores == deviceInfo.cores && this.ram == deviceInfo.ram && this.diskSpace == deviceInfo.diskSpace && this.simulator == deviceInfo.simulator && this.state == deviceInfo.state && this.manufacturer.equals(deviceInfo.manufacturer) && this.modelClass.equals(deviceInfo.modelClass)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final long ram = this.ram;
        final long diskSpace = this.diskSpace;
        // Each step multiplies the running hash by 1000003 and XORs in the next field. 0xF4243 is
        // 1000003 in hex, so the first step is the same as starting from 1. Longs fold their high
        // and low 32 bits together, and the boolean maps to 1231 or 1237, the same values
        // Long.hashCode and Boolean.hashCode use. Fields are mixed in the same order equals checks
        // them.
        return ((((((((this.arch ^ 0xF4243) * 1000003 ^ this.model.hashCode()) * 1000003 ^ this.cores) * 1000003 ^ (int)(ram ^ ram >>> 32)) * 1000003 ^ (int)(diskSpace ^ diskSpace >>> 32)) * 1000003 ^ (this.simulator ? 1231 : 1237)) * 1000003 ^ this.state) * 1000003 ^ this.manufacturer.hashCode()) * 1000003 ^ this.modelClass.hashCode();
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Device{arch=");
        sb.append(this.arch);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", cores=");
        sb.append(this.cores);
        sb.append(", ram=");
        sb.append(this.ram);
        sb.append(", diskSpace=");
        sb.append(this.diskSpace);
        sb.append(", simulator=");
        sb.append(this.simulator);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", manufacturer=");
        sb.append(this.manufacturer);
        sb.append(", modelClass=");
        // HashUtil.appendLocation receives the builder, modelClass and the closing brace, and
        // returns the final string.
        return HashUtil.appendLocation(sb, this.modelClass, "}");
    }
}
