/*
 * Computes a result from the wrapped receiver in a way chosen by kind. Kind 0 sets up content
 * capture for a View, kind 1 runs one pass over the pending focus invalidations, and any other
 * kind asks a focus controller to move focus. In kind 1 the tracker's two node sets are dispatched
 * from the active target up through its ancestors, or scanned directly when nothing is active.
 * Both sets are then emptied and the scheduled flag is dropped.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class CaptureOrVisitTask extends FunctionRefBase implements ValueSource2 {
	public final int kind;

	public CaptureOrVisitTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int kind) {
		super(arity, receiver, owner, name, signature, flags, extra);
		this.kind = kind;
	}

	@Override
	public final Object compute() {
		int kind = this.kind;
		Object obj = this.receiver;
		switch (kind) {
			case 0: {
				View view = (View) obj;
				int sdk = Build.VERSION.SDK_INT;
				// Preparation needs API 30 but the session lookup needs only 29, so on API 29 a
				// session comes back unprepared. The result is null below 29 or when there is no
				// session.
				if (sdk >= 30) {
					ContentCaptureHelper.prepare(view);
				}
				if (sdk >= 29) {
					ContentCaptureSession session = ContentCaptureSessions.get(view);
					if (session != null) {
						return new CommentBodyBinding(23, session, view);
					}
				}
				return null;
			}
			case 1: {
				InvalidationTracker invalidationTracker = (InvalidationTracker) obj;
				NodeSet focusTargets = invalidationTracker.focusTargets;
				NodeSet focusEvents = invalidationTracker.focusEvents;
				PickGroupBinding owner = invalidationTracker.owner;
				FocusTarget active = owner.activeTarget();
				if (active == null) {
					// Scan the occupied slots of the set's metadata, eight per word
					Object[] elements = focusEvents.elements;
					long[] metadata = focusEvents.metadata;
					int lastIndex = metadata.length - 2;
					if (lastIndex >= 0) {
						int wordIndex = 0;
						while (true) {
							long word = metadata[wordIndex];
							// A word whose eight bytes all test as unoccupied is skipped without a
							// per-byte scan.
							if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
								// Every word but the last covers eight slots and the last covers
								// seven. With lastIndex 2, words 0 and 1 scan 8 slots and word 2
								// scans 7. A byte below 128 marks an occupied slot at index
								// wordIndex * 8 + slot.
								int slotCount = 8 - (~(wordIndex - lastIndex) >>> 31);
								for (int slot = 0; slot < slotCount; slot++) {
									if ((word & 0xffL) < 128L) {
										((FocusEventNode) elements[(wordIndex << 3) + slot]).onFocusEvent();
										throw null;
									}
									word >>= 8;
								}
								if (slotCount != 8) {
									break;
								}
							}
							if (wordIndex == lastIndex) {
								break;
							}
							wordIndex++;
						}
					}
				} else if (active.isAttached) {
					// The active target is notified only if it is itself queued in focusTargets.
					if (focusTargets.contains(active)) {
						active.onInvalidated();
					}
					active.getFocusState();
					if (!active.node.isAttached) {
						Checks.fail("visitAncestors called on an unattached node");
					}
					ModifierNode node = active.node;
					UiNode layoutNode = Endpoints.requireLayoutNode(active);
					int targetCount = 0;
					while (layoutNode != null) {
						// A layout node is searched only if its head's aggregate kind set has a
						// 0x1400 bit. The walk then follows parent links, and each node with bit
						// 0x400 adds to targetCount.
						if ((((ModifierNode) layoutNode.nodes.head).aggregateChildKindSet & 0x1400) != 0) {
							for (; node != null; node = node.parent) {
								int kindSet = node.kindSet;
								if ((kindSet & 0x1400) != 0) {
									if ((kindSet & 0x400) != 0) {
										targetCount++;
									}
									if (node instanceof FocusEventNode && focusEvents.contains(node)) {
										if (targetCount <= 1) {
											((FocusEventNode) node).onFocusEvent();
											throw null;
										}
										((FocusEventNode) node).onFocusEvent();
										throw null;
									}
								}
							}
						}
						// After each layout node, the walk restarts at the parent's chain tail, or
						// ends when there is no parent or chain.
						layoutNode = layoutNode.getParent();
						if (layoutNode != null) {
							NodeChain chain = layoutNode.nodes;
							if (chain != null) {
								node = (TailNode) chain.tail;
								continue;
							}
						}
						node = null;
					}
					Object[] elements = focusEvents.elements;
					long[] metadata = focusEvents.metadata;
					int lastIndex = metadata.length - 2;
					if (lastIndex >= 0) {
						int wordIndex = 0;
						while (true) {
							long word = metadata[wordIndex];
							if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
								int slotCount = 8 - (~(wordIndex - lastIndex) >>> 31);
								for (int slot = 0; slot < slotCount; slot++) {
									if ((word & 0xffL) < 128L) {
										((FocusEventNode) elements[(wordIndex << 3) + slot]).onFocusEvent();
										throw null;
									}
									word >>= 8;
								}
								if (slotCount != 8) {
									break;
								}
							}
							if (wordIndex == lastIndex) {
								break;
							}
							wordIndex++;
						}
					}
				}
				// The owner is reset when no target is active or the root target is Inactive.
				if (owner.activeTarget() == null || ((FocusTarget) owner.root).getFocusState() == FocusState.Inactive) {
					owner.reset();
				}
				focusTargets.clear();
				focusEvents.clear();
				// Clearing the flag lets a later invalidation schedule a new pass.
				invalidationTracker.scheduled = false;
				return Unit.a;
			}
			default:
				return ((FocusController) obj).focusOwner.moveFocus(7);
		}
	}
}
