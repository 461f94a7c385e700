// Stands in for the bundled SQLite event store.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class EventDatabase {
    public static final EventEncoding DEFAULT_ENCODING = new EventEncoding("proto");
    public QueryLimits limits;
    public Clock clock;
    public NameSupplier nameSupplier;

    public interface Clock {
        long getTime();
    }

    public interface NameSupplier {
        Object get();
    }

    /**
     * Gives null in this stub, unlike the real store, which gives its open SQLite database, so
     * execute hands its function null.
     */
    public SQLiteDatabase getDatabase() {
        return null;
    }

    public java.util.ArrayList loadEvents(SQLiteDatabase database, EventFilter filter, int limit) {
        return new java.util.ArrayList();
    }

    public static String joinIds(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Object id : ids) {
            if (sb.length() > 1) sb.append(',');
            sb.append(id);
        }
        return sb.append(')').toString();
    }

    public Object execute(ConditionCheck function) {
        return function.apply(getDatabase());
    }

    public void recordDrop(long count, ProtoEnumValue reason, String name) {
    }

    public static Long findTransportContextId(SQLiteDatabase database, EventFilter filter) {
        return null;
    }
}
