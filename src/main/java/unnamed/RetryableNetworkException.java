/*
 * Cronet network exception that carries a public error code and an optional internal code. Both
 * appear in the message along with whether an immediate retry applies.
 */
package unnamed;

import org.chromium.net.NetworkException;

public class RetryableNetworkException extends NetworkException {
  public final int errorCode;
  public final int internalErrorCode;

  public RetryableNetworkException(String str, int errorCode, int internalErrorCode) {
    super(str, null);
    this.errorCode = errorCode;
    this.internalErrorCode = internalErrorCode;
  }

  @Override // org.chromium.net.NetworkException
  public final int getCronetInternalErrorCode() {
    return this.internalErrorCode;
  }

  @Override // org.chromium.net.NetworkException
  public final int getErrorCode() {
    return this.errorCode;
  }

  @Override // java.lang.Throwable
  public final String getMessage() {
    // For message "x", code 3 and internal 0, this builds "x, ErrorCode=3, Retryable=true". The
    // internal code is omitted when it is zero.
    StringBuilder sb = new StringBuilder(super.getMessage());
    sb.append(", ErrorCode=");
    sb.append(this.errorCode);
    int i = this.internalErrorCode;
    if (i != 0) {
      sb.append(", InternalErrorCode=");
      sb.append(i);
    }
    return sb.append(", Retryable=").append(immediatelyRetryable()).toString();
  }

  @Override // org.chromium.net.NetworkException
  public boolean immediatelyRetryable() {
    int i = this.errorCode;
    return i == 3 || i == 4 || i == 5 || i == 6 || i == 8;
  }
}
