/*
 * Tracks which chip ids are selected and keeps each chip's checked flag in line with that set;
 * kind 1 instead reuses the same fields to hold fixed configuration values that toString prints.
 * In the default kind, ids is a HashSet of chip ids and extra a HashMap from id to chip, and
 * selectChip and deselectChip change the set before setting the chip's checked flag. With
 * singleSelection on, selecting a chip first deselects the chip that extra maps to the first
 * selected id.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/** @noinspection unchecked*/
public final class ChipSelectionManager {

    /**
     * Chooses the layout of the other fields: 1 stores strings and a ClassDiscriminatorMode, and
     * any other value stores the id set and the chip map.
     */
    public final int kind;

    public final Serializable ids;
    public boolean singleSelection;

    public final Serializable extra;

    /**
     * Read by syncWithChipGroup as an IntCallbackBase whose target is a ChipGroup; kind 1 stores a
     * ClassDiscriminatorMode here.
     */
    public Object owner;

    public boolean useAlternativeNames;

    public ChipSelectionManager(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.singleSelection = true; // explicitNulls
                this.ids = "type";           // classDiscriminator
                this.extra = "    ";         // prettyPrintIndent
                this.useAlternativeNames = true;
                this.owner = ClassDiscriminatorMode.POLYMORPHIC;
                break;

            default: {
                this.ids = new HashSet<Integer>();
                this.extra = new HashMap<Integer, Chip2>();
            }
        }
    }

    /**
     * Returns false without any change if the chip's id is already selected; otherwise returns the
     * result of adding the id, which is true because the id was absent.
     */
    public boolean selectChip(Chip2 chip) {
        int chipId = chip.getId();
        HashSet<Integer> ids = (HashSet<Integer>) this.ids;

        if (ids.contains(chipId)) {
            return false;
        }

        // Only in single selection mode is this a real id; otherwise -1 is the key looked up in
        // the chip map.
        int firstSelectedId = getFirstSelectedId();
        Chip2 chipGroup = ((HashMap<Integer, Chip2>) this.extra).get(firstSelectedId);

        if (chipGroup != null) {
            deselectChip(chipGroup, false);
        }
        boolean result = ids.add(chipId);
        if (!chip.isChecked()) {
            chip.setChecked(true);
        }
        return result;
    }

    /**
     * Returns ids in the group's child order, not set order, skipping children that are not Chip2
     * and selected ids with no matching child; the set is copied before the scan.
     */
    public ArrayList collectCheckedChildIds(ViewGroup group) {
        HashSet copy = new HashSet<>((HashSet<?>) ids);
        ArrayList result = new ArrayList<>();

        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Chip2 && copy.contains(child.getId())) {
                result.add(child.getId());
            }
        }
        return result;
    }

    /**
     * Returns -1 when multiple selection is allowed or nothing is selected; otherwise HashSet
     * iteration order decides which id comes first, so single selection mode relies on the set
     * holding at most one id.
     */
    public int getFirstSelectedId() {
        HashSet<Integer> ids = (HashSet<Integer>) this.ids;
        if (!this.singleSelection || ids.isEmpty()) {
            return -1;
        }
        return ids.iterator().next();
    }

    /**
     * Does nothing when no owner holder is set or the owning chip group has no check listener.
     */
    public void syncWithChipGroup() {
        IntCallbackBase holder = (IntCallbackBase) this.owner;
        if (holder == null) {
            return;
        }

        new HashSet<>((HashSet<?>) ids);
        ChipGroup chipGroup = (ChipGroup) holder.target;

        ChipCheckListener listener = chipGroup.m;
        if (listener == null) {
            return;
        }

        ChipSelectionManager checkable = chipGroup.n;
        checkable.collectCheckedChildIds(chipGroup);

        ChipGroup g = (ChipGroup) ((ChipGroupCheckListener) listener).target;
        ChipSelectionManager listenerGroup = g.n;

        if (listenerGroup.singleSelection) {
            g.getCheckedChipId();
            throw null;
        }
    }

    /**
     * Returns false if the chip is not selected, and also when force is true and this is the only
     * selected chip, which is rechecked so the selection never becomes empty; otherwise removes
     * the id and unchecks the chip.
     */
    public boolean deselectChip(Chip2 chip, boolean force) {
        int chipId = chip.getId();
        HashSet ids = (HashSet) this.ids;

        if (!ids.contains(chipId)) {
            return false; // chip not selected
        }

        if (force && ids.size() == 1 && ids.contains(chipId)) {
            chip.setChecked(true);
            return false;
        }
        boolean result;
        result = ids.remove(chipId);
        if (chip.isChecked()) {
            chip.setChecked(false);
        }
        return result;
    }

    @Override
    public String toString() {
        // Kind 1 prints the configuration held in the fields: singleSelection as explicitNulls,
        // extra as the indent, ids as the discriminator and owner as the mode; other kinds fall
        // back to Object.toString.
        switch (this.kind) {
            case 1: {
                return "JsonConfiguration(encodeDefaults=false, ignoreUnknownKeys=false, isLenient=false, allowStructuredMapKeys=false, prettyPrint=false, explicitNulls=" + singleSelection + ", prettyPrintIndent='" + (String) this.extra + "', coerceInputValues=false, useArrayPolymorphism=false, classDiscriminator='" + (String) this.ids + "', allowSpecialFloatingPointValues=false, useAlternativeNames=" + useAlternativeNames + ", namingStrategy=null, decodeEnumsCaseInsensitive=false, allowTrailingComma=false, allowComments=false, classDiscriminatorMode=" + (ClassDiscriminatorMode) this.owner + ")";
            }
            default:
                return super.toString();
        }
    }
}
