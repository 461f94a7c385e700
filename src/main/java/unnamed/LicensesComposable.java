/*
 * Composable content for a licenses screen, called with the scaffold's inner padding. It emits a
 * box that fills the padded area. When licenses are unavailable, the box shows a fixed message.
 * Otherwise it switches on the current LicensesState: a progress indicator while loading, the
 * error message in the theme's error color, or a lazy column of licenses once loaded. The
 * LicenseListContent is remembered and rebuilt only when the loaded state or onClick changes.
 */
package unnamed;

import com.drarelia.android.tildes.R;

public final class LicensesComposable implements ComposableFunction3 {
    public final boolean available;

    public final HashIndex onClick;

    public final ObservableValue licensesState;

    public LicensesComposable(final boolean available, final HashIndex onClick, final MutableObservableValue licensesState) {
        this.available = available;
        this.onClick = onClick;
        this.licensesState = licensesState;
    }

    @Override
    public final Object invoke(final Object scope, final Object composer, final Object n) {
        final Density density = (Density)composer;
        final int n2 = (int)n;
        final InnerPadding padding = (InnerPadding)scope;
        padding.getClass();
        int n3;
        // When bits 0x6 of the changed mask are zero, the padding is compared here: 4 marks it
        // changed, 2 unchanged.
        if ((n2 & 0x6) == 0x0) {
            if (density.changed(padding)) {
                n3 = 4;
            }
            else {
                n3 = 2;
            }
            n3 |= n2;
        }
        else {
            n3 = n2;
        }
        // The second argument is false only for a mask of exactly 0x12 in these bits: n2 of 0x10
        // with the same padding gives 0x12 (false), while a changed padding gives 0x14 (true).
        if (density.shouldRender(n3 & 0x1, (n3 & 0x13) != 0x12)) {
            final UiModifier scaffoldPadding = LayoutHelpers.padding(padding);
            final ModifierElement fill = SizeModifiers.fill;
            final UiModifier paddedModifier = scaffoldPadding.then(fill);
            final LayoutPolicy policy = BoxLayouts.policy(Alignments.defaultAlignment, false);
            final int hashCode = Long.hashCode(density.keyHash);
            final LocalValues locals = density.locals();
            final UiModifier modifier = FeatureFlags.materialize(density, paddedModifier);
            final NodeFactory factory = NodeSetters.factory;
            // A new node is created with the factory while inserting; otherwise the existing node
            // is reused, and the setters below then apply policy, locals, key hash and modifier.
            density.startNode();
            if (density.inserting) {
                density.createNode(factory);
            }
            else {
                density.reuseNode();
            }
            NodeUpdater.set(NodeSetters.setPolicy, density, policy);
            NodeUpdater.set(NodeSetters.setLocals, density, locals);
            Integer n4 = hashCode;
            NodeUpdater.set(NodeSetters.setKeyHash, density, n4);
            NodeUpdater.applyUpdate(density, NodeSetters.finishModifier);
            NodeUpdater.set(NodeSetters.setModifier, density, modifier);
            // When unavailable, only the message is shown and licensesState is not read.
            if (!this.available) {
                density.startGroup(1047762394);
                TextComposables.text(StringResources.get(R.string.no_licenses_available, density), CommonModifiers.contentModifier(), 0L, 0L, 0L, 0L, 0, false, 0, 0, null, density, 0, 262140);
                density.endGroup(false);
            }
            else {
                density.startGroup(1047960887);
                final LicensesState state = (LicensesState)this.licensesState.getValue();
                if (state instanceof LicensesLoading) {
                    density.startGroup(1047999699);
                    ProgressIndicators.circular(CommonModifiers.contentModifier(), 0L, 0.0f, 0L, 0, 0.0f, density, 0);
                    density.endGroup(false);
                }
                else if (state instanceof LicensesError) {
                    density.startGroup(1048152746);
                    TextComposables.text(((LicensesError)state).message, CommonModifiers.contentModifier(), ((ThemeValues)density.read(ThemeLocals.current)).colors.errorColor, 0L, 0L, 0L, 0, false, 0, 0, null, density, 0, 262136);
                    density.endGroup(false);
                }
                else if (state instanceof LicensesLoaded) {
                    density.startGroup(1048391105);
                    final LicensesLoaded loaded = (LicensesLoaded)state;
                    // The content is rebuilt when the loaded instance or onClick changes, or when
                    // the slot holds the Sentinels.EMPTY marker for nothing remembered yet.
                    final boolean stateChanged = density.changedInstance(loaded);
                    final boolean onClickChanged = density.changed(this.onClick);
                    final Object remembered = density.remembered();
                    final Object empty = Sentinels.EMPTY;
                    Object content;
                    if (stateChanged || onClickChanged || remembered == empty) {
                        content = new LicenseListContent(loaded, this.onClick);
                        density.remember(content);
                    }
                    else {
                        content = remembered;
                    }
                    LayoutHelpers.lazyColumn(fill, null, null, null, null, null, false, null, (HashIndex)content, density, 6);
                    density.endGroup(false);
                }
                else {
                    density.startGroup(1280731179);
                    density.endGroup(false);
                    Failures.unexpected();
                    return null;
                }
                density.endGroup(false);
            }
            // Closes the node opened by startNode.
            density.endGroup(true);
        }
        else {
            density.skipGroup();
        }
        return Unit.INSTANCE;
    }
}
