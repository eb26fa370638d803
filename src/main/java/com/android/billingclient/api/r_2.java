package com.android.billingclient.api;

import java.util.HashMap;
import java.util.Map;

/**
 * App code, despite the package (not Play Billing): stable RecyclerView item ids for rows keyed
 * by a String (message id, chat id). Each new key gets the next number, counting from the start
 * value; a key seen before gets its number again, so a row keeps its id while the list changes.
 * The adapters keep negative ids for their special rows, so they start at 1.
 */
public class r_2 {

    private final Map<String, Long> ids = new HashMap<>();
    private long next;

    public r_2(int start) {
        this.next = start;
    }

    public long c(String key) {
        Long id = ids.get(key);
        if (id == null) {
            id = next++;
            ids.put(key, id);
        }
        return id;
    }
}
