/*
 * Produces a TaskResult for a target, possibly blocking, with its checked failures declared.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface ResponseFetcher {

    TaskResult fetch(Object target) throws InterruptedException, ExecutionException, JSONException;
}
