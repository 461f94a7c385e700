/*
 * Turns a stream of MotionEvents on one axis into fling requests for a FlingCallback. Minimum and
 * maximum fling velocities are recomputed whenever source, device or axis differ from the previous
 * event, then cached in flingLimits with the last* fields. Each event is fed to a VelocityTracker.
 * On API 34 and above the platform gives the axis velocity; below it X and Y come from the
 * tracker, and rotary-encoder scroll velocity is estimated from a 20-slot ring buffer kept in
 * VelocityRecords.records. That velocity is scaled by the callback, checked against the minimum,
 * clamped to the maximum and passed to apply, whose result decides what is kept in lastVelocity.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

public final class FlingVelocityTracker {
    public final Context context;
    public int lastAxis;
    public int lastDeviceId;
    public int lastSource;
    /**
     * Last velocity the callback accepted, or 0 after a refused fling; its sign is compared with
     * the next velocity to detect a change of direction.
     */
    public float lastVelocity;
    public final FlingCallback callback;
    /**
     * Index 0 holds the minimum fling velocity and index 1 the maximum; Integer.MAX_VALUE at index
     * 0 marks a combination that cannot fling.
     */
    public final int[] flingLimits;
    /**
     * Obtained lazily on the first usable event and recycled as soon as the current combination
     * cannot fling.
     */
    public VelocityTracker velocityTracker;

    public FlingVelocityTracker(Context context, FlingCallback callback) {
        // Starting at -1 makes the first event, on any real axis, compute the limits.
        this.lastAxis = -1;
        this.lastSource = -1;
        this.lastDeviceId = -1;
        this.flingLimits = new int[]{Integer.MAX_VALUE, 0};
        this.context = context;
        this.callback = callback;
    }

    public final void onMotionEvent(MotionEvent motionEvent, int axis) {
        int source = motionEvent.getSource();
        int deviceId = motionEvent.getDeviceId();
        // Limits are recomputed only when source, device or axis differs from the previous event,
        // so a steady stream from one device does the lookup once.
        boolean limitsChanged = lastSource != source || lastDeviceId != deviceId || lastAxis != axis;
        int[] limits = flingLimits;
        if (limitsChanged) {
            Context context = this.context;
            ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
            int sdkInt = Build.VERSION.SDK_INT;

            int minDeviceId = motionEvent.getDeviceId();
            int minSource = motionEvent.getSource();
            Method reflectedMethod = FlingReflection.reflectedMethod;
            int minVelocity;
            // From API 34 the platform answers directly for the device, axis and source.
            if (sdkInt >= 34) {
                minVelocity = FlingApi34.getScaledMinimumFlingVelocity(viewConfiguration, minDeviceId, axis, minSource);
            } else {
                // Below API 34 a missing device, or an axis the device reports no motion range
                // for, gets the MAX_VALUE minimum, which disables flinging.
                InputDevice device = InputDevice.getDevice(minDeviceId);
                if (device != null && device.getMotionRange(axis, minSource) != null) {
                    Resources resources = context.getResources();
                    int identifier;
                    // Only a rotary encoder's scroll axis reads a platform dimen resource by name;
                    // every other case uses -1 to select ViewConfiguration's general value.
                    if (minSource == InputDevice.SOURCE_ROTARY_ENCODER && axis == MotionEvent.AXIS_SCROLL) {
                        identifier = resources.getIdentifier("config_viewMinRotaryEncoderFlingVelocity", "dimen",
                                "android");
                    } else {
                        identifier = -1;
                    }
                    Objects.requireNonNull(viewConfiguration);
                    if (identifier == -1) {
                        minVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
                    } else if (identifier != 0) {
                        minVelocity = resources.getDimensionPixelSize(identifier);
                        if (minVelocity < 0) {
                            minVelocity = Integer.MAX_VALUE;
                        }
                    } else {
                        minVelocity = Integer.MAX_VALUE;
                    }
                } else {
                    minVelocity = Integer.MAX_VALUE;
                }
            }
            limits[0] = minVelocity;

            int maxDeviceId = motionEvent.getDeviceId();
            int maxSource = motionEvent.getSource();
            int maxVelocity;
            if (sdkInt >= 34) {
                maxVelocity = FlingApi34.getScaledMaximumFlingVelocity(viewConfiguration, maxDeviceId, axis, maxSource);
            } else {
                InputDevice device = InputDevice.getDevice(maxDeviceId);
                if (device != null && device.getMotionRange(axis, maxSource) != null) {
                    Resources resources = context.getResources();
                    int identifier;
                    if (maxSource == InputDevice.SOURCE_ROTARY_ENCODER && axis == MotionEvent.AXIS_SCROLL) {
                        identifier = resources.getIdentifier("config_viewMaxRotaryEncoderFlingVelocity", "dimen",
                                "android");
                    } else {
                        identifier = -1;
                    }
                    Objects.requireNonNull(viewConfiguration);
                    if (identifier == -1) {
                        maxVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
                    } else if (identifier != 0) {
                        maxVelocity = resources.getDimensionPixelSize(identifier);
                        if (maxVelocity < 0) {
                            maxVelocity = Integer.MIN_VALUE;
                        }
                    } else {
                        maxVelocity = Integer.MIN_VALUE;
                    }
                } else {
                    maxVelocity = Integer.MIN_VALUE;
                }
            }
            limits[1] = maxVelocity;
            lastSource = source;
            lastDeviceId = deviceId;
            lastAxis = axis;
            // limitsChanged stays true for the reset check further down, so the callback is reset
            // whenever the cached combination switches.
            limitsChanged = true;
        }

        // A combination that cannot fling releases the tracker and returns before any tracking or
        // callback call, leaving lastVelocity as it was.
        if (limits[0] == Integer.MAX_VALUE) {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
                return;
            } else {
                return;
            }
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        VelocityTracker tracker = velocityTracker;
        Map<VelocityTracker, VelocityRecord> records = VelocityRecords.records;
        tracker.addMovement(motionEvent);
        // Below API 34 the scroll axis velocity of rotary encoders is tracked here.
        if (Build.VERSION.SDK_INT < 34 && motionEvent.getSource() == InputDevice.SOURCE_ROTARY_ENCODER) {
            Map<VelocityTracker, VelocityRecord> rotaryRecords = VelocityRecords.records;
            // Each tracker gets its own VelocityRecord in the shared map on its first rotary
            // event; entries are keyed by tracker instance.
            if (!rotaryRecords.containsKey(tracker)) {
                rotaryRecords.put(tracker, new VelocityRecord());
            }
            VelocityRecord velocityRecord = (VelocityRecord) rotaryRecords.get(tracker);
            long[] timestamps = velocityRecord.timestamps;
            long eventTime = motionEvent.getEventTime();
            // A gap of more than 40 ms since the newest sample starts a new gesture: count and
            // velocity drop to 0 before this event is stored.
            if (velocityRecord.count != 0 && eventTime - timestamps[velocityRecord.index] > 40L) {
                velocityRecord.count = 0;
                velocityRecord.velocity = 0.0f;
            }
            // The index advances before the write, so it always points at the newest sample; count
            // stops at 20 while older slots are overwritten.
            velocityRecord.index = (velocityRecord.index + 1) % 20;
            int count = velocityRecord.count;
            if (count != 20) {
                velocityRecord.count = count + 1;
            }
            // Each slot stores the event's AXIS_SCROLL value, which is that event's own movement
            // rather than a running total.
            velocityRecord.positions[velocityRecord.index] = motionEvent.getAxisValue(MotionEvent.AXIS_SCROLL);
            timestamps[velocityRecord.index] = eventTime;
        }
        // Units of 1000 give per-second velocities, and Float.MAX_VALUE places no cap; limits are
        // applied by hand further down.
        tracker.computeCurrentVelocity(1000, Float.MAX_VALUE);
        // The record is found for this tracker whenever earlier rotary events created one, so the
        // estimate is refreshed on every event from then on.
        VelocityRecord velocityRecord2 = (VelocityRecord) VelocityRecords.records.get(tracker);
        if (velocityRecord2 != null) {
            float[] positions = velocityRecord2.positions;
            long[] timestamps2 = velocityRecord2.timestamps;
            float recordVelocity;
            if (velocityRecord2.count < 2) {
                recordVelocity = 0.0f;
            } else {
                int lastIndex = velocityRecord2.index;
                // start is the oldest live slot: with index 4 and count 3 it is (4 + 20 - 2) % 20
                // = 2.
                int start = (lastIndex + 20 - (velocityRecord2.count - 1)) % 20;
                long lastTime = timestamps2[lastIndex];
                // Drop samples more than 100 ms older than the newest one.
                while (lastTime - timestamps2[start] > 100L) {
                    // Trimming lowers count in the stored record itself, so dropped samples stay
                    // dropped for later events.
                    velocityRecord2.count--;
                    start = (start + 1) % 20;
                }
                int remaining = velocityRecord2.count;
                if (remaining < 2) {
                    recordVelocity = 0.0f;
                } else if (remaining == 2) {
                    int next = (start + 1) % 20;
                    long startTime = timestamps2[start];
                    long nextTime = timestamps2[next];
                    if (startTime == nextTime) {
                        recordVelocity = 0.0f;
                    } else {
                        // Two samples give the newer one's movement over the interval, e.g. 3 over
                        // 10 ms is 0.3 per ms; the older sample's movement is not used.
                        recordVelocity = positions[next] / (nextTime - startTime);
                    }
                } else {
                    // For three or more samples, work builds up an energy-like value: each
                    // interval's velocity is compared with the velocity implied by the current
                    // work, sqrt(2 * |work|) with its sign, and the first interval's contribution
                    // is halved.
                    float work = 0.0f;
                    int step = 0;
                    int samples = 0;
                    while (step < velocityRecord2.count - 1) {
                        int current = step + start;
                        long currentTime = timestamps2[current % 20];
                        int next = (current + 1) % 20;
                        // Intervals whose two samples share a timestamp are skipped, which avoids
                        // dividing by zero.
                        if (timestamps2[next] != currentTime) {
                            samples++;
                            float direction;
                            if (work >= 0.0f) {
                                direction = 1.0f;
                            } else {
                                direction = -1.0f;
                            }
                            float previous = (float) Math.sqrt(Math.abs(work) * 2.0f) * direction;
                            float delta = positions[next] / (timestamps2[next] - currentTime);
                            work += (delta - previous) * Math.abs(delta);
                            if (samples == 1) {
                                work *= 0.5f;
                            }
                        }
                        step++;
                    }
                    float finalSign;
                    if (work >= 0.0f) {
                        finalSign = 1.0f;
                    } else {
                        finalSign = -1.0f;
                    }
                    // Example: samples at 0, 10 and 20 ms, each with movement 2, give 0.2 per ms
                    // twice; work becomes 0.04, is halved to 0.02, then stays 0.02, so the result
                    // is sqrt(0.04) = 0.2 per ms.
                    recordVelocity = finalSign * ((float) Math.sqrt(Math.abs(work) * 2.0f));
                }
            }
            // Multiplying by 1000 turns per-millisecond into per-second, 0.2 into 200, matching
            // computeCurrentVelocity(1000).
            float scaledVelocity = recordVelocity * 1000.0f;
            velocityRecord2.velocity = scaledVelocity;
            // Only an infinite result lies beyond ±Float.MAX_VALUE, so this clamps overflow to the
            // largest finite float.
            if (scaledVelocity < (-Math.abs(Float.MAX_VALUE))) {
                velocityRecord2.velocity = -Math.abs(Float.MAX_VALUE);
            } else if (scaledVelocity > Math.abs(Float.MAX_VALUE)) {
                velocityRecord2.velocity = Math.abs(Float.MAX_VALUE);
            }
        }
        float velocity2;
        // Velocity for the requested axis comes from the platform on API 34+; below it, the
        // tracker gives X or Y, the rotary record serves only AXIS_SCROLL, and any other axis gets
        // 0.
        if (Build.VERSION.SDK_INT >= 34) {
            velocity2 = FlingApi34.getAxisVelocity(tracker, axis);
        } else if (axis == MotionEvent.AXIS_X) {
            velocity2 = tracker.getXVelocity();
        } else if (axis == MotionEvent.AXIS_Y) {
            velocity2 = tracker.getYVelocity();
        } else {
            VelocityRecord velocityRecord3 = (VelocityRecord) VelocityRecords.records.get(tracker);
            if (velocityRecord3 != null && axis == MotionEvent.AXIS_SCROLL) {
                velocity2 = velocityRecord3.velocity;
            } else {
                velocity2 = 0.0f;
            }
        }
        FlingCallback flingCallback = callback;
        // The callback's scale can flip or stretch the raw velocity, and every check below uses
        // the scaled value.
        float scale = flingCallback.getScale() * velocity2;
        float velocityDelta = lastVelocity;
        float sign = Math.signum(scale);
        // Resets on a changed combination, or when the new velocity has a nonzero sign unlike the
        // last one; a last velocity of 0 counts as unlike any nonzero sign.
        if (limitsChanged || sign != Math.signum(velocityDelta) && sign != 0.0f) {
            flingCallback.reset();
        }
        // Below the minimum nothing is flung and lastVelocity keeps its value.
        if (Math.abs(scale) < limits[0]) {
            return;
        }
        int maxVelocity = limits[1];
        // Clamps into [-max, max]; with max 8000, 12000 becomes 8000 and -9000 becomes -8000.
        float velocity = Math.max(-maxVelocity, Math.min(scale, maxVelocity));
        // A refused fling stores 0, so the next nonzero velocity of either sign triggers a reset.
        lastVelocity = flingCallback.apply(velocity) ? velocity : 0.0f;
    }
}
