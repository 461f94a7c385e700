/*
 * Declares a decoder that reports whether it can handle a source and decodes one at a given width,
 * height and options.
 */
package unnamed;

public interface ResourceDecoder {
  boolean canDecode(Object source);

  DecodeResult decode(Object source, int width, int height, DecodeOptions decodeOptions);
}
