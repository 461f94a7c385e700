/*
 * Bundles several unrelated callbacks into one object whose behavior is chosen by an opcode and
 * three untyped slots, each cast to the types that opcode expects. As a database function, opcode
 * 7 writes one event with its context row, payload chunks and metadata. Opcode 8 reads cursor rows
 * back into event records, and any other opcode groups dropped-event rows into batches and builds
 * a store snapshot. storeEvent runs an opcode 7 task through the event database and then schedules
 * the filter. onResult, onMenuItemClick and run forward task results, context-menu choices and
 * network response events. The slots must match the opcode, since a mismatch fails at the casts.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.http.UrlResponseInfo;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.Topic;
import com.drarelia.android.tildes.models.TopicOp;
import com.drarelia.android.tildes.user.ProfileActivity;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchingTask implements ConditionCheck, Task2, ResultHandler, MenuListener, ThrowingFunction {
    public final int opcode;
    /**
     * Meaning depends on the opcode: it holds the event database, store context, task completer,
     * fragment, list adapter or response holder.
     */
    public final Object context;
    /**
     * Second slot: the stored event, record list, drop map, filter, done flag, comment, topic op,
     * owner fragment or response info.
     */
    public final Object args;
    public final Object extra;

    /**
     * Parameters map in order to context, args and extra. Callers must pass objects that match the
     * casts made for the opcode.
     */
    public DispatchingTask(Object ctx, Object mode, Object filter, int opcode) {
        this.opcode = opcode;
        this.context = ctx;
        this.args = mode;
        this.extra = filter;
    }

    @Override
    public Object apply(Object dbObj) {
        int opcode = this.opcode;
        ProtoEnumValue cacheFull = ProtoEnumValue.CACHE_FULL;
        Object extra = this.extra;
        Object args = this.args;
        Object context = this.context;
        switch (opcode) {
            case 7: {
                EventDatabase eventDatabase = (EventDatabase) context;
                StoredEvent metadata = (StoredEvent) args;
                EventPayload payload = metadata.payload;
                String transportName = metadata.transportName;
                EventFilter filter = (EventFilter) extra;
                SQLiteDatabase database = (SQLiteDatabase) dbObj;
                Integer zero = 0;
                // Database size is page_count times page_size. For example, 1000 pages of 4096
                // bytes gives 4,096,000 bytes, which is then compared with the configured storage
                // cap.
                long pageCount = eventDatabase.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = eventDatabase.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                QueryLimits limits = eventDatabase.limits;
                Long result;
                // A full database rejects the event: one CACHE_FULL drop is recorded for its
                // transport and -1 is returned instead of a row id, so no rows are written.
                if (dbSize >= limits.maxStorageSizeBytes) {
                    eventDatabase.recordDrop(1L, cacheFull, transportName);
                    result = -1L;
                } else {
                    // Reuses the transport context row matching the filter if one exists.
                    // Otherwise it inserts one with next_request_ms set to 0 and Base64-encoded
                    // extras when present, and uses the new row id.
                    Long existingId = EventDatabase.findTransportContextId(database, filter);
                    long contextId;
                    if (existingId != null) {
                        contextId = existingId;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("backend_name", filter.backendName);
                        values.put("priority", Integer.valueOf(PriorityMapper.toInt(filter.priority)));
                        values.put("next_request_ms", zero);
                        byte[] extras = filter.extras;
                        if (extras != null) {
                            values.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = database.insert("transport_contexts", null, values);
                    }
                    int inlineLimit = limits.maxBlobSizeBytes;
                    byte[] bytes = payload.bytes;
                    boolean inline;
                    // Payloads up to maxBlobSizeBytes, inclusive, are stored inline in the events
                    // row.
                    if (bytes.length <= inlineLimit) {
                        inline = true;
                    } else {
                        inline = false;
                    }
                    ContentValues values = new ContentValues();
                    values.put("context_id", Long.valueOf(contextId));
                    values.put("transport_name", transportName);
                    values.put("timestamp_ms", Long.valueOf(metadata.timestampMs));
                    values.put("uptime_ms", Long.valueOf(metadata.uptimeMs));
                    values.put("payload_encoding", payload.encoding.name);
                    values.put("code", metadata.code);
                    values.put("num_attempts", zero);
                    values.put("inline", Boolean.valueOf(inline));
                    // A non-inline event keeps an empty payload here. Its bytes go to
                    // event_payloads after this insert, because chunk rows need the new event id.
                    values.put("payload", inline ? bytes : new byte[0]);
                    values.put("product_id", metadata.productId);
                    values.put("pseudonymous_id", metadata.pseudonymousId);
                    values.put("experiment_ids_clear_blob", metadata.experimentIdsClear);
                    values.put("experiment_ids_encrypted_blob", metadata.experimentIdsEncrypted);
                    long insert = database.insert("events", null, values);
                    // payloads over the inline limit are stored in numbered chunks
                    if (!inline) {
                        // Chunks are numbered from 1 and each covers up to inlineLimit bytes. For
                        // example, 2500 bytes with a limit of 1000 gives ceil(2.5) = 3 chunks over
                        // [0,1000), [1000,2000) and [2000,2500).
                        int chunkCount = (int) Math.ceil((double) bytes.length / inlineLimit);
                        for (int sequence = 1; sequence <= chunkCount; sequence++) {
                            byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * inlineLimit, Math.min(sequence * inlineLimit, bytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(insert));
                            chunkValues.put("sequence_num", Integer.valueOf(sequence));
                            chunkValues.put("bytes", chunk);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row keyed by the new
                    // event id.
                    for (Iterator iterator = Collections.unmodifiableMap(metadata.metadataMap).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metaValues = new ContentValues();
                        metaValues.put("event_id", Long.valueOf(insert));
                        metaValues.put("name", (String) entry.getKey());
                        metaValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metaValues);
                    }
                    result = insert;
                }
                return result;
            }
            case 8: {
                EventDatabase eventDatabase = (EventDatabase) context;
                // Decoded events are appended to this caller-owned list; the method itself returns
                // null.
                ArrayList records = (ArrayList) args;
                EventFilter filter = (EventFilter) extra;
                Cursor cursor = (Cursor) dbObj;
                // Columns are read by index: 0 id, 1 transport name, 2 timestamp, 3 uptime, 4
                // encoding name, 5 inline payload, 6 code, 7 inline flag, 8 product id, 9
                // pseudonymous id, 10 and 11 experiment id blobs.
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    int hasBlob = cursor.getInt(7) != 0 ? 1 : 0;
                    StoredEventBuilder builder = new StoredEventBuilder();
                    builder.metadataMap = new HashMap();
                    String string = cursor.getString(1);
                    // A row without a transport name is logged and ends the loop, so that row and
                    // every later row are left out of the list.
                    if (string == null) {
                        ErrorLog.error("Null transportName");
                        break;
                    }
                    builder.transportName = string;
                    builder.timestampMs = cursor.getLong(2);
                    builder.uptimeMs = cursor.getLong(3);
                    if (hasBlob != 0) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to EventDatabase.DEFAULT_ENCODING.
                        EventEncoding encoding = encodingName == null ? EventDatabase.DEFAULT_ENCODING : new EventEncoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.payload = new EventPayload(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        EventEncoding encoding = encodingName == null ? EventDatabase.DEFAULT_ENCODING : new EventEncoding(encodingName);
                        // Chunks are fetched in sequence_num order so that concatenating them
                        // restores the byte order that opcode 7 wrote.
                        Cursor chunks = eventDatabase.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] joined;
                        try {
                            ArrayList pieces = new ArrayList();
                            int total = 0;
                            while (chunks.moveToNext()) {
                                byte[] blob = chunks.getBlob(0);
                                pieces.add(blob);
                                total += blob.length;
                            }
                            // Sizes are summed first so that one array fits every chunk. For
                            // example, chunks of 1000, 1000 and 500 bytes give 2500 bytes, copied
                            // at offsets 0, 1000 and 2000.
                            joined = new byte[total];
                            int offset = 0;
                            for (int index = 0; index < pieces.size(); index++) {
                                byte[] piece = (byte[]) pieces.get(index);
                                System.arraycopy(piece, 0, joined, offset, piece.length);
                                offset += piece.length;
                            }
                        } finally {
                            // The chunk cursor is closed even when reading or copying throws.
                            chunks.close();
                        }
                        builder.payload = new EventPayload(encoding, joined);
                    }
                    // Optional columns are copied only when non-null; otherwise the builder keeps
                    // its own defaults.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    if (!cursor.isNull(8)) {
                        builder.productId = cursor.getInt(8);
                    }
                    if (!cursor.isNull(9)) {
                        builder.pseudonymousId = cursor.getString(9);
                    }
                    if (!cursor.isNull(10)) {
                        builder.experimentIdsClear = cursor.getBlob(10);
                    }
                    if (!cursor.isNull(11)) {
                        builder.experimentIdsEncrypted = cursor.getBlob(11);
                    }
                    StoredEvent metadata = builder.build();
                    records.add(new EventRecord(eventId, filter, metadata));
                }
                return null;
            }
            default:
                EventDatabase eventDatabase = (EventDatabase) context;
                // Drop rows are grouped into this map by transport name before any batch is built.
                // The holder's items list receives the batches, and its other fields receive the
                // state, limit and label.
                HashMap dropsByTransport = (HashMap) args;
                EmojiMetadata holder = (EmojiMetadata) extra;
                ArrayList batches = (ArrayList) holder.items;
                Cursor cursor = (Cursor) dbObj;
                if (eventDatabase == null) {
                    throw null;
                }
                while (cursor.moveToNext()) {
                    String string = cursor.getString(0);
                    // Reason codes 1 to 6 map to specific drop reasons. Code 0 stays
                    // REASON_UNKNOWN silently, and any other code is logged and also treated as
                    // REASON_UNKNOWN.
                    int reasonCode = cursor.getInt(1);
                    ProtoEnumValue reason = ProtoEnumValue.REASON_UNKNOWN;
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = ProtoEnumValue.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            reason = cacheFull;
                        } else if (reasonCode == 3) {
                            reason = ProtoEnumValue.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            reason = ProtoEnumValue.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            reason = ProtoEnumValue.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            reason = ProtoEnumValue.SERVER_ERROR;
                        } else {
                            ErrorLogger2.warn("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
                        }
                    }
                    long droppedId = cursor.getLong(2);
                    // The first row for a transport creates its list and later rows append to it,
                    // so each name yields one batch.
                    if (!dropsByTransport.containsKey(string)) {
                        dropsByTransport.put(string, new ArrayList());
                    }
                    ((List) dropsByTransport.get(string)).add(new EventDrop(droppedId, reason));
                }
                // Builds one EventBatch per transport, each wrapping an unmodifiable view of its
                // drop list. Batch order follows HashMap iteration and is not fixed.
                for (Map.Entry entry : (Set<Map.Entry>) dropsByTransport.entrySet()) {
                    int i = EventBatch.DEFAULT_COUNT;
                    new ArrayList();
                    String key = (String) entry.getKey();
                    List list = Collections.unmodifiableList((List) entry.getValue());
                    batches.add(new EventBatch(key, list));
                }
                long nowMs = eventDatabase.clock.getTime();
                SQLiteDatabase database = eventDatabase.getDatabase();
                // The read of last_metrics_upload_ms runs inside a transaction that is ended in
                // finally. GlobalLogState pairs the stored upload time with the current clock
                // time.
                database.beginTransaction();
                GlobalLogState globalState;
                try {
                    Cursor stateCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        // Only the first row of global_log_event_state is read.
                        stateCursor.moveToNext();
                        long lastUploadMs = stateCursor.getLong(0);
                        globalState = new GlobalLogState(lastUploadMs, nowMs);
                    } finally {
                        stateCursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                holder.state = globalState;
                long pageCount = eventDatabase.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = eventDatabase.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // Unlike opcode 7, this size is paired with QueryLimits.DEFAULT rather than the
                // database's own limits.
                long maxBytes = QueryLimits.DEFAULT.maxStorageSizeBytes;
                PageStats pageStats = new PageStats(dbSize, maxBytes);
                holder.limit = new StorageLimit(pageStats);
                holder.label = (String) eventDatabase.nameSupplier.get();
                // The snapshot is built from the holder fields assigned just above, so those
                // assignments must come first.
                return new EventStoreSnapshot((GlobalLogState) holder.state, Collections.unmodifiableList(batches), (StorageLimit) holder.limit, (String) holder.label);
        }
    }

    @Override
    public Object storeEvent() {
        // The slots here are the store context, the event filter and the stored event, in that
        // order.
        EventStoreContext storeContext = (EventStoreContext) this.context;
        EventFilter filter = (EventFilter) this.args;
        StoredEvent metadata = (StoredEvent) this.extra;
        EventDatabase eventDatabase = storeContext.eventDatabase;
        eventDatabase.getClass();
        EventSource source = filter.priority;
        String transportName = metadata.transportName;
        String destination = filter.backendName;
        String tag = ErrorLogger2.makeTag("SQLiteEventStore");
        // Level 3 is Log.DEBUG, so the message string is built only when debug logging is enabled
        // for the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + source + ", name=" + transportName + " for destination " + destination);
        }
        ((Long) eventDatabase.execute(new DispatchingTask(eventDatabase, metadata, filter, 7))).getClass();
        // Scheduling for the filter comes after the write, so it happens only once execute has
        // returned.
        storeContext.scheduler.schedule(filter, 1, false);
        return null;
    }

    @Override
    public Object onResult(TaskResult result) {
        // A successful result is copied to the completer, and a failure's exception is passed on.
        // When there is neither, only the second such call completes the callback's holder task,
        // because getAndSet(true) returns the previous flag value.
        TaskCompleter completer = (TaskCompleter) this.context;
        AtomicBoolean done = (AtomicBoolean) this.args;
        IntCallbackBase callback = (IntCallbackBase) this.extra;
        if (result.isSuccessful()) {
            completer.setResult(result.getResult());
        } else if (result.getException() != null) {
            completer.setException(result.getException());
        } else if (done.getAndSet(true)) {
            ((TaskResult) ((MultiTypeHolder) callback.holder).value).complete(null);
        }
        // Always returns an already completed result holding null, whichever branch ran.
        return CryptoUtils.completedResult(null);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int opcode = this.opcode;
        boolean handled = false;
        Object extra = this.extra;
        Object args = this.args;
        Object context = this.context;
        switch (opcode) {
            case 2: {
                // Opcode 2 handles a comment's menu: view the author's profile, load the comment's
                // markdown, or confirm deletion.
                BaseListFragment fragment = (BaseListFragment) context;
                Comment comment = (Comment) args;
                View view = (View) extra;
                AccelerateInterpolator interpolator = BaseListFragment.accelerateInterpolator;
                int itemId = item.getItemId();
                // Opens ProfileActivity with a VIEW intent whose data is the author's profile URI.
                if (itemId == R.id.menu_view_profile) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Endpoints.profileUri(comment.author), fragment.requireContext(), ProfileActivity.class));
                } else if (itemId == R.id.menu_view_markdown) {
                    ViewBinder.performFeedback(view);
                    // The markdown task runs on TaskRunner.executor, off the menu
                    // callback.
                    new CommentViewMarkdownTask(fragment, comment.commentId, fragment.requireContext()).executeOnExecutor(TaskRunner.executor, new Void[0]);
                } else {
                    // Any other item id returns false, marking the click unhandled.
                    if (itemId != R.id.menu_delete) {
                        return handled;
                    }
                    // Deletion waits for confirmation. Only the positive button carries a
                    // DialogClickListener, built with the fragment and comment; cancel has no
                    // listener.
                    AlertBuilder builder = new AlertBuilder(fragment.requireContext());
                    builder.setMessage(R.string.delete_comment_confirmation);
                    builder.setPositiveButton(R.string.delete_red, new DialogClickListener(1, fragment, comment));
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                }
                return true;
            }
            case 3: {
                // Opcode 3 handles the topic menu: share or copy either the topic's link URL or
                // the comments page URI.
                TopicCommentsFragment fragment = (TopicCommentsFragment) context;
                TopicOp op = (TopicOp) args;
                View view = (View) extra;
                int flags = TopicCommentsFragment.NO_FLAGS;
                if (item.getItemId() == R.id.menu_share_link) {
                    ConfigLoader.shareText(fragment, op.url, fragment.getTitle(), fragment.getString(R.string.share_link));
                } else if (item.getItemId() == R.id.menu_copy_link) {
                    ClipboardUtils.copyToClipboard(view.getContext(), op.url);
                } else if (item.getItemId() == R.id.menu_share_comments_url) {
                    ConfigLoader.shareText(fragment, fragment.topicUri.toString(), fragment.getTitle(), fragment.getString(R.string.share_comments_url));
                } else {
                    if (item.getItemId() != R.id.menu_copy_comments_url) {
                        return handled;
                    }
                    ClipboardUtils.copyToClipboard(view.getContext(), fragment.topicUri.toString());
                }
                return true;
            }
            default:
                // Any other opcode handles a topic row's menu. The login prompt launches only
                // while the listener fragment exists and is added; otherwise the click counts as
                // unhandled.
                TopicListAdapter holder = (TopicListAdapter) context;
                BaseListFragment owner = (BaseListFragment) args;
                Topic topic = (Topic) extra;
                if (item.getItemId() == R.id.menu_login_for_actions) {
                    BaseListFragment fragment = (BaseListFragment) holder.listenerRef.get();
                    if (fragment == null || !fragment.isAdded()) {
                        return handled;
                    }
                    fragment.loginPrompt.launch(null, null);
                } else {
                    if (item.getItemId() != R.id.menu_view_profile) {
                        return handled;
                    }
                    // Opens the poster's profile from the owning fragment, not from the adapter's
                    // listener.
                    owner.startActivity(new Intent("android.intent.action.VIEW", Endpoints.profileUri(topic.postedByUser), owner.requireContext(), ProfileActivity.class));
                }
                return true;
        }
    }

    @Override
    public Object run() throws IOException {
        int opcode = this.opcode;
        Object extra = this.extra;
        Object args = this.args;
        ResponseHandlerHolder holder = (ResponseHandlerHolder) this.context;
        UrlResponseInfo info = (UrlResponseInfo) args;
        switch (opcode) {
            case 0: {
                // Opcode 0 forwards a finished read with the filled buffer.
                ByteBuffer buffer = (ByteBuffer) extra;
                ResponseInfoWrapper wrapper = ResponseInfoWrapper.of(info);
                holder.callback.onReadCompleted(holder.request, wrapper, buffer);
                return null;
            }
            default: {
                // Any other opcode forwards a redirect, with extra holding the new URL string.
                String newUrl = (String) extra;
                ResponseInfoWrapper wrapper = ResponseInfoWrapper.of(info);
                holder.callback.onRedirectReceived(holder.request, wrapper, newUrl);
                return null;
            }
        }
    }
}
