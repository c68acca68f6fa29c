/*
 * Defines the binder contract for a single call, doPrintln, with the usual server-side Stub and
 * client-side Proxy pair. A service returns a Stub subclass from onBind, and a client passes the
 * IBinder it receives to asInterface and calls doPrintln on the result. Both sides identify the
 * contract by DESCRIPTOR, which the proxy writes and the stub checks on every call transaction.
 */
package com.api.btsdk.serve;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAGpsService extends IInterface {
    String DESCRIPTOR = "com.api.btsdk.serve.IAGpsService";

    void doPrintln(String s) throws RemoteException;

    /**
     * No-op implementation; asBinder returns null, so there is no binder behind it.
     */
    class Default implements IAGpsService {

        @Override
        public void doPrintln(String s) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    abstract class Stub extends Binder implements IAGpsService {
        /**
         * Transaction code the proxy sends and onTransact matches; both sides must agree on it.
         */
        static final int TRANSACTION_doPrintln = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the Stub itself when the binder lives in this process, which avoids parceling,
         * and otherwise wraps it in a Proxy; a null binder gives null.
         */
        public static IAGpsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IAGpsService) {
                return (IAGpsService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Call transactions must begin with the descriptor token written by the proxy, and
            // enforceInterface throws if it differs. System codes such as INTERFACE_TRANSACTION
            // fall outside this range and skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_doPrintln: {
                    String _arg0 = data.readString();
                    this.doPrintln(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IAGpsService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void doPrintln(String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(str);
                    mRemote.transact(TRANSACTION_doPrintln, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply instead of
                    // returning normally.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and are handed back even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
