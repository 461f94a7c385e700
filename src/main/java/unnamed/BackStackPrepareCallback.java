/*
 * Prepares a back-stack pop on the FragmentManager and returns W's result, or false when d is
 * empty. It marks the fragments of the last record in d, passes the two given lists to W, and then
 * walks the listener list o over the fragments of every record in arrayList.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BackStackPrepareCallback implements ListComparator {
    public final FragmentManager fragmentManager;

    public BackStackPrepareCallback(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final boolean areListsEqual(ArrayList arrayList, ArrayList arrayList2) {
        FragmentManager manager = this.fragmentManager;
        ArrayList listeners = manager.o;
        if (FragmentManager.N(2)) {
            Log.v("FragmentManager", "FragmentManager has the following pending actions inside of prepareBackStackState: " + manager.a);
        }
        boolean z;
        // An empty d only logs and yields false; W is not called and h is left unchanged.
        if (manager.d.isEmpty()) {
            Log.i("FragmentManager", "Ignoring call to start back stack pop because the back stack is empty.");
            z = false;
        } else {
            // The last element of d is stored in h, and each of its operations that has a non-null
            // fragment sets that fragment's pendingPop flag.
            FragmentTransaction lastRecord = (FragmentTransaction) manager.d.get(manager.d.size() - 1);
            manager.h = lastRecord;
            Iterator it = lastRecord.a.iterator();
            while (it.hasNext()) {
                FragmentOwner fragmentOwner = ((TransactionOp) it.next()).fragment;
                if (fragmentOwner != null) {
                    fragmentOwner.pendingPop = true;
                }
            }
            z = manager.W(arrayList, arrayList2, null, -1, 0);
        }
        // Listeners are visited only when o is non-empty and arrayList holds at least one record;
        // the fragments from all records are collected into a LinkedHashSet, so each appears once,
        // in first-seen order.
        if (!listeners.isEmpty() && arrayList.size() > 0) {
            ((Boolean) arrayList2.get(arrayList.size() - 1)).getClass();
            Set linkedHashSet = new LinkedHashSet();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                linkedHashSet.addAll(FragmentManager.H((FragmentTransaction) it2.next()));
            }
            Iterator it3 = listeners.iterator();
            while (it3.hasNext()) {
                BackStackChangeListener backStackChangeListener = (BackStackChangeListener) it3.next();
                for (FragmentOwner fragment : (Set<FragmentOwner>) linkedHashSet) {
                    backStackChangeListener.getClass();
                }
            }
        }
        return z;
    }
}
