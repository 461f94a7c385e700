package unnamed;

/** Stands in for glide's decoded resource that ResourceDecoder returns (no members are called). */
public interface DecodeResult {
}
