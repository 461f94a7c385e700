/*
 * Receives one emitted value together with a kotlin Continuation and returns an Object result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface CallbackState {
	Object emit(Object obj, Continuation continuation);
}
