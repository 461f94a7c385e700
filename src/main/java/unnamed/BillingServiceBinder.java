/*
 * Adds one public long field, lastConnectTime, to LayoutBase.
 */
package unnamed;

public final class BillingServiceBinder extends LayoutBase {
    public long lastConnectTime;
}
