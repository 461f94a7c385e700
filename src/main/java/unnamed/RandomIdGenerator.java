/*
 * Produces pseudo-random longs from a 48-bit linear congruential seed. The process-wide DEFAULT is
 * seeded from a random UUID and a SecureRandom value. The seed is held in an AtomicLong, so
 * concurrent callers each consume their own steps.
 */
package unnamed;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class RandomIdGenerator {

  public static final RandomIdGenerator DEFAULT;
  static {
    // The previous thread policy is restored in the finally block even if construction throws.
    StrictMode.ThreadPolicy executor = StrictMode.allowThreadDiskReads();
    try {
      DEFAULT =
          new RandomIdGenerator(
              UUID.randomUUID(),
              (new SecureRandom()).nextLong());
    } finally {
      StrictMode.setThreadPolicy(executor);
    }
  }

  public final UUID uuid;
  public final AtomicLong seed;

  public RandomIdGenerator(UUID uuid, long seed) {
    this.uuid = uuid;
    // The given seed is XORed with the multiplier and kept to its low 48 bits.
    this.seed = new AtomicLong((seed ^ 0x5DEECE66DL) & ((1L << 48) - 1L));
  }

  // Advances the 48-bit linear congruential seed twice and joins the two upper 32-bit halves.
  public final long nextLong2() {
    long oldseed, firstseed, nextseed;
    do {
      oldseed = seed.get();
      firstseed = (oldseed * 0x5DEECE66DL + 0xB) & ((1L << 48) - 1L);
      nextseed = (firstseed * 0x5DEECE66DL + 0xB) & ((1L << 48) - 1L);
    } while (!seed.compareAndSet(oldseed, nextseed));

    // Each half is the top 32 of a 48-bit state. The first forms the high word, and the second is
    // sign-extended when added.
    return ((long) ((int) (firstseed >>> 16)) << 32) + ((int) (nextseed >>> 16));
  }
}
