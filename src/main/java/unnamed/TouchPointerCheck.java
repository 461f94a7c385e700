package unnamed;

import android.view.MotionEvent;

public final class TouchPointerCheck {
	public static final TouchPointerCheck INSTANCE = new TouchPointerCheck();

	// True when both raw coordinates of the pointer are finite (neither NaN nor infinite)
	public final boolean hasFinitePosition(MotionEvent motionEvent, int pointerIndex) {
		// 2139095040 is 0x7F800000, the all-ones exponent; masking off the sign, any smaller value
		// is finite.
		return (Float.floatToRawIntBits(motionEvent.getRawX(pointerIndex)) & Integer.MAX_VALUE) < 2139095040
				&& (Float.floatToRawIntBits(motionEvent.getRawY(pointerIndex)) & Integer.MAX_VALUE) < 2139095040;
	}
}
