package com.evrovan.media.odomamedia.Utils;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

/**
 * A persistent ("immer") value listener together with the query it listens on, so that a screen
 * can attach it in onResume/onStart and detach the same instance in onPause/onStop.
 */
public class ImmerListener_Reference_Paar extends ObjektPaar<ValueEventListener, Query> {

    public ImmerListener_Reference_Paar(ValueEventListener valueEventListener, Query reference) {
        super(valueEventListener, reference);
    }

    public Query getReference() {
        return getArg2();
    }

    public ValueEventListener getValueEventListener() {
        return getArg1();
    }
}
