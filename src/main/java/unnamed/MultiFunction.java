/*
 * Implements HashIndex.apply as a switch on the immutable kind field, set once by a constructor.
 * Kinds 0 to 27 each have a branch, and any other value falls to the default branch. Each branch
 * casts the input to the type it expects, so a wrong input throws ClassCastException. Branches
 * either return VoidResult.INSTANCE after a side effect or build a value. Branches that build
 * values restore objects from saved lists, read values from a LocalReader, prune usage
 * preferences, or describe animations. No instance state exists besides kind, and shared data is
 * reached only through static fields such as Listeners.callbacks.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.drarelia.android.tildes.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// A single function class whose behaviour is selected by kind.
public final class MultiFunction implements HashIndex {
    /**
     * Fixed for the object's life, so one instance always runs the same branch.
     */
    public final int kind;

    public MultiFunction(int i) {
        this.kind = i;
    }

    /**
     * Both arguments are ignored, and the result is always a kind 13 function.
     */
    public MultiFunction(int i, ConstructorMarker marker) {
        this(13);
    }

    /**
     * Locals declared before the switch serve several branches: index drives the loop of kind 10,
     * text and fourth serve the restores of kinds 25 and 26, and result stays null unless a branch
     * finds something.
     */
    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        int index = 0;
        TextStyling fourth = null;
        String text = null;
        Object result = null;
        switch (kind) {
            case 0:
                // True for every element except PlaceholderElement, and also true for a null
                // input, because null instanceof yields false.
                return !((Element) input instanceof PlaceholderElement);
            case 1:
                {
                    LayoutReceiver receiver = (LayoutReceiver) input;
                    return VoidResult.INSTANCE;
                }
            case 2:
                {
                    LocalReader reader = (LocalReader) input;
                    LocalKey contextKey = AndroidLocals.CONTEXT;
                    reader.getClass();
                    Object style;
                    // Reads the Context local and checks the leanback system feature: devices with
                    // it get TvStyles.DEFAULT, all others TouchStyles.DEFAULT.
                    if (!((Context) Locals.read(reader, contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                        StyleDefaults.INSTANCE.getClass();
                        style = TouchStyles.DEFAULT;
                    } else {
                        style = TvStyles.DEFAULT;
                    }
                    return style;
                }
            case 3:
                {
                    PropertyReceiver receiver = (PropertyReceiver) input;
                    return VoidResult.INSTANCE;
                }
            case 4:
                {
                    ((Wrapper) input).getClass();
                    throw new ClassCastException();
                }
            case 5:
                {
                    ((Wrapper) input).getClass();
                    throw new ClassCastException();
                }
            case 6:
                {
                    LocalReader reader = (LocalReader) input;
                    StaticLocalKey viewKey = ViewLocals.VIEW;
                    reader.getClass();
                    // The walk starts at the view held by the OwnerView local.
                    View view = ((OwnerView) Locals.read(reader, viewKey)).view;
                    // Walks up the view tree to the nearest view model store owner tag.
                    while (view != null) {
                        Object tag = view.getTag(R.id.view_tree_view_model_store_owner);
                        if (tag != null) {
                            result = tag;
                            break;
                        }
                        // When the parent is missing or not a View, the walk ends and null is
                        // returned.
                        ViewParent parent = ViewUtils.getParentOf(view);
                        if (parent instanceof View) {
                            view = (View) parent;
                            continue;
                        }
                        view = null;
                    }
                    return result;
                }
            case 7:
                {
                    ContextElement element = (ContextElement) input;
                    // Returns the element itself when it is a JobElement, otherwise null.
                    return element instanceof JobElement ? (JobElement) element : result;
                }
            case 8:
                Properties.apply((PropertyReceiver) input);
                return VoidResult.INSTANCE;
            case 9:
                {
                    DataCorruptionException exception = (DataCorruptionException) input;
                    exception.getClass();
                    // A corrupted DataStore read is logged with its exception and answered with
                    // Defaults.EMPTY.
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                    return Defaults.EMPTY;
                }
            case 10:
                // The whole loop runs under Listeners.LOCK, and the size is read once. Every
                // callback receives the same input in list order.
                synchronized (Listeners.LOCK) {
                    List listeners = Listeners.callbacks;
                    int size = listeners.size();
                    for (; index < size; index++) {
                        ((HashIndex) listeners.get(index)).apply(input);
                    }
                }
                return VoidResult.INSTANCE;
            case 11:
                {
                    // Drops set entries that lack the current stamp and counts the ones kept.
                    MutablePreferences preferences = (MutablePreferences) input;
                    PreferenceKey countKey = UsageTracker.COUNT_KEY;
                    Map map = preferences.asMap();
                    Map backingMap = preferences.map;
                    // Counts the kept set entries. It is written to countKey at the end, or
                    // countKey is removed when nothing is kept.
                    long count = 0L;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (!(entry.getValue() instanceof Set)) {
                            continue;
                        }
                        PreferenceKey key = (PreferenceKey) entry.getKey();
                        Set value = (Set) entry.getValue();
                        // The stamp is recomputed for each entry from the current time.
                        String stamp = UsageTracker.formatTimestamp(System.currentTimeMillis());
                        if (!value.contains(stamp)) {
                            key.getClass();
                            preferences.checkNotFrozen();
                            // Entries without the stamp are removed from the backing map after
                            // checkNotFrozen confirms the preferences may still change.
                            backingMap.remove(key);
                            continue;
                        }
                        Object[] elements = {stamp};
                        HashSet set = new HashSet<>(1);
                        Object element = elements[0];
                        Objects.requireNonNull(element);
                        if (!set.add(element)) {
                            ErrorLog.reportValue(element, "duplicate element: ");
                            return null;
                        }
                        // A kept entry is replaced by an unmodifiable set holding only the stamp,
                        // so a set of the stamp and two older values shrinks to one element.
                        preferences.set(key, Collections.unmodifiableSet(set));
                        count += 1L;
                    }
                    // For example, three set entries with the stamp and one without leave countKey
                    // at 3, and no matching entries remove countKey entirely.
                    if (count == 0L) {
                        countKey.getClass();
                        preferences.checkNotFrozen();
                        backingMap.remove(countKey);
                    } else {
                        preferences.set(countKey, count);
                    }
                    return null;
                }
            case 12:
                {
                    List list = (List) input;
                    // The first two list items are narrowed to ints, and a list shorter than two
                    // throws IndexOutOfBoundsException.
                    return new IntPair(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
                }
            case 13:
                {
                    LayoutScope scope = (LayoutScope) input;
                    return VoidResult.INSTANCE;
                }
            case 14:
                {
                    Range range = (Range) input;
                    // Builds the prefix "[start, " (for start 2, "[2, ") and hands range.end and
                    // ')' to Strings.appendClosing.
                    return Strings.appendClosing(new StringBuilder("[").append(range.start).append(", "), range.end, ')');
                }
            case 15:
                {
                    State state = (State) input;
                    return new StateWrapper(state);
                }
            // Kinds 16 and 17 build the same pair: an enter and an exit effect, each from
            // AnimationSpecs.timed(700, 6, null).
            case 16:
                {
                    TransitionScope scope = (TransitionScope) input;
                    EnterEffect enter = Effects.enter(AnimationSpecs.timed(700, 6, null));
                    ExitEffect exit = Effects.exit(AnimationSpecs.timed(700, 6, null));
                    return new EffectPair(enter, exit);
                }
            case 17:
                {
                    TransitionScope scope = (TransitionScope) input;
                    EnterEffect enter = Effects.enter(AnimationSpecs.timed(700, 6, null));
                    ExitEffect exit = Effects.exit(AnimationSpecs.timed(700, 6, null));
                    return new EffectPair(enter, exit);
                }
            case 18:
                return VoidResult.INSTANCE;
            case 19:
                {
                    Releasable releasable = ((ReleasableHolder) input).releasable;
                    if (releasable != null) {
                        // The holder may have no releasable, in which case nothing is released.
                        releasable.release();
                    }
                    return VoidResult.INSTANCE;
                }
            case 20:
                {
                    ((Long) input).getClass();
                    return VoidResult.INSTANCE;
                }
            case 21:
                {
                    LocalReader reader = (LocalReader) input;
                    int sdkLevel = PlatformInfo.sdkLevel;
                    LocalKey contextKey = AndroidLocals.CONTEXT;
                    reader.getClass();
                    Context context = (Context) Locals.read(reader, contextKey);
                    ScreenDensity density = (ScreenDensity) Locals.read(reader, UiLocals.DENSITY);
                    GlowSettings settings = (GlowSettings) Locals.read(reader, GlowLocals.SETTINGS);
                    // Without a GlowSettings local the result is null; otherwise a GlowEffect is
                    // built from the context, density, color and padding.
                    if (settings != null) {
                        long color = settings.color;
                        Padding padding = settings.padding;
                        result = new GlowEffect(context, density, color, padding);
                    }
                    return result;
                }
            case 22:
                {
                    KeyframesBuilder keyframes = (KeyframesBuilder) input;
                    // Over 6000 ms the value moves to each quarter turn in 300 ms and then holds
                    // it for 1200 ms. For example, it reaches 90 at 300 and is still 90 at 1500,
                    // and it reaches 180 at 1800.
                    keyframes.durationMillis = 6000;
                    Float quarter = 90.0F;
                    keyframes.at(quarter, 300).easing = Easings.LINEAR;
                    keyframes.at(quarter, 1500);
                    Float half = 180.0F;
                    keyframes.at(half, 1800);
                    keyframes.at(half, 3000);
                    Float threeQuarters = 270.0F;
                    keyframes.at(threeQuarters, 3300);
                    keyframes.at(threeQuarters, 4500);
                    Float full = 360.0F;
                    keyframes.at(full, 4800);
                    keyframes.at(full, 6000);
                    return VoidResult.INSTANCE;
                }
            case 23:
                {
                    PropertyReceiver receiver = (PropertyReceiver) input;
                    ViewRole role = ViewRole.DEFAULT;
                    PropertyRef[] refs = Properties.refs;
                    PropertyKey roleKey = PropertyKeys.ROLE;
                    PropertyRef ref = Properties.refs[1];
                    // Only the role property is written, always with ViewRole.DEFAULT.
                    receiver.set(roleKey, role);
                    return VoidResult.INSTANCE;
                }
            case 24:
                {
                    Map map = (Map) input;
                    return new MapState(map);
                }
            case 25:
                {
                    input.getClass();
                    List list = (List) input;
                    Object firstValue = list.get(0);
                    // Each of the four list slots is restored through stylingSaver's restore
                    // function. A slot holding Boolean.FALSE or null becomes a null styling, and a
                    // list shorter than four throws.
                    HashIndex restore = (HashIndex) Savers.stylingSaver.restore;
                    Boolean absent = Boolean.FALSE;
                    TextStyling first = Checks.areEqual(firstValue, absent) || firstValue == null ? null : (TextStyling) restore.apply(firstValue);
                    Object secondValue = list.get(1);
                    TextStyling second = Checks.areEqual(secondValue, absent) || secondValue == null ? null : (TextStyling) restore.apply(secondValue);
                    Object thirdValue = list.get(2);
                    TextStyling third = Checks.areEqual(thirdValue, absent) || thirdValue == null ? null : (TextStyling) restore.apply(thirdValue);
                    Object fourthValue = list.get(3);
                    if (!Checks.areEqual(fourthValue, absent) && fourthValue != null) {
                        fourth = (TextStyling) restore.apply(fourthValue);
                        result = fourth;
                    }
                    return new StylingSet(first, second, third, fourth);
                }
            case 26:
                {
                    input.getClass();
                    List list = (List) input;
                    Object secondValue = list.get(1);
                    StateSaver saver = Savers.listSaver;
                    // Slot 1 holds the saved spans, restored through listSaver unless it is
                    // Boolean.FALSE or null.
                    List spans = Checks.areEqual(secondValue, Boolean.FALSE) || secondValue == null ? null : (List) ((HashIndex) saver.restore).apply(secondValue);
                    Object firstValue = list.get(0);
                    if (firstValue != null) {
                        text = (String) firstValue;
                        result = text;
                    }
                    // Slot 0 must hold the text: when it is null, result stays null and this call
                    // throws NullPointerException.
                    result.getClass();
                    return new TextWithSpans(spans, text);
                }
            case 27:
                {
                    input.getClass();
                    // Unboxes the Integer, which must be non-null.
                    int intValue = (Integer) input;
                    return new IntValue(intValue);
                }
            default:
                {
                    // Any kind outside 0 to 27 lands here and expects a list whose first two items
                    // are numbers, converted to floats.
                    input.getClass();
                    List list = (List) input;
                    float floatValue = ((Number) list.get(0)).floatValue();
                    float floatValue1 = ((Number) list.get(1)).floatValue();
                    return new FloatPair(floatValue, floatValue1);
                }
        }
    }

    /**
     * The tracker argument is not stored, and only kind 11 is selected.
     */
    public MultiFunction(UsageTracker tracker) {
        this.kind = 11;
    }
}
