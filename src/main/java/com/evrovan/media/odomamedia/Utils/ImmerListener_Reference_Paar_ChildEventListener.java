package com.evrovan.media.odomamedia.Utils;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.Query;

/**
 * Like ImmerListener_Reference_Paar, for a child listener. The getter keeps the name
 * getValueEventListener that its callers use.
 */
public class ImmerListener_Reference_Paar_ChildEventListener extends ObjektPaar<ChildEventListener, Query> {

    public ImmerListener_Reference_Paar_ChildEventListener(ChildEventListener childEventListener, Query reference) {
        super(childEventListener, reference);
    }

    public Query getReference() {
        return getArg2();
    }

    public ChildEventListener getValueEventListener() {
        return getArg1();
    }
}
