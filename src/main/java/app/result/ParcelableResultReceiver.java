/*
 * Passes a result callback through a Parcel, so results can be sent back from another process or
 * from the same one. The writing side puts a binder for its receiver into the parcel, creating a
 * LocalReceiver on the first write that routes incoming calls to onReceiveResult. The reading side
 * rebuilds the object through CREATOR and calls send, which forwards to that binder.
 * onReceiveResult does nothing here, so results are only handled where it is overridden.
 */
package app.result;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

import androidx.annotation.RestrictTo;

import java.util.Objects;

/**
 * Parcelable container of ResultReceiver interface.
 */
@SuppressWarnings("AccessStaticViaInstance")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ParcelableResultReceiver implements Parcelable {

    public static final Parcelable.Creator<ParcelableResultReceiver> CREATOR =
            new Parcelable.Creator<ParcelableResultReceiver>() {
                @Override
                public ParcelableResultReceiver createFromParcel(Parcel parcel) {
                    return new ParcelableResultReceiver(parcel);
                }

                @Override
                public ParcelableResultReceiver[] newArray(int size) {
                    return new ParcelableResultReceiver[size];
                }
            };
    public IResultReceiver receiver;

    @SuppressWarnings("AccessStaticViaInstance")
    public ParcelableResultReceiver(Parcel parcel) {
        // A null binder yields a null receiver, which turns send into a no-op on this copy.
        IBinder binder = parcel.readStrongBinder();
        IResultReceiver resultReceiver;
        if (binder == null) {
            resultReceiver = null;
        } else {
            // Use the local implementation if the binder lives in this process, otherwise a proxy
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            resultReceiver = localInterface != null && localInterface instanceof IResultReceiver
                    ? (IResultReceiver) localInterface : IResultReceiver.Stub.asInterface(binder);
        }
        receiver = resultReceiver;
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {}

    public void send(int resultCode, Bundle resultData) {
        // Without a receiver the result is dropped silently, and a RemoteException is swallowed
        // too, so send never reports whether delivery worked.
        if (receiver != null) {
            try {
                receiver.send(resultCode, resultData);
            } catch (RemoteException e) {
                // ignored
            }
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock makes the lazy creation happen once, so repeated or concurrent writes all
        // publish the same binder. After the first write, send on this instance also reaches
        // onReceiveResult through it.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalReceiver();
            }
                out.writeStrongBinder(receiver.asBinder());

        }
    }

    public class LocalReceiver extends IResultReceiver.Stub {

        @Override
        public void send(int resultCode, Bundle resultData) {
            Objects.requireNonNull(ParcelableResultReceiver.this);
            onReceiveResult(resultCode, resultData);
        }
    }
}
