/*
 * Two shared LevelConstant instances, DEFAULT and ALTERNATE, both built with the value 23.
 */
package unnamed;

public final class LevelConstant extends IntConstantBase {
    public static final LevelConstant DEFAULT = new LevelConstant(23);
    public static final LevelConstant ALTERNATE = new LevelConstant(23);

    public LevelConstant(int i) {
        super(i);
    }
}
