/*
 * Carries one callback, onGetResult, by which a list of Device objects is sent across a binder.
 * The receiving side implements Stub and passes it as a binder. The sending side wraps that binder
 * with asInterface, which gives back the object itself when it lives in the same process and a
 * Proxy otherwise. Proxy.onGetResult writes the interface token and the typed list, then makes a
 * blocking transaction. Stub.onTransact checks the token, rebuilds the list with Device.CREATOR
 * and calls the implementation, so both ends must share DESCRIPTOR and TRANSACTION_onGetResult.
 */
package com.lannetec.watch.aidl;

/**
 * Binder callback that DeviceClient.getBondedDevices answers with the bonded watches.
 * Written in the form the aidl tool generates (interface, Stub, Proxy).
 */
public interface DeviceCallback extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.lannetec.watch.aidl.DeviceCallback
  {
    private static final java.lang.String DESCRIPTOR = "com.lannetec.watch.aidl.DeviceCallback";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface in asInterface return this object
      // directly to callers in the same process, so their calls skip parceling.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.lannetec.watch.aidl.DeviceCallback interface,
     * generating a proxy if needed.
     */
    public static com.lannetec.watch.aidl.DeviceCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // Non-null only when obj is a Stub in this process; a remote binder gives null here and
      // falls through to a new Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.lannetec.watch.aidl.DeviceCallback))) {
        return ((com.lannetec.watch.aidl.DeviceCallback)iin);
      }
      return new com.lannetec.watch.aidl.DeviceCallback.Stub.Proxy(obj);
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
        case TRANSACTION_onGetResult:
        {
          // Throws SecurityException when the parcel's token is not this descriptor, so a parcel
          // meant for another interface is rejected before any argument is read.
          data.enforceInterface(descriptor);
          java.util.List<com.lannetec.watch.aidl.Device> _arg0;
          // A list the Proxy was given as null is written with a count of -1 and comes back as
          // null here, so the implementation can receive a null list.
          _arg0 = data.createTypedArrayList(com.lannetec.watch.aidl.Device.CREATOR);
          this.onGetResult(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.lannetec.watch.aidl.DeviceCallback
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        // Returns the remote binder, not this Proxy, so passing a Proxy on to another call
        // forwards the original remote object.
        return mRemote;
      }
      @Override public void onGetResult(java.util.List<com.lannetec.watch.aidl.Device> devices) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(devices);
          // Flags 0 make this a blocking two-way call; readException then rethrows any exception
          // the implementation recorded in the reply.
          mRemote.transact(Stub.TRANSACTION_onGetResult, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          // Both pooled parcels are recycled in finally, so they are returned to the pool even
          // when transact or readException throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * FIRST_CALL_TRANSACTION is 1, so this code is 1; a peer that used a different offset would
     * not reach this case.
     */
    static final int TRANSACTION_onGetResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public void onGetResult(java.util.List<com.lannetec.watch.aidl.Device> devices) throws android.os.RemoteException;
}
