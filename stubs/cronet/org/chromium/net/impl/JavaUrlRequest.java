/*
 * Runs one request as a chain of hops: start and followRedirect each queue connect on the daemon
 * pool, which opens an HttpURLConnection, sends the buffered upload and posts onRedirectReceived
 * or onResponseStarted to the caller's executor. Each read queues one stream read that posts
 * onReadCompleted, or calls succeed at end of stream. The done flag, under the object's lock, lets
 * succeed, fail and cancel end the request only once, and post drops any callback that runs after
 * the request has ended.
 */
package org.chromium.net.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.NetworkException;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;
import org.chromium.net.UrlRequest;

import unnamed.RetryableNetworkException;

/**
 * Stands in for Cronet's request: real HTTP over HttpURLConnection on the engine's own threads, with
 * every callback run on the executor the caller gave. Redirects are not followed by the connection
 * but handed to onRedirectReceived and followed on followRedirect(). The body is read into the
 * caller's ByteBuffer one read() at a time.
 *
 * The setting: with the system property tildes.server (else the environment variable TILDES_SERVER)
 * set to a base URL such as http://127.0.0.1:43210, requests for the hosts tildes.net and tild.es
 * (redirect targets too) go to that base over its scheme, with X-Forwarded-Host naming the host
 * asked for. The URLs the app sees stay the ones it asked for. Without the setting, requests go
 * where the URL says.
 *
 * HttpURLConnection refuses PATCH: such a method goes as POST with X-HTTP-Method-Override.
 */
