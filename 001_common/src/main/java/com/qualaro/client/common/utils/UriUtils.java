/*
 * Small static helpers that treat a URI as slash-separated text: strip one trailing slash, take
 * the last segment as an id, or append a segment.
 */
package com.qualaro.client.common.utils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Uri helper
 *
 */
public class UriUtils {

    public static String trimTrailingSeparator(String uri) {
        if (uri == null || uri.isEmpty()) {
            return ("");
        }

        if (uri.endsWith("/")) {
            return (uri.substring(0, uri.length() - 1));
        } else {
            return uri;
        }
    }

    public static String extractId(String uri) {
        // split drops trailing empty strings, so "items/42/" and "items/42" both yield "42".
        String[] elements = uri.split("/");
        return elements[elements.length - 1];
    }

    public static String extractId(URI uri) {
        return (extractId(uri.toString()));
    }

    public static URI concatUri(URI base, String id) throws URISyntaxException {
        // The base is not trimmed first, so a base ending in "/" gives a double slash.
        String u = base.toString() + "/" + id;
        return new URI(u);
    }

}
