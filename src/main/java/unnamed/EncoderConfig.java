/*
 * Holds the shared EncoderFactory, built once at class load from DefaultEncoders.INSTANCE.
 */
package unnamed;

public abstract class EncoderConfig {
  public static final EncoderFactory ENCODER;

  static {
    DefaultEncoders defaultEncoders = DefaultEncoders.INSTANCE;
    ENCODER = new EncoderFactory(defaultEncoders);
  }
}
