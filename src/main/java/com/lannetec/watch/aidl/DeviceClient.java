/*
 * Offers four calls to a client process: getBondedDevices, which answers through a DeviceCallback;
 * getAvailableKbytes for one Device; and adding or removing a DeviceConnectionCallback. A caller
 * wraps the service binder with Stub.asInterface and calls through a Proxy. The Proxy packs the
 * arguments behind the interface token and transacts with a fixed code. The service's Stub decodes
 * the same layout in onTransact and forwards to its implementation. Callbacks cross as binders, so
 * the service can call back into the client later. The codes and the argument order form a
 * contract that both processes must share.
 */
package com.lannetec.watch.aidl;

/**
 * Binder interface of the kit service for the watches: bonded devices, free space and connection
 * state callbacks. Written in the form the aidl tool generates (interface, Stub, Proxy).
 */
public interface DeviceClient extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.lannetec.watch.aidl.DeviceClient
  {
    private static final java.lang.String DESCRIPTOR = "com.lannetec.watch.aidl.DeviceClient";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Registering the descriptor is what lets asInterface hand this same object to callers in
      // the same process instead of a Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.lannetec.watch.aidl.DeviceClient interface,
     * generating a proxy if needed.
     */
    public static com.lannetec.watch.aidl.DeviceClient asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // Non-null only for a Stub in this process; for a remote binder it is null, and each call
      // then builds a new Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.lannetec.watch.aidl.DeviceClient))) {
        return ((com.lannetec.watch.aidl.DeviceClient)iin);
      }
      return new com.lannetec.watch.aidl.DeviceClient.Stub.Proxy(obj);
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
        // Answers the framework's descriptor query, for example from
        // IBinder.getInterfaceDescriptor, without checking any token.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getBondedDevices:
        {
          // Throws SecurityException when the token does not match, before the callback binder is
          // read.
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.DeviceCallback _arg0;
          // The caller's callback arrives as a binder, or as null if the caller passed null;
          // asInterface(null) returns null, and the implementation receives that as is.
          _arg0 = com.lannetec.watch.aidl.DeviceCallback.Stub.asInterface(data.readStrongBinder());
          // No device data is written into the reply, so the bonded devices can reach the caller
          // only through the callback's onGetResult.
          this.getBondedDevices(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getAvailableKbytes:
        {
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.Device _arg0;
          // A leading 0 marks a null Device and any other int means Device data follows, which
          // matches the 1 or 0 flag the Proxy writes.
          if ((0!=data.readInt())) {
            _arg0 = com.lannetec.watch.aidl.Device.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          long _result = this.getAvailableKbytes(_arg0);
          reply.writeNoException();
          // The long follows the no-exception marker, so the Proxy must call readException before
          // readLong or it would read the wrong bytes.
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_registerDeviceConnectionCallback:
        {
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.DeviceConnectionCallback _arg0;
          // Each call wraps the binder in a new Proxy, so the callback object here is not the one
          // passed on any earlier call; only their asBinder() values refer to the same remote
          // binder.
          _arg0 = com.lannetec.watch.aidl.DeviceConnectionCallback.Stub.asInterface(data.readStrongBinder());
          this.registerDeviceConnectionCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterDeviceConnectionCallback:
        {
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.DeviceConnectionCallback _arg0;
          // The same holds as for register: compare asBinder() values, not callback objects, to
          // find the callback that was added earlier.
          _arg0 = com.lannetec.watch.aidl.DeviceConnectionCallback.Stub.asInterface(data.readStrongBinder());
          this.unregisterDeviceConnectionCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes go to Binder.onTransact, which handles the framework's own codes and
          // returns false for the rest.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.lannetec.watch.aidl.DeviceClient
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
      @Override public void getBondedDevices(com.lannetec.watch.aidl.DeviceCallback deviceCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Sends the callback's binder, or a null binder for a null callback; the service gets a
          // live reference to the caller's object, not a copy of it.
          _data.writeStrongBinder((((deviceCallback!=null))?(deviceCallback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_getBondedDevices, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public long getAvailableKbytes(com.lannetec.watch.aidl.Device device) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The presence flag goes first so the Stub can tell null from a value; the Device then
          // writes itself with flags 0.
          if ((device!=null)) {
            _data.writeInt(1);
            device.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // Flags 0 make this call block until the service's getAvailableKbytes returns.
          mRemote.transact(Stub.TRANSACTION_getAvailableKbytes, _data, _reply, 0);
          _reply.readException();
          // Read only after readException, which throws if the service reported an error, so a
          // failed reply is never read as a size.
          _result = _reply.readLong();
        }
        finally {
          // Recycled in finally so the parcels are returned even when transact throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void registerDeviceConnectionCallback(com.lannetec.watch.aidl.DeviceConnectionCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_registerDeviceConnectionCallback, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unregisterDeviceConnectionCallback(com.lannetec.watch.aidl.DeviceConnectionCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_unregisterDeviceConnectionCallback, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Codes run from 1 to 4 in declaration order; a remote whose codes were in a different order
     * would run the wrong method.
     */
    static final int TRANSACTION_getBondedDevices = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getAvailableKbytes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_registerDeviceConnectionCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_unregisterDeviceConnectionCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
  }
  public void getBondedDevices(com.lannetec.watch.aidl.DeviceCallback deviceCallback) throws android.os.RemoteException;
  public long getAvailableKbytes(com.lannetec.watch.aidl.Device device) throws android.os.RemoteException;
  public void registerDeviceConnectionCallback(com.lannetec.watch.aidl.DeviceConnectionCallback callback) throws android.os.RemoteException;
  public void unregisterDeviceConnectionCallback(com.lannetec.watch.aidl.DeviceConnectionCallback callback) throws android.os.RemoteException;
}
