// Stand-in for andbase tractor (not served on Maven Central): the HTTP client interface the app codes against.
package com.andbase.tractor.http;

import com.andbase.tractor.listener.LoadListener;

public abstract class HttpBase {
    public abstract CallWrap get(String url, LoadListener listener);
}
