/*
 * Wraps a Bundle2 key so that equality and hash code depend only on that key: two holders with
 * equal keys compare equal and hash alike, and getKey returns the wrapped key.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class KeyHolder extends KeyedItem {

    public final Bundle2 key;

    public KeyHolder(Bundle2 key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof KeyHolder) {
            Bundle2 otherKey = ((KeyHolder) o).key;
            return this.key.equals(otherKey);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @NonNull
    @Override
    public Bundle2 getKey() {
        return this.key;
    }
}
