package org.chromium.net.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.chromium.net.UrlResponseInfo;

/**
 * Stands in for Cronet's UrlResponseInfoImpl: the status and headers of one response, its URL chain
 * and the body bytes read so far. As in Cronet, getAllHeaders() is keyed case-insensitively.
 */
public final class UrlResponseInfoImpl extends UrlResponseInfo {
    private final List<String> urlChain;
    private final int httpStatusCode;
    private final String httpStatusText;
    private final List<Map.Entry<String, String>> headers;
    private volatile long receivedByteCount;

    public UrlResponseInfoImpl(List<String> urlChain, int httpStatusCode, String httpStatusText,
            List<Map.Entry<String, String>> headers) {
        this.urlChain = Collections.unmodifiableList(urlChain);
        this.httpStatusCode = httpStatusCode;
        this.httpStatusText = httpStatusText == null ? "" : httpStatusText;
        this.headers = Collections.unmodifiableList(headers);
    }

    @Override
    public String getUrl() {
        return urlChain.get(urlChain.size() - 1);
    }

    @Override
    public List<String> getUrlChain() {
        return urlChain;
    }

    @Override
    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    @Override
    public String getHttpStatusText() {
        return httpStatusText;
    }

    @Override
    public List<Map.Entry<String, String>> getAllHeadersAsList() {
        return headers;
    }

    @Override
    public Map<String, List<String>> getAllHeaders() {
        TreeMap<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, String> header : headers) {
            map.computeIfAbsent(header.getKey(), k -> new ArrayList<>()).add(header.getValue());
        }
        map.replaceAll((k, values) -> Collections.unmodifiableList(values));
        return Collections.unmodifiableMap(map);
    }

    /**
     * wasCached, getNegotiatedProtocol and getProxyServer give fixed values in this stub (false,
     * "" and ":0"), whereas Cronet's class gives the values its constructor was handed.
     */
    @Override
    public boolean wasCached() {
        return false;
    }

    @Override
    public String getNegotiatedProtocol() {
        return "";
    }

    @Override
    public String getProxyServer() {
        return ":0";
    }

    @Override
    public long getReceivedByteCount() {
        return receivedByteCount;
    }

    void addReceivedBytes(int count) {
        receivedByteCount += count;
    }
}
