/*
 * Single-method contract that handles a callback state together with a coroutine continuation and
 * returns an untyped result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResponseHandler {
  Object handle(CallbackState cbState, Continuation cont);
}
