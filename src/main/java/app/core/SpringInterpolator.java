/*
 * Steps a damped spring toward target and returns its position as the interpolated value. Each
 * getInterpolation call advances the state from the previous input time to the new one, so times
 * should increase. isInverted reports when the spring's combined displacement and motion falls to
 * the threshold, and flag bits 1 and 2 reflect the position back off 0 and 1.
 */
package app.core;

public final class SpringInterpolator implements AnimationInterpolator {
  public double damping;
  public double stiffness;
  public double target;
  public float mass;
  public float lastInput;
  public float position;
  public float velocity;
  public float threshold;
  public int flags;

  public SpringInterpolator() {
    this.damping = 0.5d;
    this.flags = 0;
  }

  @Override
  public final float getProgress() {
    return 0f;
  }

  @Override
  public final boolean isInverted() {
    // Merges displacement and velocity into one magnitude: stiffness 100, offset 0.1, velocity 0
    // and mass 1 give sqrt(100 × 0.01 / 100) = 0.1.
    double offset = this.position - this.target;
    double stiffness = this.stiffness;
    double velocity = this.velocity;
    return Math.sqrt((stiffness * offset * offset + velocity * velocity * this.mass) / stiffness)
        <= this.threshold;
  }

  @Override
  public final float getInterpolation(float time) {
    double elapsed = time - this.lastInput;
    double stiffness = this.stiffness;
    double damping = this.damping;
    // Splits the elapsed time into substeps: stiffness 100, mass 1 and an elapsed 0.05 give 9 /
    // (10 × 0.05 × 4) + 1 = 5.5, truncated to 5 substeps of 0.01.
    int steps = (int) (9.0d / (Math.sqrt(stiffness / this.mass) * elapsed * 4.0d) + 1.0d);
    double step = elapsed / steps;

    for (int i = 0; i < steps; i++) {
      double position = this.position;
      double target = this.target;
      double velocity = this.velocity;
      double mass = this.mass;
      // Velocity at the middle of the step, then the velocity change over the whole step
      double midVelocity = (-stiffness * (position - target) - velocity * damping) / mass * step / 2.0d + velocity;
      double deltaVelocity = (-(step * midVelocity / 2.0d + position - target) * stiffness - midVelocity * damping) / mass * step;
      float newVelocity = this.velocity = (float) (velocity + deltaVelocity);
      float newPosition = (float) ((deltaVelocity / 2.0d + velocity) * step + position);
      this.position = newPosition;
      int flags = this.flags;
      if (flags > 0) {
        // Bit 1 reflects a negative position above 0 and reverses the velocity, so -0.1 becomes
        // 0.1.
        if (newPosition < 0.0f && (flags & 1) == 1) {
          this.position = -newPosition;
          this.velocity = -newVelocity;
        }
        float bounded = this.position;
        // Bit 2 reflects a position past 1 in the same way, so 1.2 becomes 0.8.
        if (bounded > 1.0f && (flags & 2) == 2) {
          this.position = 2.0f - bounded;
          this.velocity = -this.velocity;
        }
      }
    }
    // Stored so that the next call integrates only the time since this one.
    this.lastInput = time;

    return this.position;
  }
}
