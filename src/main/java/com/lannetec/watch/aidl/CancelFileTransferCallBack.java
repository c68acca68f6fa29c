/*
 * Binder interface with one call that carries an int result. Stub is the receiving side: its
 * onTransact checks the interface token, reads the int and calls the implementation. Proxy is the
 * sending side: it writes the token and the int and sends them under the same transaction code.
 * Both sides must agree on DESCRIPTOR and on that code.
 */
package com.lannetec.watch.aidl;

/**
 * Binder callback that P2pClient.cancelFileTransfer answers with the result code of the cancel.
 * Written in the form the aidl tool generates (interface, Stub, Proxy).
 */
public interface CancelFileTransferCallBack extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.lannetec.watch.aidl.CancelFileTransferCallBack
  {
    /**
     * Must be the same string on both ends, since the token check and the local lookup both
     * compare against it.
     */
    private static final java.lang.String DESCRIPTOR = "com.lannetec.watch.aidl.CancelFileTransferCallBack";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Registering this object lets queryLocalInterface find it in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.lannetec.watch.aidl.CancelFileTransferCallBack interface,
     * generating a proxy if needed.
     */
    public static com.lannetec.watch.aidl.CancelFileTransferCallBack asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // If the object is local, it is returned as it is, so calls are plain Java calls; otherwise
      // a Proxy wraps the remote binder.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.lannetec.watch.aidl.CancelFileTransferCallBack))) {
        return ((com.lannetec.watch.aidl.CancelFileTransferCallBack)iin);
      }
      return new com.lannetec.watch.aidl.CancelFileTransferCallBack.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          // The INTERFACE_TRANSACTION query is answered with the descriptor.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onCancelFileTransferResult:
        {
          // Checks the token written by the Proxy and rejects a parcel meant for another
          // interface.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onCancelFileTransferResult(_arg0);
          // This lets the sender's readException return normally.
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes fall through to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.lannetec.watch.aidl.CancelFileTransferCallBack
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      @Override public void onCancelFileTransferResult(int errCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(errCode);
          // Flags 0 makes this a blocking call that waits for the reply.
          mRemote.transact(Stub.TRANSACTION_onCancelFileTransferResult, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          // Recycling in finally returns both parcels to the pool even when transact throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Both sides dispatch on this code, the first call code plus 0.
     */
    static final int TRANSACTION_onCancelFileTransferResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public void onCancelFileTransferResult(int errCode) throws android.os.RemoteException;
}
