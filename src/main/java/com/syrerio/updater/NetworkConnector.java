/*
 * Wraps HttpURLConnection for downloads and ConnectivityManager for a connectivity check; it keeps
 * only the Context, which the check needs.
 */
package com.syrerio.updater;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches files from the content server and reports whether a network is there.
 */
public class NetworkConnector {
    private final Context mCtx;

    public NetworkConnector(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Opens the URL; a status other than 200 is an IOException. The caller closes the stream.
     */
    public InputStream fetchFromNetwork(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Sends the request; a failure to connect comes out of here as an IOException.
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            // The connection is dropped before throwing, since no stream is handed back for the
            // caller to close.
            connection.disconnect();
            throw new IOException("HTTP " + status + " for " + url);
        }
        return connection.getInputStream();
    }

    public boolean hasNetworkConnectivity() {
        ConnectivityManager manager = (ConnectivityManager) mCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // There is no active network at all when getActiveNetworkInfo returns null.
        return network != null && network.isConnected();
    }
}
