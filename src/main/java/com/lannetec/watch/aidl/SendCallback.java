/*
 * Reports the outcome of a send across a binder boundary through two methods: an int result code
 * and a long progress value. asInterface returns the local Stub or a Proxy. Each Proxy method
 * writes the interface token and one primitive, then transacts with its own code. Stub.onTransact
 * switches on that code, checks the token, reads the matching primitive type and calls the
 * implementation. Both sides rely on the pairing of code and argument type, +0 with int and +1
 * with long.
 */
package com.lannetec.watch.aidl;

/**
 * Binder callback of P2pClient.send: the result code of the send and the progress of a file.
 * Written in the form the aidl tool generates (interface, Stub, Proxy).
 */
public interface SendCallback extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.lannetec.watch.aidl.SendCallback
  {
    private static final java.lang.String DESCRIPTOR = "com.lannetec.watch.aidl.SendCallback";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.lannetec.watch.aidl.SendCallback interface,
     * generating a proxy if needed.
     */
    public static com.lannetec.watch.aidl.SendCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A binder in this process yields the Stub itself, so callbacks run as plain method calls
      // without parceling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.lannetec.watch.aidl.SendCallback))) {
        return ((com.lannetec.watch.aidl.SendCallback)iin);
      }
      return new com.lannetec.watch.aidl.SendCallback.Stub.Proxy(obj);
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
        case TRANSACTION_onSendResult:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          // The Proxy writes an int for this code, so the read must be readInt; a mismatch would
          // shift every later read in the parcel.
          _arg0 = data.readInt();
          this.onSendResult(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onSendProgress:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          // The Proxy writes eight bytes with writeLong for this code, so readLong is the matching
          // read.
          _arg0 = data.readLong();
          this.onSendProgress(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.lannetec.watch.aidl.SendCallback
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
      @Override public void onSendResult(int resultCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          // Every transaction starts with the interface token, which enforceInterface in
          // onTransact checks first.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(resultCode);
          mRemote.transact(Stub.TRANSACTION_onSendResult, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onSendProgress(long progress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(progress);
          // Each progress report is a blocking two-way call, so the reporting thread waits for
          // onSendProgress to finish on the other side before it continues.
          mRemote.transact(Stub.TRANSACTION_onSendProgress, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          // Both parcels go back to the pool whether or not transact throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * The codes are positional, +0 for the result and +1 for progress. Changing them on one side
     * only would route results to the progress handler.
     */
    static final int TRANSACTION_onSendResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onSendProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
  }
  public void onSendResult(int resultCode) throws android.os.RemoteException;
  public void onSendProgress(long progress) throws android.os.RemoteException;
}
