/*
 * Produces a Typeface for a list of font requests and a style number, wrapped in an i61 that
 * carries either the typeface or an integer status. getFontSync first looks the caller's key up in
 * a memory cache. On a miss it fetches font info through c61.a, turns the per-font results into
 * one status, builds the typeface through TypefaceCompatHolder.a, and caches only a successful
 * build. buildCacheKey gives a string form for such keys. A one-thread pool, a lock object and an
 * s73 are also set up as shared static state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader2 {
    /**
     * Constructed with 16. getFontSync reads it with f and stores successful loads with j.
     */
    public static final py1 cache = new py1(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final s73 typefaces;

    static {
        k3 threadFactory = new k3(2);
        LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // With zero core threads, at most one worker and an unbounded queue, tasks run one at a
        // time, and the worker ends after 10 seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, timeUnit, linkedBlockingDeque, threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        typefaces = new s73(0);
    }

    /**
     * Each entry's g is joined to the style number as "g-i", with ';' between entries. For
     * example, entries "a" and "b" with i=1 give "a-1;b-1".
     */
    public static String buildCacheKey(List list, int i) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < list.size(); i2++) {
            sb.append(((d61) list.get(i2)).g);
            sb.append("-");
            sb.append(i);
            if (i2 < list.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static i61 getFontSync(String str, Context context, List list, int i) {
        py1 memoryCache = cache;
        // Each ConfigLoader.h call in this method is matched by a Trace.endSection in a finally
        // block; this one is closed by the outermost finally.
        ConfigLoader.h("getFontSync");
        try {
            // A cache hit returns at once, and the outer finally still ends the section.
            Typeface typeface = (Typeface) memoryCache.f(str);
            if (typeface != null) {
                return new i61(typeface);
            }
            AlertBuilder fetchResult;
            try {
                fetchResult = c61.a(context, list);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package gives status -1 and caches nothing.
                return new i61(-1);
            }
            List list2 = (List) fetchResult.i;
            int i2 = fetchResult.h;
            // Derive the load status: 0 means every font loaded, negative font results map to -3.
            int i3 = -3;
            // For example, h=0 with first-array f values 0, 0, 2 gives 2. A first nonzero of -5
            // gives -3. A null or empty first array gives 1, h=1 gives -2, and any other h keeps
            // -3.
            if (i2 == 0) {
                v61[] fonts = (v61[]) list2.get(0);
                if (fonts != null && fonts.length != 0) {
                    i3 = 0;
                    for (v61 font : fonts) {
                        int fontResult = font.f;
                        if (fontResult != 0) {
                            i3 = fontResult < 0 ? -3 : fontResult;
                            break;
                        }
                    }
                } else {
                    i3 = 1;
                }
            } else if (i2 == 1) {
                i3 = -2;
            }
            // Only status 0 goes on to build a typeface; error statuses are returned uncached.
            if (i3 != 0) {
                return new i61(i3);
            }
            Typeface loaded;
            // More than one font list on API 29 or later uses the fallback builder with the whole
            // list; otherwise only the first array is used.
            if (list2.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                TypefaceHolder2 impl = TypefaceCompatHolder.a;
                ConfigLoader.h("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    loaded = TypefaceCompatHolder.a.q(context, list2, i);
                } finally {
                    Trace.endSection();
                }
            } else {
                v61[] fonts = (v61[]) list2.get(0);
                TypefaceHolder2 impl = TypefaceCompatHolder.a;
                ConfigLoader.h("TypefaceCompat.createFromFontInfo");
                try {
                    loaded = TypefaceCompatHolder.a.p(context, fonts, i);
                } finally {
                    Trace.endSection();
                }
            }
            // Only a non-null typeface is stored under str, so a later call with the same key
            // skips the fetch; a null build reports -3.
            if (loaded != null) {
                memoryCache.j(str, loaded);
                return new i61(loaded);
            }
            return new i61(-3);
        } finally {
            Trace.endSection();
        }
    }
}
