/*
 * Adds no members to BaseModel; it only supplies a concrete subclass type.
 */
package unnamed;

public class EmptyBaseSubclass extends BaseModel {}
