// Stands in for the bundled Compose animation Easing (renamed EasingCurve) that a keyframe holds.
package unnamed;

public interface EasingCurve {
}
