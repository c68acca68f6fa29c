/*
 * Serves as the entry point for the other client binders. Its one blocking call, generateBinder,
 * sends an int type and returns an untyped IBinder. Proxy.generateBinder writes the token and the
 * int and reads a binder back from the reply. Stub.onTransact reads the int, asks its
 * implementation for a binder and writes that binder into the reply. The returned binder is raw
 * and still has to be wrapped with the Stub.asInterface of the client it stands for.
 */
package com.lannetec.watch.aidl;

/**
 * Binder interface that the kit service returns from its bind: generateBinder(type) hands out the
 * binder of one client (0 DeviceClient, 1 P2pClient, 2 NotifyClient). Written in the form the aidl
 * tool generates (interface, Stub, Proxy).
 */
public interface IBinderFactory extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.lannetec.watch.aidl.IBinderFactory
  {
    private static final java.lang.String DESCRIPTOR = "com.lannetec.watch.aidl.IBinderFactory";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Lets asInterface return this object directly to callers in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.lannetec.watch.aidl.IBinderFactory interface,
     * generating a proxy if needed.
     */
    public static com.lannetec.watch.aidl.IBinderFactory asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // Null for a binder from another process, which then gets a new Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.lannetec.watch.aidl.IBinderFactory))) {
        return ((com.lannetec.watch.aidl.IBinderFactory)iin);
      }
      return new com.lannetec.watch.aidl.IBinderFactory.Stub.Proxy(obj);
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
        case TRANSACTION_generateBinder:
        {
          // Throws SecurityException on a token mismatch before the type is read.
          data.enforceInterface(descriptor);
          int _arg0;
          // Any int is passed on as is; the implementation alone decides what each value maps to
          // and what an unknown value yields.
          _arg0 = data.readInt();
          android.os.IBinder _result = this.generateBinder(_arg0);
          reply.writeNoException();
          // The binder goes after the no-exception marker; a null result is written as a null
          // binder and read back as null by the Proxy.
          reply.writeStrongBinder(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.lannetec.watch.aidl.IBinderFactory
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
      @Override public android.os.IBinder generateBinder(int type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.os.IBinder _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          // Blocks until the service's generateBinder returns.
          mRemote.transact(Stub.TRANSACTION_generateBinder, _data, _reply, 0);
          _reply.readException();
          // Read only after readException succeeds, so an error from the service surfaces as an
          // exception rather than as a binder.
          _result = _reply.readStrongBinder();
        }
        finally {
          // Recycled in finally so the parcels return to the pool even on failure.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    /**
     * The only code in this interface, 1, since FIRST_CALL_TRANSACTION is 1.
     */
    static final int TRANSACTION_generateBinder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public android.os.IBinder generateBinder(int type) throws android.os.RemoteException;
}
