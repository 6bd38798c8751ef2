/*
 * RandomGenerator backed by the calling thread's ThreadLocalRandom.
 */
package app.core;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomGenerator {
   @Override
   public final int nextBoundedInt() {
      ThreadLocalRandom random = ThreadLocalRandom.current();
      // The upper bound is exclusive, so results run from 0 to 2147418111.
      return random.nextInt(0, 2147418112);
   }

   @Override
   public final Random getRandom() {
      ThreadLocalRandom random = ThreadLocalRandom.current();
      // Checks that current() returned non-null before handing it out as a Random.
      Preconditions.checkExpressionNotNull(random, "current()");
      return random;
   }
}
