/*
 * Implements many small interfaces, and the mode given at construction picks the behaviour in the
 * methods that switch on it. get builds either a single-thread priority executor or a plain
 * single-thread executor, arrange lays sizes out from the top or against the bottom, and toString
 * names those two arrangements. The window code reads an activity's bounds from the hidden window
 * configuration by reflection and falls back to the display size. It then widens the rect over the
 * navigation bar and display cutout insets where they line up with its edges. The Context overload
 * unwraps to an Activity when it can and otherwise uses the real display size, while the remaining
 * methods return fixed values or wrap, copy and slice byte arrays.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WindowHelper implements WindowMetricsSource, DensityProvider, ResultSupplier, ByteArrayConverter, ByteSlicer, BitmapCallback, BoundsCalculator, ListFactory, FileUtilProvider, Releasable, ValueSupplier, VerticalArrangement, LongValueSource, FloatValueSource {
    /**
     * Created lazily by getInstance with mode 0 and shared by every caller after the first call.
     */
    public static WindowHelper instance;
    public static final WindowHelper CONSTANT_1 = new WindowHelper(1);
    public static final Variant SERIALIZER_1 = new Variant(1);
    public static final Variant SERIALIZER_2 = new Variant(2);
    public static final WindowHelper CONSTANT_3 = new WindowHelper(3);
    public static final WindowHelper CONSTANT_4 = new WindowHelper(4);
    public static final WindowHelper CONSTANT_5 = new WindowHelper(5);
    public static final WindowHelper CONSTANT_6 = new WindowHelper(6);
    public static final WindowHelper CONSTANT_7 = new WindowHelper(7);
    public static final WindowHelper CONSTANT_8 = new WindowHelper(8);
    public static final WindowHelper CONSTANT_9 = new WindowHelper(9);
    public static final WindowHelper CONSTANT_10 = new WindowHelper(10);
    public static final WindowHelper CONSTANT_11 = new WindowHelper(11);
    public static final WindowHelper CONSTANT_12 = new WindowHelper(12);
    public static final WindowHelper CONSTANT_13 = new WindowHelper(13);
    /**
     * get switches on it (20 versus all others), as do arrange and toString (16 and 17); the other
     * methods ignore it.
     */
    public final int mode;

    public WindowHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Synchronized so that two threads racing on the first call cannot create two instances.
     */
    public static synchronized WindowHelper getInstance() {
        if (instance == null) {
            instance = new WindowHelper(0);
        }

        return instance;
    }

    @Override
    public final float getFloatValue() {
        // Always NaN, which compares unequal to every float including itself, so callers must test
        // the result with Float.isNaN.
        return Float.NaN;
    }

    @Override
    public final WindowMetricsInfo computeCurrentWindowMetrics(Activity activity, DensityProvider density) {
        // Fails fast with a NullPointerException on a null density provider, before any bounds
        // work is done.
        density.getClass();
        Rect bounds = WindowBoundsHelper.getInstance().computeBounds(activity);

        return new WindowMetricsInfo(new BoundsRect(bounds), density.getDensity(activity));
    }

    @Override
    public final void onBitmap(ImageHolder holder, Bitmap image) {
    }

    @Override
    public final Rect computeCurrentBounds(Activity activity) {
        // The whole computation is wrapped so that checked exceptions from the reflective calls
        // are rethrown unchanged through sneakyThrow without being declared.
        try {
            WindowBoundsHelper windowAreaComponent = WindowMetricsSource.BOUNDS_HELPER;
            Rect rect = new Rect();
            Configuration configuration;
            configuration = activity.getResources().getConfiguration();
            // Leaving boundsResolved early skips the display-size fallback and moves on to the
            // navigation bar and cutout adjustments; leaving cutoutAdjusted returns the rect
            // without any cutout changes.
            cutoutAdjusted: {
                boundsResolved: {

                    try {
                        // Reads the hidden windowConfiguration field of Configuration by
                        // reflection, then takes its full bounds in multi-window mode and its app
                        // bounds otherwise.
                        Field layoutConfigField = Configuration.class.getDeclaredField("windowConfiguration");
                        layoutConfigField.setAccessible(true);
                        Object windowCfg = layoutConfigField.get(configuration);
                        if (activity.isInMultiWindowMode()) {
                            Method method = windowCfg.getClass().getDeclaredMethod("getBounds");
                            Object bounds = method.invoke(windowCfg);
                            // A null result throws a NullPointerException here; that type is not
                            // in the tolerated list below, so it propagates.
                            bounds.getClass();

                            rect.set((Rect)bounds);
                        } else {
                            Method method = windowCfg.getClass().getDeclaredMethod("getAppBounds");
                            Object appBounds = method.invoke(windowCfg);
                            appBounds.getClass();

                            rect.set((Rect)appBounds);
                        }
                        break boundsResolved;
                    } catch (Exception e) {
                        // Only reflective failures are tolerated: they are logged and the
                        // display-size fallback below runs, while anything else is rethrown.
                        if (!(e instanceof NoSuchFieldException) && !(e instanceof NoSuchMethodException) && !(e instanceof IllegalAccessException) && !(e instanceof InvocationTargetException)) {
                            throw e;
                        }

                        windowAreaComponent.getClass();
                        Log.w(WindowBoundsHelper.TAG, (Throwable)e);
                    }

                    // Fallback when reflection fails: the default display's rect size fills the
                    // rect.
                    activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
                }

                Display display;
                display = activity.getWindowManager().getDefaultDisplay();
                Point displaySize = new Point();
                // The real display size is the reference that the rect's edges are compared
                // against below.
                display.getRealSize(displaySize);
                // Outside multi-window mode, the navigation bar height is added back on whichever
                // edge it sits. Example: a 1080x2280 rect on a 1080x2400 display with a 120 px bar
                // matches the bottom check and becomes 1080x2400.
                if (!activity.isInMultiWindowMode()) {
                    Resources resources = activity.getResources();
                    // Looked up by name in the android package; a missing resource gives id 0, and
                    // so a bar height of 0.
                    int result = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                    int navigationBarHeightPixels;
                    if (result > 0) {
                        navigationBarHeightPixels = resources.getDimensionPixelSize(result);
                    } else {
                        navigationBarHeightPixels = 0;
                    }

                    if (rect.bottom + navigationBarHeightPixels == displaySize.y) {
                        rect.bottom += navigationBarHeightPixels;
                    } else if (rect.right + navigationBarHeightPixels == displaySize.x) {
                        rect.right += navigationBarHeightPixels;
                    } else if (rect.left == navigationBarHeightPixels) {
                        rect.left = 0;
                    }
                }

                // A rect smaller than the real display in either direction may still be clipped by
                // a cutout, but multi-window rects are returned as they are.
                if (rect.width() < displaySize.x || rect.height() < displaySize.y) {
                    if (activity.isInMultiWindowMode()) {
                        return rect;
                    }

                    Object displayCutout = null;

                    try {
                        // DisplayInfo and Display.getDisplayInfo are reached by reflection to read
                        // the displayCutout field; any value that is not a DisplayCutout leaves
                        // the cutout null.
                        Class<?> displayInfoClass = Class.forName("android.view.DisplayInfo");
                        Constructor<?> constructor = displayInfoClass.getConstructor();
                        constructor.setAccessible(true);
                        Object info = constructor.newInstance();
                        Method method = display.getClass().getDeclaredMethod("getDisplayInfo", info.getClass());
                        method.setAccessible(true);
                        method.invoke(display, info);
                        Field field = info.getClass().getDeclaredField("displayCutout");
                        field.setAccessible(true);
                        Object value = field.get(info);
                        if (value instanceof DisplayCutout) {
                            displayCutout = value;
                        }
                    } catch (Exception e) {
                        // Same policy as before: reflective and instantiation failures are logged
                        // and others are rethrown; a null cutout then returns the rect unchanged.
                        if (!(e instanceof ClassNotFoundException) && !(e instanceof NoSuchMethodException) && !(e instanceof NoSuchFieldException) && !(e instanceof IllegalAccessException) && !(e instanceof InvocationTargetException) && !(e instanceof InstantiationException)) {
                            throw e;
                        }

                        windowAreaComponent.getClass();
                        Log.w(WindowBoundsHelper.TAG, (Throwable)e);
                    }

                    if (displayCutout == null) {
                        break cutoutAdjusted;
                    }

                    DisplayCutout cutout = (DisplayCutout)displayCutout;
                    // Each edge that lies exactly at the cutout's safe inset is extended to the
                    // display edge. Example: top 80 with a safe top inset of 80 becomes 0.
                    if (rect.left == cutout.getSafeInsetLeft()) {
                        rect.left = 0;
                    }

                    // For the right and bottom edges, the gap to the real display size is compared
                    // with the inset, and the inset is added back when they match.
                    if (displaySize.x - rect.right == cutout.getSafeInsetRight()) {
                        rect.right += cutout.getSafeInsetRight();
                    }

                    if (rect.top == cutout.getSafeInsetTop()) {
                        rect.top = 0;
                    }

                    if (displaySize.y - rect.bottom == cutout.getSafeInsetBottom()) {
                        rect.bottom += cutout.getSafeInsetBottom();
                    }
                }

                return rect;
            }

            return rect;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final float getDensity(Context context) {
        // Scale factor from the context's display metrics, for example 2.0 when one
        // density-independent pixel spans two pixels.
        return context.getResources().getDisplayMetrics().density;
    }

    @Override
    public final WindowMetricsInfo computeCurrentWindowMetrics(Context receiver, DensityProvider density) {
        density.getClass();
        Object uiContext;
        uiContext = receiver;

        // Unwrap to the nearest Activity or InputMethodService; fall back to the original context otherwise.
        while (true) {
            // Example: an Application is a wrapper whose base context is not, so the walk resets
            // uiContext to the Application and it reaches the display-size branch below.
            if (!(uiContext instanceof ContextWrapper)) {
                uiContext = receiver;
                break;
            }
            if (uiContext instanceof Activity || uiContext instanceof InputMethodService) {
                break;
            }
            Context baseContext;
            baseContext = ((ContextWrapper)uiContext).getBaseContext();
            // A wrapper with no base context ends the walk at that wrapper, which then fails the
            // checks below unless it is an Application.
            if (baseContext == null) {
                break;
            }
            uiContext = baseContext;
        }

        if (uiContext instanceof Activity) {
            return this.computeCurrentWindowMetrics((Activity)uiContext, density);
        } else if (!(uiContext instanceof InputMethodService) && !(uiContext instanceof Application)) {
            // Any other context, such as a plain Service, is rejected; null is returned if the
            // error call comes back.
            ErrorLogger.throwIllegalArgument("Must provide a UiContext or Application Context");
            return null;
        } else {
            // Application and InputMethodService contexts get the full real display size at origin
            // 0,0 as their bounds; a null window service or display throws a NullPointerException.
            Object value = receiver.getSystemService("window");
            value.getClass();

            Display display = ((WindowManager)value).getDefaultDisplay();
            display.getClass();

            Point displaySize = new Point();
            display.getRealSize(displaySize);

            return new WindowMetricsInfo(new Rect(0, 0, displaySize.x, displaySize.y), density.getDensity(receiver));
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public Object get() {
        switch (mode) {
            // Mode 20 builds a new pool on every call: one thread named chromium-serializer, whose
            // queue orders tasks by priority, wrapped in PriorityExecutor.
            case 20:
                ThreadSettings condition = new ThreadSettings(1);
                // The shared static thread count is filled in once, capped at 4: 8 cores give 4
                // and 2 cores give 2.
                if (PriorityExecutor.threadCount == 0) {
                    PriorityExecutor.threadCount = Math.min(4, Runtime.getRuntime().availableProcessors());
                }

                PriorityExecutor executor;
                if (!TextUtils.isEmpty("chromium-serializer")) {
                    NamedThreadFactory factory1 = new NamedThreadFactory(condition, "chromium-serializer", false);
                    executor = new PriorityExecutor(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), factory1));
                } else {
                    ErrorLogger.throwIllegalArgument(ResultCode.concat("Name must be non-null and non-empty, but given: ", "chromium-serializer"));
                    executor = null;
                }

                return executor;
            default:
                // Every other mode returns a fresh single-thread executor wrapped in
                // ExecutorHolder on each call.
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                return new ExecutorHolder(executorService);
        }
    }

    @Override
    public Object newList() {
        return new ArrayList();
    }

    @Override
    public Object create(FindBarViews util) {
        // Fetches the executor registered under the BackgroundQualifier and Executor key from the
        // given container, and wraps it.
        return new ExecutorWrapper((Executor)util.get(new QualifiedKey(BackgroundQualifier.class, Executor.class)));
    }

    @Override
    public final byte[] slice(byte[] value, int start, int length) {
        // Copies from start up to start plus length, exclusive. A negative length or a start
        // beyond the array throws, and an end past the array pads with zeros. Example:
        // slice({1,2,3,4}, 1, 2) gives {2,3}.
        return Arrays.copyOfRange(value, start, start + length);
    }

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final Object convert(byte[] value) {
        // Wraps without copying, so later writes to the array show through the buffer.
        return ByteBuffer.wrap(value);
    }

    @Override
    public final long getLongValue() {
        int ignored = FloatConstants.DEFAULT_INT;
        return FloatConstants.DEFAULT_LONG;
    }

    @Override
    public final FileUtil getFileUtil() {
        return null;
    }

    @Override
    public final void arrange(int totalSize, int[] sizes, int[] outPositions) {
        int mode = this.mode;
        switch (mode) {
            // Bottom arrangement: items are packed against the end, starting at totalSize minus
            // the summed sizes. Example: total 100 with sizes 20 and 30 gives positions 50 and 70;
            // sizes larger than the total make the first position negative.
            case 16: {
                int consumed = 0;
                for (int size : sizes) {
                    consumed += size;
                }

                int position = totalSize - consumed;
                int index = 0;
                for (int size : sizes) {
                    outPositions[index] = position;
                    position += size;
                    index++;
                }

                return;
            }
            default: {
                // Other modes pack from 0 whatever totalSize is: sizes 20 and 30 give 0 and 20.
                // outPositions must be at least as long as sizes.
                int position = 0;
                int index = 0;
                for (int size : sizes) {
                    outPositions[index] = position;
                    position += size;
                    index++;
                }

                return;
            }
        }
    }

    public long combineFloatBits(long value, long value1) {
        float scale = ArrayConverters.computeScale(value, value1);
        // The same scale is stored in both the high and the low 32 bits.
        long highBits = (long)Float.floatToRawIntBits(scale);
        // The mask keeps a negative bit pattern, such as that of any negative scale, from
        // sign-extending over the high half. Example: 1.0f has raw bits 0x3F800000, so the result
        // is 0x3F8000003F800000.
        long packed = ((long)Float.floatToRawIntBits(scale) & 4294967295L) | highBits << 32;
        int ignored = ScaleFactorDefaults.DEFAULT;

        return packed;
    }

    @Override
    public final String toString() {
        String name;
        switch (this.mode) {
            // Only modes 16 and 17 have readable names; the others fall back to Object's
            // class-name-and-hash form.
            case 16:
                name = "Arrangement#Bottom";
                break;
            case 17:
                name = "Arrangement#Top";
                break;
            default:
                name = super.toString();
        }

        return name;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and any Throwable, checked ones included, escapes
        // without a throws clause at the callers; the declared return type lets callers write
        // throw sneakyThrow(t).
        throw (T) thrown;
    }
}
