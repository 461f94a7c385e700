/*
 * Forwards each onFirst and onSecond int event to the matching static dispatch method of its
 * OwnerCallback.
 */
package unnamed;

public class ForwardingIntCallback extends IntCallbackBase {
  public final OwnerCallback owner;

  public ForwardingIntCallback(OwnerCallback owner) {
    super( 8, owner);
    this.owner = owner;
  }

  @Override
  public final void onFirst(int i) {
    OwnerCallback.dispatchFirst(this.owner, i);
  }

  @Override
  public final void onSecond(int i) {
    OwnerCallback.dispatchSecond(this.owner, i);
  }
}
