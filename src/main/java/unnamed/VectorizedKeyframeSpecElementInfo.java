/*
 * Value type pairing a keyframe's vector value with its easing curve, comparing both fields
 * through ActionBarHelper.areEqual.
 */
package unnamed;

public final class VectorizedKeyframeSpecElementInfo
{
    public final ValueVector vectorValue;
    public final EasingCurve easing;

    public VectorizedKeyframeSpecElementInfo(final ValueVector vectorValue, final EasingCurve easing)
    {
        super();

        this.vectorValue = vectorValue;
        this.easing = easing;
    }

    @Override
    public final boolean equals(final Object other)
    {
        return (this == other) ||
            ((other instanceof VectorizedKeyframeSpecElementInfo) &&
            (ActionBarHelper.areEqual(this.vectorValue, ((VectorizedKeyframeSpecElementInfo)other).vectorValue)) &&
            (ActionBarHelper.areEqual(this.easing, ((VectorizedKeyframeSpecElementInfo)other).easing)));
    }

    @Override
    public final int hashCode()
    {
        // Equals (vectorValue hash * 31 + easing hash) * 31 + 0. For hashes 2 and 5 that is (62 +
        // 5) * 31 = 2077. The trailing Integer.hashCode(0) term adds 0, matching the fixed arc
        // mode value shown by toString.
        return (Integer.hashCode(0) + ((this.easing.hashCode() + (this.vectorValue.hashCode() * 31)) * 31));
    }

    @Override
    public final String toString()
    {
        return ("VectorizedKeyframeSpecElementInfo(vectorValue=" + this.vectorValue + ", easing=" + this.easing + ", arcMode=ArcMode(value=0))");
    }
}
