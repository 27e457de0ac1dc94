// Stand-in for Hyphenate's EMConnectionListener (com.hyphenate): connection state of the chat.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
