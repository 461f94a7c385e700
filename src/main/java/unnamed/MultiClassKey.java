/*
 * Map key built from up to three classes, compared by class equality. first and second must be
 * non-null whenever equals or hashCode runs, while third may be null. The fields are public and
 * mutable, so a key must not change after it is put into a hash-based collection.
 */
package unnamed;

public final class MultiClassKey {
    public Class first;

    public Class second;

    public Class third;

    public MultiClassKey() {
    }

    public MultiClassKey(Class cls, Class cls2, Class cls3) {
        this.first = cls;
        this.second = cls2;
        this.third = cls3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MultiClassKey.class != obj.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) obj;
        if (!this.first.equals(multiClassKey.first)) {
            return false;
        }
        if (!this.second.equals(multiClassKey.second)) {
            return false;
        }
        if (!IntentUtils.equal(this.third, multiClassKey.third)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Standard 31-based combination; a null third adds 0, e.g. first hash 1, second hash 2 and
        // null third give (2 + 31) * 31 = 1023.
        int hashCode = (this.second.hashCode() + (this.first.hashCode() * 31)) * 31;
        Class cls = this.third;
        return hashCode + (cls != null ? cls.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}
