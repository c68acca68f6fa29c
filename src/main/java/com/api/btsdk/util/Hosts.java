package com.api.btsdk.util;

/**
 * Points a fixed host that the code names at another place. The system property "host." followed
 * by the URL's host[:port], as written in the URL, gives the replacement: "127.0.0.1:18025" keeps
 * the scheme, "http://127.0.0.1:18025" replaces it too. Without the property the URL stays as
 * given.
 */
public class Hosts {

    public static String url(String url) {
        int scheme = url.indexOf("://");
        int start = scheme < 0 ? 0 : scheme + 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String to = System.getProperty("host." + url.substring(start, end));
        if (to == null || to.isEmpty()) {
            return url;
        }
        return (to.contains("://") ? to : url.substring(0, start) + to) + url.substring(end);
    }
}
