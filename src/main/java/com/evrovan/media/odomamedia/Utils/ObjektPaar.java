package com.evrovan.media.odomamedia.Utils;

/**
 * Two values handed back together, e.g. the new comment count and the comment that was written.
 * It is also stored in Firestore (recent posts: photo id and time), which writes it through its
 * public getters as the fields arg1 and arg2.
 */
public class ObjektPaar<A, B> {

    private final A arg1;
    private final B arg2;

    public ObjektPaar(A arg1, B arg2) {
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public A getArg1() {
        return arg1;
    }

    public B getArg2() {
        return arg2;
    }
}
