package unnamed;

/** Stands in for glide's decode options that ResourceDecoder takes (no members are called). */
public interface DecodeOptions {
}
