/*
 * Bundles many small callbacks into one class: each instance holds an integer kind plus two
 * untyped payloads, and every interface method casts those payloads to the types it needs. Methods
 * that serve several roles switch on kind, for example build choosing between a login request and
 * a HEAD request. Others ignore kind entirely. The payload types must match the method the caller
 * will invoke, since a mismatch shows up only as a ClassCastException at call time. The work
 * covers event-store SQLite reads and deletes, topic menu handling, Cronet request building, and
 * traced or device-describing providers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.net.http.UrlResponseInfo;
import android.os.Build;
import android.os.Trace;
import android.view.MenuItem;

import com.google.firebase.FirebaseCommonRegistrar;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.intentfilter.TildEsShortenerDummyActivity;
import com.drarelia.android.tildes.models.Topic;
import com.drarelia.android.tildes.models.TopicOp;
import com.drarelia.android.tildes.user.ProfileActivity;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.chromium.net.CronetEngine;
import org.chromium.net.UrlRequest;

public final class MultiTask implements ResultSupplier, ConditionCheck, RequestBuilder, Mappable, Listenable, ThrowingFunction, MenuListener, Sink {
    /**
     * Branch selector: build treats 4 as the login request, compute treats 12 as deletion,
     * onMenuItemClick treats 2 as the comments menu, run treats 0 as connection opening and
     * provide treats 3 as tracing; every other value falls to that method's default branch.
     */
    public final int kind;
    /**
     * First payload, cast per method, for example to RefreshScheduler, EventDatabase,
     * CookieHandler or Topic.
     */
    public final Object first;
    public final Object second;

    /**
     * Fixes kind at 4 so build takes the login branch, with the cookie handler and callback as the
     * two payloads.
     */
    public MultiTask(CronetRequestFactory factory, CookieHandler cookieHandler, RequestCallback callback) {
        this.kind = 4;
        this.first = cookieHandler;
        this.second = callback;
    }

    public MultiTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Recomputes readiness on each call until it turns true. The scheduler is prepared, the
     * holder's timestamp is advanced from the scheduler's current time, and needsRefresh is asked
     * about timestamp plus interval. Once ready is true, the cached flag is returned without
     * touching either object.
     */
    @Override
    public boolean refreshIfNeeded() {
        RefreshScheduler r = (RefreshScheduler) this.first;
        TimestampHolder p = (TimestampHolder) this.second;
        if (!r.ready) {
            r.prepare();
            long now = r.currentTime;
            long previous = p.timestamp;
            p.timestamp = TimestampHolder.advance(now, previous);
            // Example: timestamp 1000 with interval 500 asks needsRefresh about 1500 against the
            // schedule, and a false answer marks the scheduler ready.
            r.ready = !r.needsRefresh(r.schedule, p.timestamp + p.interval);
        }
        return r.ready;
    }

    /**
     * Loads up to loadBatchSize events from the given database, priority source first, then tops
     * up from the other sources in enum order. It then reads all their metadata in one query and
     * rebuilds each event that has any. The returned list is the one loadEvents first produced,
     * modified in place.
     */
    @Override
    public Object apply(Object arg) {
        EventDatabase store = (EventDatabase) this.first;
        EventFilter filter = (EventFilter) this.second;
        SQLiteDatabase database = (SQLiteDatabase) arg;
        QueryLimits limits = store.limits;
        ArrayList events = store.loadEvents(database, filter, limits.loadBatchSize);
        // Fill the remaining batch space with events of the other sources
        for (EventSource source : EventSource.values()) {
            // Skips the priority source because its events were already loaded above.
            if (source != filter.priority) {
                int remaining = limits.loadBatchSize - events.size();
                // Example: a batch size of 100 with 70 priority events leaves 30 for the next
                // source; once the total reaches 100, no further source is queried.
                if (remaining <= 0) break;
                EventFilter next = filter.withPriority(source);
                ArrayList more = store.loadEvents(database, next, remaining);
                events.addAll(more);
            }
        }
        HashMap metadata = new HashMap();
        // Builds a comma-separated IN list of the loaded ids, so ids 4, 9 and 12 give event_id IN
        // (4,9,12); the ids are numbers and need no quoting.
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int i2 = 0; i2 < events.size(); i2++) {
            selection.append(((EventRecord) events.get(i2)).id);
            if (i2 < events.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups rows by event id, creating each id's set the first time that id appears.
                Set set = (Set) metadata.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    metadata.put(eventId, set);
                }
                set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        // Attach the loaded metadata to each event
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            EventRecord record = (EventRecord) listIterator.next();
            long recordId = record.id;
            // Events with no metadata rows are left as they were loaded.
            if (metadata.containsKey(recordId)) {
                // Copies the stored event into a builder and adds every name and value pair. The
                // rebuilt event is wrapped in a new record with the same id and filter.
                StoredEventBuilder builder = record.event.toBuilder();
                for (MetadataEntry metadataEntry : (Set<MetadataEntry>) metadata.get(recordId)) {
                    builder.addMetadata(metadataEntry.name, metadataEntry.value);
                }
                EventFilter recordFilter = record.filter;
                StoredEvent event = builder.build();
                listIterator.set(new EventRecord(recordId, recordFilter, event));
            }
        }
        return events;
    }

    /**
     * Forwards the observer to the first payload, then the second; if the first call throws, the
     * second is never reached.
     */
    @Override
    public void dispatch(Observer observer) {
        Listenable listenableFirst = (Listenable) this.first;
        Listenable listenableSecond = (Listenable) this.second;
        listenableFirst.dispatch(observer);
        listenableSecond.dispatch(observer);
    }

    /**
     * Kind 4 creates a request for the site's login page through CronetRequestFactory, using the
     * shared engine, the cookie handler and the callback on the network executor. Any other kind
     * sends a HEAD request, which returns headers without a body, to the URL string in the
     * launching activity's intent data, and reports to the resolver callback.
     */
    @Override
    public UrlRequest build() throws IOException, URISyntaxException {
        switch (this.kind) {
            case 4:
                CookieHandler cookieHandler = (CookieHandler) this.first;
                RequestCallback requestCallback = (RequestCallback) this.second;
                return CronetRequestFactory.newRequest("https://tildes.net/login", CronetEngineHolder.getEngine(), cookieHandler, requestCallback, TaskExecutors.network);
            default:
                TildEsShortenerDummyActivity activity = (TildEsShortenerDummyActivity) this.first;
                ShortLinkResolver callback = (ShortLinkResolver) this.second;
                int i = TildEsShortenerDummyActivity.DEFAULT_FLAGS;
                CronetEngine engine = CronetEngineHolder.getEngine();
                Intent intent = activity.getIntent();
                // The intent's data URI string becomes the request target, so the activity must
                // have been started with a data URI.
                String dataString = intent.getDataString();
                UrlRequest.Builder requestBuilder = engine.newUrlRequestBuilder(dataString, callback, AppThreads.network);
                return requestBuilder.setHttpMethod("HEAD").build();
        }
    }

    /**
     * Kind 12 deletes, in one statement on the primary database, the events whose ids the iterable
     * yields. Any other kind records one drop per map entry in the secondary database, with the
     * entry's string key as tag and its Integer value as the numeric argument. Both branches
     * return null.
     */
    @Override
    public Object compute() {
        switch (this.kind) {
            case 12: {
                StoreHolder binding = (StoreHolder) this.first;
                Iterable iterable = (Iterable) this.second;
                EventDatabase db = (EventDatabase) binding.primary;
                // getClass forces a NullPointerException here if primary is null, before any
                // database work starts.
                db.getClass();
                // An empty iterable skips the statement entirely, so no DELETE with an empty id
                // list is compiled.
                if (iterable.iterator().hasNext()) {
                    String query = "DELETE FROM events WHERE _id in ".concat(EventDatabase.joinIds(iterable));
                    SQLiteDatabase database = db.getDatabase();
                    SQLiteStatement statment = database.compileStatement(query);
                    statment.execute();
                }
                return null;
            }
            default: {
                StoreHolder binding2 = (StoreHolder) this.first;
                HashMap hashMap = (HashMap) this.second;
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    EventDatabase db = (EventDatabase) binding2.secondary;
                    // Widens the Integer value to long; a null value would throw during unboxing.
                    long id = ((Integer) entry.getValue()).intValue();
                    String tag = (String) entry.getKey();
                    db.recordDrop(id, ProtoEnumValue.INVALID_PAYLOD, tag);
                }
                return null;
            }
        }
    }

    /**
     * Kind 2 handles a topic's menu in the comments view: view profile, load raw markdown, or
     * delete after confirmation. Other kinds handle a topic's menu in a list: bookmark,
     * unbookmark, ignore, unignore or view profile. Returns true when the item id matches one of
     * these options and false otherwise, so unmatched clicks stay available to other handlers.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int i = this.kind;
        boolean handled = false;
        switch (i) {
            case 2: {
                TopicCommentsFragment fragment = (TopicCommentsFragment) this.first;
                TopicOp op = (TopicOp) this.second;
                int i2 = TopicCommentsFragment.NO_FLAGS;
                int id = item.getItemId();
                if (id == R.id.menu_view_profile) {
                    String user = op.postedByUser;
                    Uri uri = Endpoints.profileUri(user);
                    Context context = fragment.requireContext();
                    // Opens the poster's profile URI with the VIEW action, explicitly targeting
                    // ProfileActivity inside the app.
                    Intent intent = new Intent("android.intent.action.VIEW", uri, context, ProfileActivity.class);
                    fragment.startActivity(intent);
                } else {
                    id = item.getItemId();
                    if (id == R.id.menu_view_markdown) {
                        String topicId2 = op.id;
                        Context context = fragment.getContext();
                        MarkdownTask markdownTask = new MarkdownTask(fragment, topicId2, context, 1);
                        markdownTask.executeOnExecutor(AppExecutors.background, new Void[0]);
                    } else {
                        id = item.getItemId();
                        if (id != R.id.menu_delete) {
                            return handled;
                        }
                        Context context = fragment.requireContext();
                        AlertBuilder b = new AlertBuilder(context);
                        // Deletion happens only in the positive button's listener; the cancel
                        // button is given no listener.
                        b.setMessage(R.string.delete_topic_confirmation);
                        DeleteClickListener deleteClickListener = new DeleteClickListener(fragment, op, 1);
                        b.setPositiveButton(R.string.delete_red, deleteClickListener);
                        b.setNegativeButton(R.string.cancel, null);
                        b.show();
                    }
                }
                return true;
            }
            default: {
                Topic topic = (Topic) this.first;
                androidx.fragment.app.Fragment fragment2 = (BaseListFragment) this.second;
                int id = item.getItemId();
                if (id == R.id.menu_bookmark) {
                    String topicId3 = topic.id;
                    Context context = fragment2.requireContext();
                    // Bookmark and ignore both use TildesActionTask, told apart by the first
                    // argument 2 or 3; unbookmark and unignore use UnsubscribeAction with 1 or 2.
                    new TildesActionTask(2, context, topicId3).executeOnExecutor(AppExecutors.background, new Void[0]);
                } else {
                    id = item.getItemId();
                    if (id == R.id.menu_unbookmark) {
                        String topicId4 = topic.id;
                        Context context = fragment2.requireContext();
                        new UnsubscribeAction(1, context, topicId4).executeOnExecutor(AppExecutors.background, new Void[0]);
                    } else {
                        id = item.getItemId();
                        if (id == R.id.menu_ignore) {
                            String topicId5 = topic.id;
                            Context context = fragment2.requireContext();
                            new TildesActionTask(3, context, topicId5).executeOnExecutor(AppExecutors.background, new Void[0]);
                        } else {
                            id = item.getItemId();
                            if (id == R.id.menu_unignore) {
                                String topicId6 = topic.id;
                                Context context = fragment2.requireContext();
                                new UnsubscribeAction(2, context, topicId6).executeOnExecutor(AppExecutors.background, new Void[0]);
                            } else {
                                id = item.getItemId();
                                if (id == R.id.menu_view_profile) {
                                    String user = topic.postedByUser;
                                    Uri uri = Endpoints.profileUri(user);
                                    Context context = fragment2.requireContext();
                                    Intent intent = new Intent("android.intent.action.VIEW", uri, context, ProfileActivity.class);
                                    fragment2.startActivity(intent);
                                } else {
                                    return handled;
                                }
                            }
                        }
                    }
                }
                return true;
            }
        }
    }

    /**
     * Kind 0 opens a connection to the URL through the opener's factory and returns it. Other
     * kinds wrap the UrlResponseInfo and pass it, together with the held request, to the
     * callback's onResponseStarted, then return null.
     */
    @Override
    public Object run() throws IOException, URISyntaxException {
        switch (this.kind) {
            case 0:
                ConnectionOpener connectionOpener = (ConnectionOpener) this.first;
                URL url = (URL) this.second;
                return connectionOpener.factory.openConnection(url);
            default:
                ResponseHandlerHolder responseHandlerHolder = (ResponseHandlerHolder) this.first;
                ResponseInfoWrapper infoWrapper = ResponseInfoWrapper.of((UrlResponseInfo) this.second);
                responseHandlerHolder.callback.onResponseStarted(responseHandlerHolder.request, infoWrapper);
                return null;
        }
    }

    /**
     * Kind 3 runs the inner provider inside a trace section named by the first payload. Other
     * kinds return a KeyValue whose key is the first payload and whose value describes the app or
     * device according to the second payload's type code.
     */
    @Override
    public Object provide(ComponentLookup views) {
        switch (this.kind) {
            case 3:
                String str = (String) this.first;
                TracedProvider tracedProvider = (TracedProvider) this.second;
                try {
                    Trace.beginSection(str);
                    return tracedProvider.factory.provide(views);
                } finally {
                    Trace.endSection();
                }
            default:
                String str3 = (String) this.first;
                LibraryVersionKind errorLog = (LibraryVersionKind) this.second;
                Context context = (Context) views.get(Context.class);
                int i = errorLog.type;
                // Stays empty when the needed information is unavailable, such as a missing
                // ApplicationInfo, no matching device feature or no recorded installer.
                String value = "";
                switch (i) {
                    // Type 6 reports targetSdkVersion and type 7 reports minSdkVersion, each as a
                    // decimal string.
                    case 6:
                        ApplicationInfo info = context.getApplicationInfo();
                        if (info != null) {
                            value = String.valueOf(info.targetSdkVersion);
                            break;
                        }
                        break;
                    case 7:
                        ApplicationInfo info2 = context.getApplicationInfo();
                        if (info2 != null) {
                            value = String.valueOf(info2.minSdkVersion);
                            break;
                        }
                        break;
                    // Type 8 names the device form, checking television first, then watch,
                    // automotive and embedded. Embedded is queried only on API 26 or newer, and a
                    // device with none of these features gets the empty string.
                    case 8:
                        if (!context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                value = "watch";
                                break;
                            } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                value = "auto";
                                break;
                            } else if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                value = "embedded";
                                break;
                            } else {
                                break;
                            }
                        } else {
                            value = "tv";
                            break;
                        }
                    // Any other type reports the installer package name passed through safeValue;
                    // a null installer, meaning none is recorded, leaves the value empty.
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.safeValue(installerPackageName);
                        }
                        break;
                }
                return new KeyValue(str3, value);
        }
    }
}
