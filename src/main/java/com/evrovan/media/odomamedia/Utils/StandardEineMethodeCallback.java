package com.evrovan.media.odomamedia.Utils;

/**
 * A callback without a result: the caller hands it on, and the callee runs einfachesCallback()
 * once its work is done. A class, not an interface, because callers extend it
 * (app.chats.SearchCloseCallback) or create it anonymously.
 */
public abstract class StandardEineMethodeCallback {

    public abstract void einfachesCallback();
}
