/*
 * Declares eight abstract operations for implementations to supply; most take or return long
 * values, and several take another Timeline to compare or combine with.
 */
package unnamed;

public interface Timeline {
	public abstract long clampTo(Timeline timeline, long at);

	public abstract Bundle2 sliceAt(Timeline at, boolean dont_trim);

	public abstract long length();

	public abstract long scaleBy(long numerator_denominator);

	public abstract long offsetBy(long frac);

	public abstract Timeline reverse();

	public abstract long overlapWith(Timeline other, long at);

	public abstract boolean isEmpty();
}
