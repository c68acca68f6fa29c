/*
 * Reports back to the client how a notification request ended: onResult with a result code, or
 * onError with an error code and message, each with the Notification. The client implements Stub
 * and passes it to NotifyClient.notify. The service receives it as a Proxy, whose methods write
 * the token, the Notification's presence flag, the int code and, for errors, the string, and then
 * transact with blocking calls. Stub.onTransact reads the same fields in the same order and
 * dispatches on the code: 1 for onResult, 2 for onError. Notification writes no data, so only
 * whether it was null crosses the binder.
 */
package com.lannetec.watch.aidl;

/**
 * Binder callback that NotifyClient.notify answers with the result or the error of a notification.
 * Written in the form the aidl tool generates (interface, Stub, Proxy).
 */
public interface NotifyCallback extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.lannetec.watch.aidl.NotifyCallback
  {
    private static final java.lang.String DESCRIPTOR = "com.lannetec.watch.aidl.NotifyCallback";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Registering the descriptor lets asInterface return this object to callers in the same
      // process, which then call it directly.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.lannetec.watch.aidl.NotifyCallback interface,
     * generating a proxy if needed.
     */
    public static com.lannetec.watch.aidl.NotifyCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // Null for a remote binder; each such call wraps it in a new Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.lannetec.watch.aidl.NotifyCallback))) {
        return ((com.lannetec.watch.aidl.NotifyCallback)iin);
      }
      return new com.lannetec.watch.aidl.NotifyCallback.Stub.Proxy(obj);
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
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onResult:
        {
          // Throws SecurityException on a token mismatch, before any argument is read.
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.Notification _arg0;
          // Notification.CREATOR reads nothing, so a non-null notification arrives as a new empty
          // object; only the null or non-null state survives the trip.
          if ((0!=data.readInt())) {
            _arg0 = com.lannetec.watch.aidl.Notification.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          int _arg1;
          // Since Notification writes no bytes, the result code sits directly after the presence
          // flag.
          _arg1 = data.readInt();
          this.onResult(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onError:
        {
          // Same token check as onResult; the codes differ only in the arguments that follow.
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.Notification _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.lannetec.watch.aidl.Notification.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          int _arg1;
          _arg1 = data.readInt();
          java.lang.String _arg2;
          // The message comes last; readString gives null when the Proxy was given a null errMsg.
          _arg2 = data.readString();
          this.onError(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes other than 1 and 2 go to Binder.onTransact, which returns false for codes it
          // does not know.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.lannetec.watch.aidl.NotifyCallback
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
      @Override public void onResult(com.lannetec.watch.aidl.Notification notification, int resultCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The flag tells the Stub whether to create a Notification or pass null.
          if ((notification!=null)) {
            _data.writeInt(1);
            notification.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // Written after the Notification so the Stub reads it in the same position.
          _data.writeInt(resultCode);
          // Blocks until the client's onResult returns; readException rethrows anything the client
          // recorded.
          mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          // Recycled in finally so the parcels are returned even if transact throws.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onError(com.lannetec.watch.aidl.Notification notification, int errCode, java.lang.String errMsg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((notification!=null)) {
            _data.writeInt(1);
            notification.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeInt(errCode);
          // Written last, after the error code, matching the Stub's read order.
          _data.writeString(errMsg);
          mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * onResult is code 1 and onError code 2; if one side swapped them, results would be delivered
     * as errors and the other way round.
     */
    static final int TRANSACTION_onResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
  }
  public void onResult(com.lannetec.watch.aidl.Notification notification, int resultCode) throws android.os.RemoteException;
  public void onError(com.lannetec.watch.aidl.Notification notification, int errCode, java.lang.String errMsg) throws android.os.RemoteException;
}
