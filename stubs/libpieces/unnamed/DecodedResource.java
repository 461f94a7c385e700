// Stands in for the bundled Glide Resource (renamed DecodedResource): a decoded resource.
package unnamed;

public interface DecodedResource {
}
