package unnamed;

/** Stands in for androidx.core's AccessibilityNodeInfoCompat as AccessibilityClickableSpan uses it: the platform node info it wraps. */
public class NodeInfoWrapper {
    public android.view.accessibility.AccessibilityNodeInfo nodeInfo;
}
