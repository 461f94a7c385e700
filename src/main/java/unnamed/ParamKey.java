/*
 * Immutable key whose identity is the value, type, name, tag, shared flag, kind and index
 * together. equals compares all seven, and hashCode mixes the same fields, so equal keys hash
 * alike.
 */
package unnamed;

import java.io.Serializable;

public class ParamKey implements Keyed, Serializable {
    public final Object value;
    public final Class type;
    public final String name;
    public final String tag;
    public final boolean shared;
    public final int kind;
    public final int index;

    public ParamKey(int kind, int index, Class clazz, Object value, String name, String tag) {
        this.value = value;
        this.type = clazz;
        this.name = name;
        this.tag = tag;
        this.shared = (index & 1) == 1;
        this.kind = kind;
        // The lowest bit of the index is the shared flag and the rest is stored halved, so 6 and 7
        // differ in shared and yield distinct keys.
        this.index = index >> 1;
    }

    @Override // getKind
    public final int getKind() {
        return this.kind;
    }

    @Override // equals
    public final boolean equals(Object o) {
        // The cheap flag and integer comparisons run before the value comparison. type, name and
        // tag must be non-null because their equals is called directly.
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParamKey)) {
            return false;
        }
        ParamKey keyedObj = (ParamKey) o;
        if (this.shared != keyedObj.shared) {
            return false;
        }
        if (this.kind != keyedObj.kind) {
            return false;
        }
        if (this.index != keyedObj.index) {
            return false;
        }
        if (!ConfigLoader.areEqual(this.value, keyedObj.value)) {
            return false;
        }
        if (!this.type.equals(keyedObj.type)) {
            return false;
        }
        if (!this.name.equals(keyedObj.name)) {
            return false;
        }
        if (!this.tag.equals(keyedObj.tag)) {
            return false;
        }
        return true;
    }

    @Override // hashCode
    public final int hashCode() {
        // A null value contributes 0, and shared contributes 1231 or 1237, the values
        // Boolean.hashCode uses.
        Object obj = this.value;
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        hashCode = (hashCode + this.type.hashCode()) * 31;
        hashCode = (hashCode + this.name.hashCode()) * 31;
        return (((hashCode + this.tag.hashCode()) * 31 + (this.shared ? 1231 : 1237)) * 31 + this.kind) * 31 + this.index;
    }

    @Override // toString
    public final String toString() {
        Singletons.instance.getClass();
        return ToStringUtil.describe(this);
    }
}
