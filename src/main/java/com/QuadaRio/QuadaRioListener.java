package com.QuadaRio;

/** What QuadaRio reports to; the caller that starts the call hands in the implementation. */
public interface QuadaRioListener {
    void onResponseRestApi(String response, int pageId);

    void onError(String error);
}