public final class JavaUrlRequest extends ExperimentalUrlRequest {
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "JavaCronet");
        thread.setDaemon(true);
        return thread;
    });
    private static final List<String> CONNECTION_METHODS = List.of("GET", "POST", "HEAD", "OPTIONS", "PUT", "DELETE", "TRACE");

    private interface CallbackCall {
        void run() throws Exception;
    }

    private final UrlRequest.Callback callback;
    private final Executor executor;
    private final List<Map.Entry<String, String>> requestHeaders;
    private final UploadDataProvider uploadDataProvider;
    private final Executor uploadDataProviderExecutor;
    private final List<String> urlChain = new ArrayList<>();
    private final String initialUrl;
    private String method;
    private boolean sendBody;
    private byte[] uploadBody;

    // Guarded by this.
    private boolean started;
    private boolean done;
    private boolean reading;
    private String pendingRedirect;
    private HttpURLConnection connection;
    private InputStream body;
    private UrlResponseInfoImpl info;

    public JavaUrlRequest(String url, UrlRequest.Callback callback, Executor executor, String method,
            List<Map.Entry<String, String>> requestHeaders, UploadDataProvider uploadDataProvider,
            Executor uploadDataProviderExecutor) {
        this.initialUrl = url;
        this.callback = callback;
        this.executor = executor;
        this.requestHeaders = new ArrayList<>(requestHeaders);
        this.uploadDataProvider = uploadDataProvider;
        this.uploadDataProviderExecutor = uploadDataProviderExecutor;
        this.sendBody = uploadDataProvider != null;
        this.method = method != null ? method : (sendBody ? "POST" : "GET");
    }

    /** The base URL that tildes.net and tild.es are sent to, or null to send requests where they say. */
    static String tildesServer() {
        String server = System.getProperty("tildes.server");
        if (server == null || server.isEmpty()) {
            server = System.getenv("TILDES_SERVER");
        }
        return server == null || server.isEmpty() ? null : server.replaceAll("/+$", "");
    }

    @Override
    public void start() {
        synchronized (this) {
            if (started) {
                throw new IllegalStateException("Request is already started.");
            }
            started = true;
        }
        NETWORK.execute(() -> connect(initialUrl));
    }

    @Override
    public void followRedirect() {
        String url;
        synchronized (this) {
            if (pendingRedirect == null) {
                throw new IllegalStateException("No redirect to follow.");
            }
            url = pendingRedirect;
            pendingRedirect = null;
            // As Chromium does: 303 turns any method but HEAD into GET, 301 and 302 turn POST into GET;
            // the body and the headers that describe it are dropped then.
            int status = info.getHttpStatusCode();
            if ((status == 303 && !"HEAD".equals(method)) || ((status == 301 || status == 302) && "POST".equals(method))) {
                method = "GET";
                sendBody = false;
                requestHeaders.removeIf(header -> header.getKey().regionMatches(true, 0, "Content-", 0, 8));
            }
        }
        NETWORK.execute(() -> connect(url));
    }

    @Override
    public void read(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("ByteBuffer is already full.");
        }
        InputStream in;
        synchronized (this) {
            if (body == null || reading || done) {
                throw new IllegalStateException("Unexpected read attempt.");
            }
            reading = true;
            in = body;
        }
        NETWORK.execute(() -> {
            try {
                byte[] bytes = new byte[buffer.remaining()];
                int count = in.read(bytes);
                if (count == -1) {
                    succeed();
                    return;
                }
                buffer.put(bytes, 0, count);
                info.addReceivedBytes(count);
                synchronized (this) {
                    reading = false;
                }
                post(() -> callback.onReadCompleted(this, info, buffer));
            } catch (IOException e) {
                fail(networkException(e));
            }
        });
    }

    @Override
    public void cancel() {
        HttpURLConnection current;
        synchronized (this) {
            if (done || !started) {
                return;
            }
            done = true;
            current = connection;
        }
        if (current != null) {
            NETWORK.execute(current::disconnect);
        }
        executor.execute(() -> callback.onCanceled(this, info));
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public void getStatus(UrlRequest.StatusListener listener) {
        int status = isDone() ? UrlRequest.Status.INVALID : UrlRequest.Status.IDLE;
        executor.execute(() -> listener.onStatus(status));
    }

    /** Runs on the engine's threads: one hop of the request, to url. */
    private void connect(String url) {
        try {
            if (sendBody && uploadBody == null) {
                uploadBody = readUploadBody();
            }
            URL target = new URL(url);
            String host = target.getHost();
            String server = tildesServer();
            boolean mapped = server != null && ("tildes.net".equalsIgnoreCase(host) || "tild.es".equalsIgnoreCase(host));
            HttpURLConnection c = (HttpURLConnection) (mapped ? new URL(server + target.getFile()) : target).openConnection();
            synchronized (this) {
                if (done) {
                    return;
                }
                connection = c;
                urlChain.add(url);
            }
            c.setInstanceFollowRedirects(false);
            c.setUseCaches(false);
            if (CONNECTION_METHODS.contains(method)) {
                c.setRequestMethod(method);
            } else {
                // Any method outside CONNECTION_METHODS takes this path, not only PATCH.
                c.setRequestMethod("POST");
                c.setRequestProperty("X-HTTP-Method-Override", method);
            }
            if (mapped) {
                c.setRequestProperty("X-Forwarded-Host", host);
            }
            for (Map.Entry<String, String> header : requestHeaders) {
                c.addRequestProperty(header.getKey(), header.getValue());
            }
            if (sendBody) {
                c.setDoOutput(true);
                // The whole upload is held in memory and sent with a fixed length, even when the
                // provider reports an unknown length (-1); Cronet's own fallback request streams
                // such an upload in chunked mode instead.
                c.setFixedLengthStreamingMode(uploadBody.length);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(uploadBody);
                }
            }
            int status = c.getResponseCode();
            List<Map.Entry<String, String>> headers = new ArrayList<>();
            for (int i = 0; c.getHeaderField(i) != null; i++) {
                if (c.getHeaderFieldKey(i) != null) {
                    headers.add(new AbstractMap.SimpleImmutableEntry<>(c.getHeaderFieldKey(i), c.getHeaderField(i)));
                }
            }
            String location = status >= 300 && status < 400 ? c.getHeaderField("Location") : null;
            String redirect = location != null ? new URL(target, location).toString() : null;
            InputStream in = redirect != null ? null : status >= 400 ? c.getErrorStream() : c.getInputStream();
            UrlResponseInfoImpl responseInfo;
            synchronized (this) {
                responseInfo = info = new UrlResponseInfoImpl(new ArrayList<>(urlChain), status, c.getResponseMessage(), headers);
                pendingRedirect = redirect;
                body = redirect != null ? null : in != null ? in : InputStream.nullInputStream();
            }
            if (redirect != null) {
                c.disconnect();
                post(() -> callback.onRedirectReceived(this, responseInfo, redirect));
            } else {
                post(() -> callback.onResponseStarted(this, responseInfo));
            }
        } catch (CronetException e) {
            fail(e);
        } catch (IOException e) {
            fail(networkException(e));
        }
    }

    /** The whole upload, read from the provider on its executor, as Cronet's UploadDataSink is fed. */
    private byte[] readUploadBody() throws CronetException {
        try {
            CompletableFuture<Long> lengthRead = new CompletableFuture<>();
            uploadDataProviderExecutor.execute(() -> {
                try {
                    lengthRead.complete(uploadDataProvider.getLength());
                } catch (Exception e) {
                    lengthRead.completeExceptionally(e);
                }
            });
            long length = lengthRead.get();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteBuffer buffer = ByteBuffer.allocateDirect(8192);
            boolean finalChunk = length == 0;
            while (!finalChunk && (length < 0 || out.size() < length)) {
                CompletableFuture<Boolean> chunkRead = new CompletableFuture<>();
                UploadDataSink sink = new UploadDataSink() {
                    @Override
                    public void onReadSucceeded(boolean isFinalChunk) {
                        chunkRead.complete(isFinalChunk);
                    }

                    @Override
                    public void onReadError(Exception exception) {
                        chunkRead.completeExceptionally(exception);
                    }

                    @Override
                    public void onRewindSucceeded() {
                    }

                    @Override
                    public void onRewindError(Exception exception) {
                    }
                };
                uploadDataProviderExecutor.execute(() -> {
                    try {
                        uploadDataProvider.read(sink, buffer);
                    } catch (Exception e) {
                        chunkRead.completeExceptionally(e);
                    }
                });
                finalChunk = chunkRead.get();
                buffer.flip();
                byte[] chunk = new byte[buffer.remaining()];
                buffer.get(chunk);
                out.write(chunk, 0, chunk.length);
                buffer.clear();
            }
            uploadDataProvider.close();
            return out.toByteArray();
        } catch (ExecutionException e) {
            throw new CallbackExceptionImpl("Exception received from UploadDataProvider", e.getCause());
        } catch (InterruptedException | IOException e) {
            throw new CallbackExceptionImpl("Exception received from UploadDataProvider", e);
        }
    }

    /** Runs a callback on the caller's executor unless the request ended meanwhile; a throw fails it. */
    private void post(CallbackCall call) {
        executor.execute(() -> {
            if (isDone()) {
                return;
            }
            try {
                call.run();
            } catch (Exception e) {
                fail(new CallbackExceptionImpl("Exception received from UrlRequest.Callback", e));
            }
        });
    }

    private void succeed() {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        connection.disconnect();
        executor.execute(() -> callback.onSucceeded(this, info));
    }

    private void fail(CronetException error) {
        HttpURLConnection current;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            current = connection;
        }
        if (current != null) {
            current.disconnect();
        }
        executor.execute(() -> callback.onFailed(this, info, error));
    }

    private static NetworkException networkException(IOException e) {
        int errorCode = NetworkException.ERROR_OTHER;
        int netError = -2;
        String name = "FAILED";
        if (e instanceof UnknownHostException) {
            errorCode = NetworkException.ERROR_HOSTNAME_NOT_RESOLVED;
            netError = -105;
            name = "NAME_NOT_RESOLVED";
        } else if (e instanceof ConnectException) {
            errorCode = NetworkException.ERROR_CONNECTION_REFUSED;
            netError = -102;
            name = "CONNECTION_REFUSED";
        } else if (e instanceof SocketTimeoutException) {
            errorCode = NetworkException.ERROR_TIMED_OUT;
            netError = -7;
            name = "TIMED_OUT";
        }
        return new RetryableNetworkException("Exception in CronetUrlRequest: net::ERR_" + name + " (" + e + ")", errorCode, netError);
    }
}
