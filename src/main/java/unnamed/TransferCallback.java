/*
 * Callback contract for a transfer's outcome: onSuccess receives the result and progress, and
 * onFailure receives the exception and progress.
 */
package unnamed;

public interface TransferCallback {
    void onSuccess(TransferKey transferInternal, Object result, TransferProgress progress, int i, TransferKey otherTransfer);

    void onFailure(TransferKey transferInternal, Exception exception, TransferProgress progress, int i);
}
