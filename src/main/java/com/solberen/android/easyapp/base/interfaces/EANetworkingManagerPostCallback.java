package com.solberen.android.easyapp.base.interfaces;

/**
 * An interface for managing responses from requests made through the Networking Manager
 */
public interface EANetworkingManagerPostCallback {
    public void receivedPostResponseAsString(String response);
}
