/*
 * Adapts one object to many callback and helper interfaces by keeping a single value whose type
 * depends on the constructor. Each method casts value to the type it needs: CountDownLatch for
 * onComplete and onClosed, SpecDelegate for the bounds methods, ArrayPool for encode, Completer
 * for onResult, and CodedWriter for writeField. A method only works on an instance whose value has
 * that type. The int and Object constructor accepts any pairing of kind and value.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

public final class ResultHolder implements Cancellable, Measurable, Encodable, Observable, Resolvable, Startable, Writable, Inspectable, Loadable, Readable, Deferred {
    public final int kind;
    public Object value;

    @Override
    public final boolean isCancelled() {
        ((SpecDelegate) this.value).getClass();
        return false;
    }

    @Override
    public final long measure(Bounds bounds, Bounds bounds2, Bounds bounds3) {
        return ((SpecDelegate) this.value).measure(bounds, bounds2, bounds3);
    }

    /**
     * One countDown releases every thread waiting on the latch, because the kind 17 constructor
     * creates it with a count of 1.
     */
    @Override
    public final void onComplete() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final void onClosed(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final FileChannel openChannel() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.value;
        // getStatSize returns -1 when the descriptor is not a regular file. In that case the
        // descriptor is closed, the error is logged, and null is returned, so callers must handle
        // null.
        if (parcelFileDescriptor.getStatSize() != -1) {
            return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
        }
        parcelFileDescriptor.close();
        ErrorLogger.log("Not a file: ".concat(String.valueOf(parcelFileDescriptor)));
        return null;
    }

    @Override
    public final boolean encode(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        ArrayPool pool = (ArrayPool) this.value;
        // Borrows a 65536-byte buffer from the pool; the finally block returns it even when the
        // copy fails.
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failure on close count as an error, because success
            // is set only after close returns.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
            // this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            pool.put(buffer);
        }
        return success;
    }

    @Override
    public final void onResult(TaskResult result) {
        Exception e = result.getError();
        // With no error, success completes with null and failure completes with the result's own
        // exception; any error is wrapped in a WrappedException.
        if (e == null) {
            if (result.success) {
                ((Completer) this.value).setResult(null);
                return;
            } else {
                ((Completer) this.value).setException(result.getResult());
                return;
            }
        }
        ((Completer) this.value).setException(new WrappedException(e));
    }

    @Override
    public final Object get() {
        ResultValue resultValue = (ResultValue) ((ResultFuture) this.value).getValue();
        return new ResultWrapper(resultValue);
    }

    public final void writeField(int i, Object obj, FieldSerializer fieldSerializer) throws CodedWriteException {
        CodedWriter writer = (CodedWriter) this.value;
        MessageValue fieldValue = (MessageValue) obj;
        // Writes the field as wire type 2 (length-delimited): the tag first, then the body's byte
        // length from fieldSerializer, then the body itself.
        writer.writeTag(i, 2);
        writer.writeLength(fieldValue.getSerializedSize(fieldSerializer));
        // The body is written through this holder, which the CodedWriter constructor also
        // registers as the writer's listener.
        fieldSerializer.writeTo(fieldValue, this);
    }

    @Override
    public final void onError(Exception error) {
        // Kind 17 only counts down its latch; every other kind inspects the error.
        switch (this.kind) {
            case 17:
                ((CountDownLatch) this.value).countDown();
                return;
            default:
                if (error instanceof ErrorWrapper) {
                    ErrorInfo errorInfo = ((ErrorWrapper) error).response.info;
                    // Only an ErrorWrapper whose response info has code 24 stores the current
                    // elapsedRealtime as the last refresh time; other errors change nothing.
                    if (errorInfo != null && errorInfo.code == 24) {
                        ((AtomicLong) ((CommentBodyBinding) this.value).lastRefresh).set(SystemClock.elapsedRealtime());
                    }
                }
                return;
        }
    }

    @Override
    public final Bounds applyForward(long j, Bounds bounds, Bounds bounds2, Bounds bounds3) {
        return ((SpecDelegate) this.value).applyForward(j, bounds, bounds2, bounds3);
    }

    @Override
    public final Bounds applyBackward(long j, Bounds bounds, Bounds bounds2, Bounds bounds3) {
        return ((SpecDelegate) this.value).applyBackward(j, bounds, bounds2, bounds3);
    }

    @Override
    public final Bounds applyClip(Bounds bounds, Bounds bounds2, Bounds bounds3) {
        return ((SpecDelegate) this.value).applyClip(bounds, bounds2, bounds3);
    }

    @Override
    public final Position get(int i) {
        return (FloatPoint) this.value;
    }

    /**
     * Builds a GrowableLongList holding a copy of initial, or an empty list when initial is null.
     */
    public ResultHolder(long[] initial) {
        this.kind = 2;
        GrowableLongList longList;
        if (initial != null) {
            long[] targetArray = Arrays.copyOf(initial, initial.length);
            longList = new GrowableLongList(targetArray.length);
            int i = longList._size;
            if (i < 0) {
                ObserverCallback.fail("");
                throw null;
            }
            if (targetArray.length != 0) {
                int length = targetArray.length + i;
                long[] oldValues = longList.values;
                if (oldValues.length < length) {
                    // Capacity grows to at least 1.5 times its old size. For example, capacity 4
                    // needing 10 becomes 10, while capacity 8 needing 10 becomes 12.
                    long[] copyOf = Arrays.copyOf(oldValues, Math.max(length, oldValues.length * 3 / 2));
                    longList.values = copyOf;
                }
                long[] content = longList.values;
                int i2 = longList._size;
                if (i != i2) {
                    ArrayUtilsKt.copyRange(content, content, targetArray.length + i, i, i2);
                }
                // Copies the new values in at index i and raises the size by their count.
                ArrayUtilsKt.copyRange(targetArray, content, i, 0, targetArray.length);
                longList._size += targetArray.length;
            }
        } else {
            longList = new GrowableLongList();
        }
        this.value = longList;
    }

    public ResultHolder(View view) {
        this.kind = 3;
        // API level 30 and above get a ViewControllerHolder bound to the view; older versions use
        // a MultiTypeHolder instead.
        if (Build.VERSION.SDK_INT >= 30) {
            ViewControllerHolder controllerHolder = new ViewControllerHolder(4, view);
            controllerHolder.view = view;
            this.value = controllerHolder;
        } else {
            this.value = new MultiTypeHolder(4, view);
        }
    }

    public ResultHolder(LoadContext context, Source source, Options options) {
        this.kind = 14;
        // Only the source is kept; context and options are not stored.
        this.value = source;
    }

    public ResultHolder(CodedWriter codedWriter) {
        this.kind = 19;
        this.value = codedWriter;
        codedWriter.listener = this;
    }

    public ResultHolder(Owner owner) {
        this.kind = 13;
        // Holds the owner through a WeakReference, so this holder does not keep it from being
        // collected.
        this.value = new WeakReference(owner);
    }

    public ResultHolder(float f, float f2, Bounds bounds) {
        this.kind = 11;
        int[] renderConfig = ArrayDefaults.value;
        // With bounds the delegate is a MultiTypeHolder; without them it is a kind 10 ResultHolder
        // around a FloatPoint. Either way it is wrapped in a SpecDelegate of kind 22.
        Object delegate = bounds != null ? new MultiTypeHolder(f, f2, bounds) : new ResultHolder(f, f2);
        this.value = new SpecDelegate(22, delegate);
    }

    public ResultHolder(float f, float f2) {
        this.kind = 10;
        this.value = new FloatPoint(f, f2, 0.01f);
    }

    public ResultHolder(int i) {
        this.kind = i;
        // Kind 8 leaves value null, kind 17 gets a one-count latch, and every other kind gets a
        // DismissEvent.
        switch (i) {
            case 8:
                break;
            case 17:
                this.value = new CountDownLatch(1);
                break;
            default:
                this.value = new DismissEvent(15);
                break;
        }
    }

    public ResultHolder(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }
}
