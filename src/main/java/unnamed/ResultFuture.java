/*
 * Holds four untyped fields whose meaning is set by the constructor used, and each method casts
 * them to the types one constructor stores. The ReentrantLock variant is a one-shot result:
 * setResult keeps the first value and wakes waiters, and getWithTimeout blocks until then or until
 * the timeout ends. The DiskCache variant edits one cache entry. getValue reads the fields as a
 * Glide, a module list and extra modules to build a registry.
 */
package unnamed;

import android.os.Trace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.ThreadMode;

public final class ResultFuture implements ValueProvider {
	public Object lock;
	public Object condition;
	public Object result;
	public boolean done;

	public ResultFuture(int variant) {
		switch (variant) {
			case 3:
				this.lock = new Object();
				this.result = new ArrayList<>();
				this.condition = new ArrayList<>();
				this.done = true;
				return;
			// Sets up the lock and condition used by getWithTimeout and setResult; result starts
			// null and done false.
			default: {
				ReentrantLock reentrantLock = new ReentrantLock();
				this.lock = reentrantLock;
				this.condition = reentrantLock.newCondition();
				return;
			}
		}
	}

	public ResultFuture(String title, Class ret, ThreadMode mode, boolean isProvided) {
		this.lock = title;
		this.condition = mode;
		this.result = ret;
		this.done = isProvided;
	}

	public ResultFuture(String title, Class retType) {
		this(title, retType, ThreadMode.POSTING, false);
	}

	public ResultFuture(MetadataOwner owner, boolean enabled) {
		this.result = owner;
		this.condition = new AtomicReference(null);
		this.done = enabled;
		ByteArrayPool pool = new ByteArrayPool(enabled ? 8192 : 1024);
		this.lock = new AtomicMarkableReference(pool, false);
	}

	public ResultFuture() {
	}

	public ResultFuture(DiskCache cache, CacheEntry2 entry) {
		this.result = cache;
		this.lock = entry;
		this.condition = entry.readable ? null : new boolean[cache.valueCount];
	}

	public final void finishEdit() throws IOException {
		DiskCache.completeEdit((DiskCache) this.result, this, false);
	}

	public final Object getWithTimeout(long timeout) {
		try {
			ReentrantLock l = (ReentrantLock) this.lock;
			l.lock();
			try {
				long tnanos = TimeUnit.MILLISECONDS.toNanos(timeout);
				// awaitNanos returns the time left, so a spurious wakeup keeps waiting for only
				// the remainder; with a timeout of 0 the current result returns at once.
				while (done != true && tnanos > 0L) {
					tnanos = ((Condition) condition).awaitNanos(tnanos);
				}
				return result;
			} finally {
				// Marks done even after a timeout, so any later setResult is ignored.
				done = true;
				l.unlock();
			}
		} catch (InterruptedException e) {
			// rethrown unchecked, the method declares no checked exceptions
			throw sneakyThrow(e);
		}
	}


	public final void setResult(Object result) {
		ReentrantLock l = (ReentrantLock) this.lock;
		l.lock();
		try {
			// Only the first result is kept, and signalAll wakes every waiting getter.
			if (done) return;
			this.result = result;
			done = true;
			((Condition) condition).signalAll();
		} finally {
			l.unlock();
		}
	}

	public final File getFile() {
		synchronized ((DiskCache) this.result) {
			CacheEntry2 entry = (CacheEntry2) this.lock;
			if (entry.currentEditor != this) {
				throw new IllegalStateException();
			} else {
				// For an entry that is not yet readable, records that value 0 is being written.
				if (!entry.readable) {
					((boolean[]) this.condition)[0] = true;
				}

				File file = entry.getDirtyFile(0);
				((DiskCache) this.result).directory.mkdirs();
				return file;
			}
		}
	}

	@Override
	public final Object getValue() {
		if (this.done) {
			Checks.requireState("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
			return null;
		}
		TraceUtils.beginSection("Glide registry");

		// done serves as an in-progress flag and is reset in finally, so a later call can build
		// again after success or failure.
		this.done = true;
		try {
			return RegistryFactory.createRegistry((com.bumptech.glide.Glide) this.lock, (List) this.condition, (ExtraModules) this.result);
		} finally {
			this.done = false;
			Trace.endSection();
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
