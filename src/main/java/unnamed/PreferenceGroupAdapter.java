/*
 * Shows a preference hierarchy as a flat RecyclerView list. refreshPreferences drives a rebuild:
 * it detaches the previous preferences, walks the tree depth-first into preferences while
 * registering each layout, computes visiblePreferences (which may cut a group short and append an
 * expand button), and notifies the view. View types are indices into layoutInfos, which only
 * grows, so a type handed out earlier keeps naming the same layout in onCreateViewHolder.
 * Preferences hold this adapter in M, which lets them post updateRunnable through the main-thread
 * Handler.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.drarelia.android.tildes.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class PreferenceGroupAdapter extends RecyclerAdapter {
    public final PreferenceGroup preferenceGroup;
    public final Handler uiHandler;
    /**
     * The shown caller removes any pending copy before posting, so repeated changes leave one
     * queued run.
     */
    public final FragmentSetupTask updateRunnable = new FragmentSetupTask(17, this);
    /**
     * Every preference under the group in depth-first order, including hidden ones; each has M
     * pointing here until the next refresh.
     */
    public ArrayList<Preference> preferences;
    /**
     * What the list actually shows; adapter positions index into this list.
     */
    public ArrayList<Preference> visiblePreferences;
    public final ArrayList<LayoutInfo> layoutInfos;

    public PreferenceGroupAdapter(PreferenceGroup preferenceGroup) {
        this.preferenceGroup = preferenceGroup;
        this.uiHandler = new Handler(Looper.getMainLooper());
        // The root group also points back to this adapter, not just its descendants.
        preferenceGroup.M = this;
        this.preferences = new ArrayList<>();
        this.visiblePreferences = new ArrayList<>();
        this.layoutInfos = new ArrayList<>();
        if (preferenceGroup instanceof PreferenceScreen) {
            // A PreferenceScreen decides stable ids through its Z flag; any other group always
            // uses them.
            setHasStableIds(((PreferenceScreen) preferenceGroup).Z);
        } else {
            setHasStableIds(true);
        }
        refreshPreferences();
    }

    @Override
    public final int getItemCount() {
        return this.visiblePreferences.size();
    }

    @Override
    public final long getItemId(int position) {
        // Without stable ids every position reports -1; otherwise the id comes from the
        // preference's d().
        if (!hasStableIds) return -1;
        return getPreference(position).d();
    }

    @Override
    public final int getItemViewType(int i) {
        Preference preference = getPreference(i);
        LayoutInfo layoutInfo = new LayoutInfo(preference);
        ArrayList<LayoutInfo> arrayList = this.layoutInfos;
        // LayoutInfo equality decides reuse. An equal entry returns its existing index; otherwise
        // the entry is appended and its index is the old size, so a list of 3 entries gives type
        // 3.
        int indexOf = arrayList.indexOf(layoutInfo);
        if (indexOf != -1) {
            return indexOf;
        }
        int size = arrayList.size();
        arrayList.add(layoutInfo);
        return size;
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) recyclerViewHolder;
        Preference preference = getPreference(position);
        ColorStateList colorStateList = sectionViewHolder.titleTextColors;
        View view = sectionViewHolder.itemView;
        Drawable background = view.getBackground();
        Drawable drawable = sectionViewHolder.background;
        // Reapplies the holder's stored background and title colours only when the view's current
        // ones differ, before the preference binds its own content.
        if (background != drawable) {
            WeakHashMap weakHashMap = ViewCompatCache.cache;
            view.setBackground(drawable);
        }
        TextView textView = (TextView) sectionViewHolder.findView(android.R.id.title);
        if (textView != null && colorStateList != null && !textView.getTextColors().equals(colorStateList)) {
            textView.setTextColor(colorStateList);
        }
        preference.l(sectionViewHolder);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInfo layoutInfo = this.layoutInfos.get(viewType);
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        Context context = viewGroup.getContext();
        int[] iArr = ThemeAttrs.ATTRS;
        // The first attribute in ThemeAttrs.ATTRS supplies the row background; when the theme has
        // none, the platform list selector is used.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, iArr);
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        drawable = drawable == null
                ? DeviceUtils.getDrawable(viewGroup.getContext(), android.R.drawable.list_selector_background)
                : drawable;
        obtainStyledAttributes.recycle();
        View inflate = from.inflate(layoutInfo.layoutResource, viewGroup, false);
        if (inflate.getBackground() == null) {
            WeakHashMap weakHashMap = ViewCompatCache.cache;
            inflate.setBackground(drawable);
        }
        // In the container found by this fixed id, the layout's widget resource is inflated; a
        // widget resource of 0 changes the container's visibility instead.
        ViewGroup viewGroup2 = (ViewGroup) inflate.findViewById(16908312);
        if (viewGroup2 != null) {
            int i = layoutInfo.widgetResource;
            if (i != 0) {
                from.inflate(i, viewGroup2);
            } else {
                viewGroup2.setVisibility(8);
            }
        }
        return new SectionViewHolder(inflate);
    }

    /**
     * Returns the items to show for preferenceGroup, or null when a group with a limit Y holds
     * another limited group. Only children with C set are considered. i counts non-group children
     * plus every item pulled from a nested group, and Y caps it, with Integer.MAX_VALUE meaning no
     * cap. Example: Y = 2 with three plain children puts the first two in arrayList and the third
     * in arrayList2. i ends at 3, which is above 2, so an expand button is appended.
     */
    public final ArrayList collectVisible(PreferenceGroup preferenceGroup) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        int size = preferenceGroup.U.size();
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            Preference A = preferenceGroup.A(i2);
            if (A.C) {
                if (preferenceGroup.Y == Integer.MAX_VALUE || i < preferenceGroup.Y) {
                    arrayList.add(A);
                } else {
                    arrayList2.add(A);
                }
                // A group child is placed but not counted. Only a non-screen group is opened; a
                // PreferenceScreen stays a single row.
                if (!(A instanceof PreferenceGroup)) {
                    i++;
                } else {
                    PreferenceGroup preferenceGroup2 = (PreferenceGroup) A;
                    if (!(preferenceGroup2 instanceof PreferenceScreen)) {
                        // The nested group's own visible items are spliced in, and each counts
                        // toward the parent's cap.
                        if (preferenceGroup.Y == Integer.MAX_VALUE || preferenceGroup2.Y == Integer.MAX_VALUE) {
                            Iterator it = collectVisible(preferenceGroup2).iterator();
                            while (it.hasNext()) {
                                Preference preference = (Preference) it.next();
                                if (preferenceGroup.Y == Integer.MAX_VALUE || i < preferenceGroup.Y) {
                                    arrayList.add(preference);
                                } else {
                                    arrayList2.add(preference);
                                }
                                i++;
                            }
                        } else {
                            ErrorLog.warn(
                                    "Nesting an expandable group inside of another expandable group is not supported!");
                            return null;
                        }
                    }
                }
            }
        }
        int i3 = preferenceGroup.Y;
        // Only overflow past the cap adds a button: with Y = 2, exactly two counted items leave i
        // at 2 and no button is created.
        if (i3 != Integer.MAX_VALUE && i > i3) {
            Context context = preferenceGroup.g;
            long j = preferenceGroup.i;
            ExpandButton expandButton = new ExpandButton(context, null);
            Context context2 = expandButton.g;
            expandButton.K = R.layout.expand_button;
            Drawable drawable = DeviceUtils.getDrawable(context2,
                    R.drawable.ic_arrow_down_24dp);
            if (expandButton.q != drawable) {
                expandButton.q = drawable;
                expandButton.p = 0;
                expandButton.h();
            }
            // Set after the drawable so the resource id stays recorded; the drawable branch above
            // resets p to 0.
            expandButton.p = R.drawable.ic_arrow_down_24dp;
            String string = context2.getString(R.string.expand_button_title);
            if (!TextUtils.equals(string, expandButton.n)) {
                expandButton.n = string;
                expandButton.h();
            }
            int i4 = expandButton.m;
            int i5 = 999;
            // When the button already belongs to an adapter, a change here reposts that adapter's
            // updateRunnable.
            if (i5 != i4) {
                expandButton.m = i5;
                PreferenceGroupAdapter preferenceGroupAdapter = expandButton.M;
                if (preferenceGroupAdapter != null) {
                    Handler handler = preferenceGroupAdapter.uiHandler;
                    FragmentSetupTask runnable = preferenceGroupAdapter.updateRunnable;
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                }
            }
            // The summary lists the titles of the hidden preferences, skipping children of titled hidden groups
            CharSequence charSequence = null;
            ArrayList arrayList3 = new ArrayList();
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                Preference preference2 = (Preference) it2.next();
                CharSequence charSequence2 = preference2.n;
                boolean z = preference2 instanceof PreferenceGroup;
                if (z && !TextUtils.isEmpty(charSequence2)) {
                    arrayList3.add((PreferenceGroup) preference2);
                }
                // An untitled group inside a skipped group is also tracked, so its descendants are
                // skipped too. An untitled group under a shown one is not tracked, so its
                // children's titles still appear.
                if (!arrayList3.contains(preference2.O)) {
                    if (!TextUtils.isEmpty(charSequence2)) {
                        if (charSequence == null) {
                            charSequence = charSequence2;
                        } else {
                            // Titles accumulate pairwise: the running summary and the next title
                            // are combined through the collapsed-summary format string.
                            charSequence = context2.getString(
                                    R.string.summary_collapsed_preference_list,
                                    charSequence, charSequence2);
                        }
                    }
                } else if (z) {
                    arrayList3.add((PreferenceGroup) preference2);
                }
            }
            expandButton.v(charSequence);
            expandButton.buttonId = j + 1000000;
            expandButton.l = new DelegatingListener(10, this, preferenceGroup, false);
            arrayList.add(expandButton);
        }
        return arrayList;
    }

    public final void addPreferenceRecursive(ArrayList arrayList, PreferenceGroup preferenceGroup) {
        // Children are sorted in place under the group's lock before being read by index.
        synchronized (preferenceGroup) {
            Collections.sort(preferenceGroup.U);
        }
        int size = preferenceGroup.U.size();
        for (int i = 0; i < size; i++) {
            Preference a = preferenceGroup.A(i);
            arrayList.add(a);
            LayoutInfo layoutInfo = new LayoutInfo(a);
            // Layouts are registered up front, so their view type indices exist before binding.
            if (!this.layoutInfos.contains(layoutInfo)) {
                this.layoutInfos.add(layoutInfo);
            }
            if (a instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup2 = (PreferenceGroup) a;
                if (!(preferenceGroup2 instanceof PreferenceScreen)) {
                    addPreferenceRecursive(arrayList, preferenceGroup2);
                }
            }
            a.M = this;
        }
    }

    public final Preference getPreference(int i) {
        if (i < 0 || i >= this.visiblePreferences.size()) {
            return null;
        }
        return this.visiblePreferences.get(i);
    }

    public final void refreshPreferences() {
        // Old preferences drop their link first, so any that were removed from the tree no longer
        // refer to this adapter.
        Iterator it = this.preferences.iterator();
        while (it.hasNext()) {
            ((Preference) it.next()).M = null;
        }
        this.preferences = new ArrayList<>(this.preferences.size());
        PreferenceGroup preferenceGroup = this.preferenceGroup;
        addPreferenceRecursive(this.preferences, preferenceGroup);
        // visiblePreferences is replaced only after the full list is rebuilt, and the view is
        // notified last.
        this.visiblePreferences = collectVisible(preferenceGroup);
        notifyDataSetChanged();
        Iterator it2 = this.preferences.iterator();
        while (it2.hasNext()) {
            ((Preference) it2.next()).getClass();
        }
    }
}
