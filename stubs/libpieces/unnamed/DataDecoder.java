// Stands in for the bundled Glide ResourceDecoder (renamed DataDecoder): turns a model into a resource.
package unnamed;

public interface DataDecoder {
    DecodedResource decode(Object model, int width, int height, DecodeOptions options);

    boolean handles(Object model, DecodeOptions options);
}
