/*
 * Composable lambda whose content is chosen by kind. Kind 0 lays out a row holding two weighted
 * boxes, 0.4 and 0.6, that render the captured entry's first and second content. Kind 1 shows a
 * license item's name as text, and any other kind shows the captured string or, when it is null, a
 * license title resource. Each branch runs only when shouldExecute approves the changed-flags
 * argument, and otherwise skips to the group end.
 */
package unnamed;

import com.drarelia.android.tildes.R;

public final class ComposeLambda implements CacheValue {
    /**
     * Selects the branch: 0, 1, or any other value for the default case.
     */
    public final int kind;
    /**
     * Its type depends on kind: a KeyedContentEntry for 0, a possibly null LicenseItem for 1, a
     * possibly null String otherwise.
     */
    public final Object captured;

    public ComposeLambda(int i, Object obj) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {

        VoidResult unit = VoidResult.INSTANCE;
        Object captured = this.captured;
        switch (this.kind) {
            case 0:
                // obj is the changed-flags int. For example, flags 2 pass (2 & 1) = 0 and false to
                // shouldExecute, while flags 3 pass 1 and true.
                int intValue = ((Integer) obj).intValue();
                KeyedContentEntry keyedContentEntry = (KeyedContentEntry) captured;
                ComposerState state = (ComposerState) composer;

                if (state.shouldExecute(intValue & 1, (intValue & 3) != 2)) {

                    ModifierSpec baseModifier = LayoutDefaults.baseModifier;
                    RowPolicy rowPolicy = RememberHolder.rememberKeyedValue(ConfigLoader.startArrangement, ValueFactory.topAlignment, state, 0);
                    // Long.hashCode folds the 64-bit compound key into an int by XOR-ing its high
                    // and low halves.
                    int keyHash = Long.hashCode(state.compoundKeyHash);
                    LocalValues locals = state.currentLocals();
                    UiModifier modifier = ViewBinder.materializeModifier(state, baseModifier);
                    ComposeNodeSupport.INSTANCE.getClass();
                    NodeConstructor constructor = NodeOps.constructor;
                    // Every node follows the same steps: startNode, then create a node when
                    // inserting or reuse the existing one, then apply the setters. Each startNode
                    // must be matched by end(true).
                    state.startNode();

                    if (state.inserting) {
                        state.createNode(constructor);
                    } else {
                        state.useNode();
                    }


                    NodeSetter setPolicy = NodeOps.setMeasurePolicy;

                    // These updates set the measure policy, the locals, the key hash and the
                    // modifier on the current node. The same setter objects are reused for all
                    // three nodes.
                    Composables.update(setPolicy, state, rowPolicy);
                    NodeSetter setLocals = NodeOps.setLocals;
                    Composables.update(setLocals, state, locals);
                    NodeSetter setKeyHash = NodeOps.setKeyHash;
                    Composables.update(setKeyHash, state, Integer.valueOf(keyHash));
                    NodeCallback keyHashAction = NodeOps.keyHashAction;
                    Composables.apply(state, keyHashAction);
                    NodeSetter setModifier = NodeOps.setModifier;
                    Composables.update(setModifier, state, modifier);

                    // The two child boxes are given weights 0.4 and 0.6 inside the row.
                    UiModifier weight1 = WeightModifiers.weight(0.4f);
                    BoxPolicy boxPolicy1 = LayoutDefaults.boxPolicy(0, state);
                    int keyHash1 = Long.hashCode(state.compoundKeyHash);
                    LocalValues locals1 = state.currentLocals();
                    UiModifier modifier1 = ViewBinder.materializeModifier(state, weight1);
                    state.startNode();

                    if (state.inserting) {
                        state.createNode(constructor);
                    } else {
                        state.useNode();
                    }

                    Composables.update(setPolicy, state, boxPolicy1);
                    Composables.update(setLocals, state, locals1);
                    Composables.update(setKeyHash, state, Integer.valueOf(keyHash1));
                    Composables.apply(state, keyHashAction);
                    Composables.update(setModifier, state, modifier1);
                    keyedContentEntry.firstContent.render(0, state);
                    // Closes the first box so that the second is emitted as its sibling, not as
                    // its child.
                    state.end(true);
                    UiModifier weight2 = WeightModifiers.weight(0.6f);
                    BoxPolicy boxPolicy2 = LayoutDefaults.boxPolicy(0, state);
                    int keyHash2 = Long.hashCode(state.compoundKeyHash);
                    LocalValues locals2 = state.currentLocals();
                    UiModifier modifier2 = ViewBinder.materializeModifier(state, weight2);
                    state.startNode();
                    if (state.inserting) {
                        state.createNode(constructor);
                    } else {
                        state.useNode();
                    }
                    Composables.update(setPolicy, state, boxPolicy2);
                    Composables.update(setLocals, state, locals2);
                    Composables.update(setKeyHash, state, Integer.valueOf(keyHash2));
                    Composables.apply(state, keyHashAction);
                    Composables.update(setModifier, state, modifier2);

                    keyedContentEntry.secondContent.render(0, state);
                    state.end(true);
                    // The first end closes the second box and the second closes the row; dropping
                    // either would leave groups unbalanced.
                    state.end(true);

                } else {
                    state.skipToGroupEnd();
                }

                return unit;
            case 1:


                ComposerState state2 = (ComposerState) composer;
                int intValue2 = ((Integer) obj).intValue();
                if (state2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    LicenseItem licenseItem = (LicenseItem) captured;
                    // A null item or a null name both render an empty string.
                    String str = "";
                    if (licenseItem != null) {
                        String str2 = licenseItem.name;
                        if (str2 != null) {
                            str = str2;
                        }
                    }

                    TextComposables.text(str, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, state2, 0, 262142);
                } else {
                    state2.skipToGroupEnd();
                }

                return unit;
            default:
                ComposerState state3 = (ComposerState) composer;
                int intValue3 = ((Integer) obj).intValue();
                if (state3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {

                    String str3 = (String) captured;
                    if (str3 == null) {
                        // The two branches open replace groups with distinct keys, so switching
                        // between a null and a non-null captured string replaces the group's
                        // content. Either group is closed at the end(false) below.
                        state3.startReplaceGroup(-1410886352);
                        str3 = UiHelpers.stringResource(R.string.oss_license_title, state3);

                    } else {
                        state3.startReplaceGroup(-1410886631);
                    }

                    // Closes whichever replace group was opened above.
                    state3.end(false);


                    TextComposables.text(str3, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, state3, 0, 262142);
                } else {
                    state3.skipToGroupEnd();
                }

                return unit;
        }
    }
}
