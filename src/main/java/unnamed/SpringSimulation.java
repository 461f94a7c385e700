/*
 * Advances a damped spring toward finalPosition over a time step using the closed-form solution.
 * naturalFreq is per second and dampingRatio sets the damping. All three fields must be set before
 * updateValues is called. Each call depends only on its arguments and these fields.
 */
package unnamed;

public final class SpringSimulation {

    public float finalPosition;
    public double naturalFreq;
    public float dampingRatio;

    /**
     * Returns the new position (high 32 bits) and velocity (low 32 bits) as raw float bits.
     */
    public final long updateValues(float position, float velocity, long timeMillis) {
        // Works in displacement from the rest point, with time converted from milliseconds to
        // seconds; finalPosition is added back at the end.
        float displacement = position - finalPosition;
        double seconds = timeMillis / 1000.0;
        float dampingRatio = this.dampingRatio;
        double dampingSquared = (double) dampingRatio * dampingRatio;
        double naturalFreq = this.naturalFreq;
        double decay = -dampingRatio * naturalFreq;
        double newPosition;
        double velocityA;
        double velocityB;
        double newVelocity;
        // The branch follows dampingRatio: above 1 is overdamped, exactly 1 is critically damped,
        // and anything else, including 0, is underdamped. A value merely close to 1 still takes
        // the underdamped path.
        if (dampingRatio > 1.0F) {
            // Overdamped
            double root = Math.sqrt(dampingSquared - 1.0) * naturalFreq;
            double rootPlus = decay + root;
            double rootMinus = decay - root;
            double start = displacement;
            double coeffB = (rootMinus * start - velocity) / (rootMinus - rootPlus);
            double coeffA = start - coeffB;
            double exponentA = rootMinus * seconds;
            double termA = Math.exp(exponentA) * coeffA;
            double exponentB = seconds * rootPlus;
            newPosition = Math.exp(exponentB) * coeffB + termA;
            velocityA = Math.exp(exponentA) * (coeffA * rootMinus);
            velocityB = Math.exp(exponentB) * (coeffB * rootPlus);
            newVelocity = velocityB + velocityA;
        } else if (dampingRatio != 1.0F) {
            // Underdamped
            double dampedFreq = Math.sqrt(1.0 - dampingSquared) * naturalFreq;
            double start = displacement;
            double sinCoeff = (-decay * start + velocity) * (1.0 / dampedFreq);
            double angle = dampedFreq * seconds;
            double exponent = seconds * decay;
            double positionEnvelope = Math.exp(exponent);
            double cosTerm = Math.cos(angle) * start;
            newPosition = (Math.sin(angle) * sinCoeff + cosTerm) * positionEnvelope;
            double velocityEnvelope = Math.exp(exponent);
            double sinTerm = Math.sin(angle) * (-dampedFreq * start);
            newVelocity = (Math.cos(angle) * (dampedFreq * sinCoeff) + sinTerm) * velocityEnvelope + decay * newPosition;
        } else {
            // Critically damped
            double start = displacement;
            double coeff = naturalFreq * start + velocity;
            double exponent = -naturalFreq * seconds;
            // Position is (x0 + (ω·x0 + v0)·t)·e^(−ωt). Example: ω = 10, start 1, final 0,
            // velocity 0 and 100 ms give coeff 10, linear 2 and e^(−1) ≈ 0.368, so position ≈
            // 0.736 and velocity ≈ −7.36 + 3.68 = −3.68.
            double linear = seconds * coeff + start;
            newPosition = Math.exp(exponent) * linear;
            velocityA = Math.exp(exponent) * linear * -this.naturalFreq;
            velocityB = Math.exp(exponent) * coeff;
            newVelocity = velocityB + velocityA;
        }
        long positionBits = Float.floatToRawIntBits((float) (newPosition + finalPosition));
        // The mask keeps a negative velocity's sign extension out of the position bits; each half
        // can be turned back with Float.intBitsToFloat.
        return Float.floatToRawIntBits((float) newVelocity) & 4294967295L | positionBits << 32;
    }
}
