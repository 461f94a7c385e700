/*
 * One-argument function that places content at a size computed by the host's layout source,
 * passing the stored size and time.
 */
package unnamed;

public final class RetryAfterLambda extends LambdaBase implements Disposable {
  public final Host host;
  public final IntSize size;
  public final long time;

  public RetryAfterLambda(Host host, IntSize size, long time) {
    super(1);
    this.host = host;
    this.size = size;
    this.time = time;
  }

  @Override
  public final Object invoke(Object obj) {
    Placer placer = (Placer) obj;
    LayoutSource layoutSource = this.host.context.source;
    IntSize intSize = this.size;
    // The size is packed into a long, width high and height low. The mask stops a negative height
    // from sign-extending over the width; width 3 and height 5 give (3 << 32) | 5.
    Placer.place(placer, intSize, layoutSource.compute((((long) intSize.width) << 32) | (intSize.height & 4294967295L), this.time, Density.Ltr));
    return Unit.INSTANCE;
  }
}
