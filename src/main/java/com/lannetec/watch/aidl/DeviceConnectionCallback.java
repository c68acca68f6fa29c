/*
 * Carries one event from the service to a client: onDeviceConnectStateChange, with a Device that
 * may be null. The client implements Stub and hands it to
 * DeviceClient.registerDeviceConnectionCallback. The service holds it as a Proxy from asInterface.
 * Calling onDeviceConnectStateChange on that Proxy writes the token, a 1 or 0 presence flag and
 * the Device, then blocks until the client has handled the call. Stub.onTransact checks the token,
 * rebuilds the Device with Device.CREATOR and calls the client's implementation. For a remote call
 * this runs on one of the client's binder threads.
 */
package com.lannetec.watch.aidl;

/**
 * Binder callback that the kit service calls when a watch connects or disconnects.
 * Written in the form the aidl tool generates (interface, Stub, Proxy).
 */
public interface DeviceConnectionCallback extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.lannetec.watch.aidl.DeviceConnectionCallback
  {
    private static final java.lang.String DESCRIPTOR = "com.lannetec.watch.aidl.DeviceConnectionCallback";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // The local registration lets asInterface return this object itself to code in the same
      // process, so those calls are direct Java calls with no parceling.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.lannetec.watch.aidl.DeviceConnectionCallback interface,
     * generating a proxy if needed.
     */
    public static com.lannetec.watch.aidl.DeviceConnectionCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // Null for a remote binder, in which case a new Proxy is created around it.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.lannetec.watch.aidl.DeviceConnectionCallback))) {
        return ((com.lannetec.watch.aidl.DeviceConnectionCallback)iin);
      }
      return new com.lannetec.watch.aidl.DeviceConnectionCallback.Stub.Proxy(obj);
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
        case TRANSACTION_onDeviceConnectStateChange:
        {
          // Rejects, with SecurityException, a parcel whose token names another interface.
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.Device _arg0;
          // A flag of 0 means the sender passed null; only a non-zero flag is followed by Device
          // data.
          if ((0!=data.readInt())) {
            _arg0 = com.lannetec.watch.aidl.Device.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          // A null Device is passed through as is, so implementations must handle null.
          this.onDeviceConnectStateChange(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.lannetec.watch.aidl.DeviceConnectionCallback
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
      @Override public void onDeviceConnectStateChange(com.lannetec.watch.aidl.Device device) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The 1 or 0 flag comes before the Device so the Stub can rebuild null faithfully.
          if ((device!=null)) {
            _data.writeInt(1);
            device.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // Blocks until the client's implementation returns; readException then rethrows anything
          // the client recorded in the reply.
          mRemote.transact(Stub.TRANSACTION_onDeviceConnectStateChange, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          // Recycled in finally so the pooled parcels come back even if the call throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * FIRST_CALL_TRANSACTION is 1, so onDeviceConnectStateChange is code 1 on both sides.
     */
    static final int TRANSACTION_onDeviceConnectStateChange = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public void onDeviceConnectStateChange(com.lannetec.watch.aidl.Device device) throws android.os.RemoteException;
}
