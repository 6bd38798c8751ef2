/*
 * Computes the closed-form position and velocity of a damped spring pulling toward finalPosition,
 * from a start position, a start velocity and the elapsed milliseconds. On its first call advance
 * derives the roots or the damped frequency, then picks the over-damped, critically damped or
 * under-damped formula by dampingRatio and writes the result into the shared output. The defaults
 * are angular frequency sqrt(1500), about 38.73, and damping ratio 0.5.
 */
package app.core;

public final class SpringAnimation {
    public double angularFrequency;
    public double coefficientE;
    public double coefficientF;
    public double dampedOmega;
    public double dampingRatio;
    public double finalPosition;
    public boolean initialized;
    public double overdampedRoot1;
    public double overdampedRoot2;
    public final MassState output;

    public MassState advance(double d, double d2, long j) {
        // Setup runs only once, so changing dampingRatio or angularFrequency after the first call
        // does not refresh the derived roots or dampedOmega.
        if (!this.initialized) {
            // Double.MAX_VALUE marks an unset target, and the no-argument constructor leaves it in
            // place.
            if (this.finalPosition == Double.MAX_VALUE) {
                throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
            }
            double d3 = this.dampingRatio;
            if (d3 > 1.0d) {
                double d4 = this.angularFrequency;
                // Both roots are negative for a ratio above 1; e.g. ratio 2 and frequency 1 give
                // about -0.268 and -3.732.
                this.overdampedRoot1 = ((-d3) * d4) + (d4 * Math.sqrt((d3 * d3) - 1.0d));
                double d5 = this.dampingRatio;
                double d6 = this.angularFrequency;
                this.overdampedRoot2 = ((-d5) * d6) - (d6 * Math.sqrt((d5 * d5) - 1.0d));
            } else if (d3 >= 0.0d && d3 < 1.0d) {
                // With the defaults this is 38.73 * sqrt(0.75), about 33.54 rad/s.
                this.dampedOmega = this.angularFrequency * Math.sqrt(1.0d - (d3 * d3));
            }
            this.initialized = true;
        }
        // Milliseconds become seconds, e.g. 16 ms is 0.016 s. Displacement is measured from
        // finalPosition and added back to the result.
        double d7 = j / 1000.0d;
        double d8 = d - this.finalPosition;
        double d9 = this.dampingRatio;
        if (d9 > 1.0d) {
            double d10 = this.overdampedRoot2;
            double d11 = this.overdampedRoot1;
            double d12 = (d8 - (((d10 * d8) - d2) / (d10 - d11))) * Math.pow(2.718281828459045d, d10 * d7);
            double pow = ((((d10 * d8) - d2) / (d10 - d11)) * Math.pow(2.718281828459045d, d11 * d7)) + d12;
            double d13 = (d12 * d10) + ((((d10 * d8) - d2) / (d10 - d11)) * d11 * Math.pow(2.718281828459045d, d11 * d7));
            this.output.value = (float) (pow + this.finalPosition);
            this.output.velocity = (float) d13;
        } else if (d9 == 1.0d) {
            double d14 = (this.angularFrequency * d8) + d2;
            double d15 = d8 + (d7 * d14);
            double pow3 = Math.pow(2.718281828459045d, (-this.angularFrequency) * d7) * d15;
            double pow4 = (Math.pow(2.718281828459045d, (-this.angularFrequency) * d7) * d15) * (-this.angularFrequency) + (Math.pow(2.718281828459045d, (-this.angularFrequency) * d7) * d14);
            this.output.value = (float) (pow3 + this.finalPosition);
            this.output.velocity = (float) pow4;
        } else {
            // This is the sine coefficient, (velocity + ratio * frequency * displacement) /
            // dampedOmega.
            double d16 = (d2 + (d9 * this.angularFrequency * d8)) * (1.0d / this.dampedOmega);
            double pow5 = Math.pow(2.718281828459045d, (-d9) * this.angularFrequency * d7) * ((Math.sin(this.dampedOmega * d7) * d16) + (Math.cos(this.dampedOmega * d7) * d8));
            double pow6 = (Math.pow(2.718281828459045d, (-d9) * this.angularFrequency * d7) * ((Math.cos(d7 * this.dampedOmega) * d16 * this.dampedOmega) + (Math.sin(d7 * this.dampedOmega) * ((-d8) * this.dampedOmega)))) + (pow5 * (-this.angularFrequency) * d9);
            this.output.value = (float) (pow5 + this.finalPosition);
            this.output.velocity = (float) pow6;
        }
        // The same MassState is returned and overwritten on every call, so callers must copy it
        // if they keep it.
        return this.output;
    }

    public SpringAnimation() {
        this.angularFrequency = Math.sqrt(1500.0d);
        this.dampingRatio = 0.5d;
        this.initialized = false;
        this.finalPosition = Double.MAX_VALUE;
        this.output = new MassState();
    }

    public SpringAnimation(float f) {
        this.angularFrequency = Math.sqrt(1500.0d);
        this.dampingRatio = 0.5d;
        this.initialized = false;
        this.output = new MassState();
        this.finalPosition = f;
    }
}
