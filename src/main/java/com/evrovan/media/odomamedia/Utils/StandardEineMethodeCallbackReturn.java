package com.evrovan.media.odomamedia.Utils;

/**
 * A callback that receives a result (a loaded list, a generated username, an IP address ...).
 * A class, because callers extend it (app.db.MacIpBanCheck, app.chat2.AddMemberCallback);
 * many use it raw, so the result then arrives as an Object.
 */
public abstract class StandardEineMethodeCallbackReturn<T> {

    public abstract void einfachesCallback(T result);
}
