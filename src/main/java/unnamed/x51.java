/*
 * Resolves a typeface for a font request and memoizes it. b shifts the weight by a configured
 * offset and builds the request. a checks the shared cache under its lock, loads through the
 * platform loader outside the lock, and stores the result back unless an entry arrived meanwhile.
 * Load failures surface as IllegalStateException.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.LinkedHashMap;

public final class x51 implements w51 {
    public final wp3 b(gg3 fontSource, t61 fontStyle, int fontSynthesis, int fontLoadingStrategy) {
        t61 actualStyle;
        w7 options = this.b;
        int weightOffset = options.g;
        // Both 0 and Integer.MAX_VALUE leave the style as given. Otherwise, for example, weight
        // 400 with offset 300 gives 700, which is passed with the limits 1 and 1000 to mh2.w.
        if (weightOffset == 0 || weightOffset == Integer.MAX_VALUE) {
            actualStyle = fontStyle;
        } else {
            actualStyle = new t61(mh2.w(fontStyle.g + weightOffset, 1, 1000));
        }
        return a(new vp3(fontSource, actualStyle, fontSynthesis, fontLoadingStrategy, null));
    }

    public final wp3 a(final vp3 request) {
        Typeface typeface;
        da2 memoryCache = this.c;
        synchronized ((r51) memoryCache.h) {
            wp3 result = (wp3) ((py1) memoryCache.i).f(request);
            if (result != null) {
                // A cached result whose h flag is false is not returned. It is removed from the
                // backing LinkedHashMap, and c drops only if an entry was actually removed.
                if (result.h) {
                    return result;
                }
                py1 cache = (py1) memoryCache.i;
                synchronized ((r21) cache.g) {
                    gr0 entries = (gr0) cache.f;
                    Object removed = ((LinkedHashMap) entries.h).remove(request);
                    if (removed != null) {
                        cache.c--;
                    }
                }
            }
        }

        wp3 result2;
        try {
            gg3 fontSource = request.a;
            rj2 fontLoader = (rj2) this.e.h;
            int weight = request.c;
            t61 style = request.b;
            // A null source or a uk0 goes to fontLoader.a with style and request.c, and an ra1
            // goes to fontLoader.c. Any other type yields null and so the load error, which the
            // catch wraps again.
            if (fontSource != null && !(fontSource instanceof uk0)) {
                if (fontSource instanceof ra1) {
                    typeface = fontLoader.c((ra1) fontSource, style, weight);
                    result2 = new wp3(typeface);
                } else {
                    result2 = null;
                }
            } else {
                typeface = fontLoader.a(style, weight);
                result2 = new wp3(typeface);
            }
            if (result2 == null) {
                throw new IllegalStateException("Could not load font");
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((r51) memoryCache.h) {
            // The lock was released while loading, so another thread may have stored an entry
            // first; that entry is kept. Only results with h set are stored.
            if (((py1) memoryCache.i).f(request) == null && result2.h) {
                ((py1) memoryCache.i).j(request, result2);
            }
        }
        return result2;
    }

    public final xw2 a;
    public final w7 b;
    public final da2 c;
    public final a61 d;
    public final gr0 e;

    public x51(xw2 a, w7 b) {
        da2 typefaceCache = y51.a;
        a61 fontListAdapter = new a61();
        z51 exceptionHandler = a61.a;
        fe1 dispatcher = np0.a;
        dl1.a(qg0.z(exceptionHandler, dispatcher).i(zv0.g).i(new ve3(null)));
        gr0 platformAdapter = new gr0(19);

        this.a = a;
        this.b = b;
        this.c = typefaceCache;
        this.d = fontListAdapter;
        this.e = platformAdapter;

        new r(8, this);
    }
}
