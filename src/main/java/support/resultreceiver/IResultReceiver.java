/*
 * Defines a one-method Binder interface for delivering a result code and an optional Bundle,
 * identified by a descriptor string. Stub is the receiving object, and onTransact unpacks incoming
 * calls into onReceiveResult. asInterface hands back the local Stub when the binder lives in this
 * process, and otherwise wraps the binder in Proxy.
 */
package support.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    void onReceiveResult(int resultCode, Bundle resultData);

    abstract class Stub extends Binder implements IResultReceiver {
        public Stub() {
            // Registering under the descriptor is what lets queryLocalInterface find this object
            // for callers in the same process.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static IResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                // A null binder yields null rather than a Proxy.
                return null;
            }

            IInterface iin = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iin != null && iin instanceof IResultReceiver) {
                return (IResultReceiver) iin;
            } else {
                return new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.support.v4.os.IResultReceiver");

                    return true;

                case FIRST_CALL_TRANSACTION:
                    data.enforceInterface("android.support.v4.os.IResultReceiver");

                    // The parcel order is the result code, then an int flag. A nonzero flag means
                    // a Bundle follows; zero gives null.
                    onReceiveResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);

                    return true;
            }

            // Every other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IResultReceiver {
            private IBinder binder;

            Proxy(IBinder remote) {
                this.binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // Results are not forwarded to the remote binder.
            }
        }
    }
}
