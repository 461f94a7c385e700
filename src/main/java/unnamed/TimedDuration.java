package unnamed;

public interface TimedDuration extends DurationSpec {
   int getDelay();

   int getLength();

   // Sum of delay and length, scaled by 1,000,000.
   @Override
   default long computeDuration(ValueVector initial, ValueVector target, ValueVector velocity) {
      int delay = this.getDelay();
      // The int sum is widened before multiplying. For example, delay 100 and length 300 give
      // 400,000,000.
      return (long)(this.getLength() + delay) * 1000000L;
   }
}
