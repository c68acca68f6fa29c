/*
 * Offers seven calls for talking to a peer app on a watch. ping, getAppVersion and isAppInstalled
 * query the peer; registerReceiver and unregisterReceiver add and remove a Receiver; send and
 * cancelFileTransfer carry a Message. A Proxy on the caller's side writes the interface token,
 * each Peer or Message behind a 1 or 0 presence flag and each callback as a binder, then transacts
 * with a blocking call. Stub.onTransact on the service side reads the same layout and calls the
 * implementation. Only getAppVersion and isAppInstalled put a value in the reply; the other five
 * write only the no-exception marker.
 */
package com.lannetec.watch.aidl;

/**
 * Binder interface of the kit service for messages and files between a phone app and its watch app.
 * Written in the form the aidl tool generates (interface, Stub, Proxy).
 */
public interface P2pClient extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.lannetec.watch.aidl.P2pClient
  {
    private static final java.lang.String DESCRIPTOR = "com.lannetec.watch.aidl.P2pClient";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Registering the descriptor lets asInterface return this object to code in the same
      // process, so calls there skip parceling.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.lannetec.watch.aidl.P2pClient interface,
     * generating a proxy if needed.
     */
    public static com.lannetec.watch.aidl.P2pClient asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // When this is non-null, calls become plain Java calls, and Peer and Message objects are
      // passed as they are instead of being rebuilt from a parcel.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.lannetec.watch.aidl.P2pClient))) {
        return ((com.lannetec.watch.aidl.P2pClient)iin);
      }
      // Each call builds a new Proxy; a Proxy holds nothing but mRemote, so several Proxies around
      // one binder behave alike.
      return new com.lannetec.watch.aidl.P2pClient.Stub.Proxy(obj);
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
        // Answers the framework's descriptor query without a token check.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_ping:
        {
          // Throws SecurityException on a token mismatch, before any Peer or callback is read.
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.Peer _arg0;
          // A flag of 0 stands for a null Peer; any other value means Peer data follows.
          if ((0!=data.readInt())) {
            _arg0 = com.lannetec.watch.aidl.Peer.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.lannetec.watch.aidl.PingCallback _arg1;
          // A null callback binder gives a null PingCallback, which the implementation receives as
          // is.
          _arg1 = com.lannetec.watch.aidl.PingCallback.Stub.asInterface(data.readStrongBinder());
          // No answer is written to the reply, so any result of the ping can reach the caller only
          // through cb.
          this.ping(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getAppVersion:
        {
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.Peer _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.lannetec.watch.aidl.Peer.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          int _result = this.getAppVersion(_arg0);
          reply.writeNoException();
          // The version follows the no-exception marker; the Proxy reads it only after
          // readException has passed.
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_isAppInstalled:
        {
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.Peer _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.lannetec.watch.aidl.Peer.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          boolean _result = this.isAppInstalled(_arg0);
          reply.writeNoException();
          // Booleans cross as ints, 1 for true and 0 for false; the Proxy turns any non-zero value
          // back into true.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_registerReceiver:
        {
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.Peer _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.lannetec.watch.aidl.Peer.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.lannetec.watch.aidl.Receiver _arg1;
          // asInterface wraps the binder in a new Proxy on every call, so this Receiver object is
          // not the one passed to unregisterReceiver later; only their asBinder() values refer to
          // the same binder.
          _arg1 = com.lannetec.watch.aidl.Receiver.Stub.asInterface(data.readStrongBinder());
          this.registerReceiver(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_cancelFileTransfer:
        {
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.Peer _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.lannetec.watch.aidl.Peer.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.lannetec.watch.aidl.Message _arg1;
          if ((0!=data.readInt())) {
            // Message.CREATOR reads type, bytes, description, the descriptor flag and descriptor,
            // file name and target path, in the order Message.writeToParcel wrote them.
            _arg1 = com.lannetec.watch.aidl.Message.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          com.lannetec.watch.aidl.CancelFileTransferCallBack _arg2;
          // The cancel callback is read last, after both parcelables, matching the Proxy's write
          // order.
          _arg2 = com.lannetec.watch.aidl.CancelFileTransferCallBack.Stub.asInterface(data.readStrongBinder());
          this.cancelFileTransfer(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_send:
        {
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.Peer _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.lannetec.watch.aidl.Peer.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.lannetec.watch.aidl.Message _arg1;
          if ((0!=data.readInt())) {
            // For a file message, the descriptor arrives as a new ParcelFileDescriptor in this
            // process, separate from the one the sender holds.
            _arg1 = com.lannetec.watch.aidl.Message.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          com.lannetec.watch.aidl.SendCallback _arg2;
          _arg2 = com.lannetec.watch.aidl.SendCallback.Stub.asInterface(data.readStrongBinder());
          // Returns once the implementation does; the send's outcome, if reported, goes through
          // the SendCallback and not through the reply.
          this.send(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterReceiver:
        {
          data.enforceInterface(descriptor);
          com.lannetec.watch.aidl.Receiver _arg0;
          // Unlike registerReceiver, no Peer comes before the binder here, so the Proxy writes
          // only the token and the receiver.
          _arg0 = com.lannetec.watch.aidl.Receiver.Stub.asInterface(data.readStrongBinder());
          this.unregisterReceiver(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes outside 1 to 7 go to Binder.onTransact, which returns false for codes it does
          // not know.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.lannetec.watch.aidl.P2pClient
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
      @Override public void ping(com.lannetec.watch.aidl.Peer peer, com.lannetec.watch.aidl.PingCallback cb) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The 1 or 0 flag lets the Stub rebuild a null Peer as null.
          if ((peer!=null)) {
            _data.writeInt(1);
            peer.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // Sends the callback's binder, or a null binder for a null callback, so the service can
          // call it after this call ends.
          _data.writeStrongBinder((((cb!=null))?(cb.asBinder()):(null)));
          // Flags 0 make this a blocking call; readException rethrows any exception the service
          // recorded.
          mRemote.transact(Stub.TRANSACTION_ping, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          // Recycled in finally so the pooled parcels are returned even when the call throws.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int getAppVersion(com.lannetec.watch.aidl.Peer peer) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((peer!=null)) {
            _data.writeInt(1);
            peer.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_getAppVersion, _data, _reply, 0);
          _reply.readException();
          // Read only after readException succeeds, so a reported error becomes an exception
          // rather than a version number.
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isAppInstalled(com.lannetec.watch.aidl.Peer peer) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((peer!=null)) {
            _data.writeInt(1);
            peer.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_isAppInstalled, _data, _reply, 0);
          _reply.readException();
          // Any non-zero int counts as true, matching the Stub's 1 or 0 encoding.
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void registerReceiver(com.lannetec.watch.aidl.Peer peer, com.lannetec.watch.aidl.Receiver receiver) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((peer!=null)) {
            _data.writeInt(1);
            peer.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // The receiver goes as its binder; later unregisterReceiver calls must send the same
          // Receiver for the service to see the same binder.
          _data.writeStrongBinder((((receiver!=null))?(receiver.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_registerReceiver, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void cancelFileTransfer(com.lannetec.watch.aidl.Peer peer, com.lannetec.watch.aidl.Message msg, com.lannetec.watch.aidl.CancelFileTransferCallBack cb) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((peer!=null)) {
            _data.writeInt(1);
            peer.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          if ((msg!=null)) {
            _data.writeInt(1);
            // The Message writes itself with flags 0, so a ParcelFileDescriptor inside it is not
            // closed by the write and stays open in this process after the call.
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((cb!=null))?(cb.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_cancelFileTransfer, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void send(com.lannetec.watch.aidl.Peer peer, com.lannetec.watch.aidl.Message msg, com.lannetec.watch.aidl.SendCallback sendCb) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((peer!=null)) {
            _data.writeInt(1);
            peer.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          if ((msg!=null)) {
            _data.writeInt(1);
            // Flags 0 here too: the caller's file descriptor stays open after send, and the
            // service gets its own copy through the parcel.
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((sendCb!=null))?(sendCb.asBinder()):(null)));
          // Blocks until the service's send returns; any progress or completion reports come
          // through sendCb.
          mRemote.transact(Stub.TRANSACTION_send, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          // Recycled in finally so both parcels are returned even on failure.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unregisterReceiver(com.lannetec.watch.aidl.Receiver receiver) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only the token and the binder are written; the Stub's unregister case expects no Peer.
          _data.writeStrongBinder((((receiver!=null))?(receiver.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_unregisterReceiver, _data, _reply, 0);
          // Rethrows any exception the service recorded while removing the receiver.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Codes follow declaration order from FIRST_CALL_TRANSACTION, which is 1: ping is 1 and, for
     * example, send is 1 + 5 = 6. A remote with a different order would run the wrong method.
     */
    static final int TRANSACTION_ping = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getAppVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_isAppInstalled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_registerReceiver = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_cancelFileTransfer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_send = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_unregisterReceiver = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
  }
  public void ping(com.lannetec.watch.aidl.Peer peer, com.lannetec.watch.aidl.PingCallback cb) throws android.os.RemoteException;
  public int getAppVersion(com.lannetec.watch.aidl.Peer peer) throws android.os.RemoteException;
  public boolean isAppInstalled(com.lannetec.watch.aidl.Peer peer) throws android.os.RemoteException;
  public void registerReceiver(com.lannetec.watch.aidl.Peer peer, com.lannetec.watch.aidl.Receiver receiver) throws android.os.RemoteException;
  public void cancelFileTransfer(com.lannetec.watch.aidl.Peer peer, com.lannetec.watch.aidl.Message msg, com.lannetec.watch.aidl.CancelFileTransferCallBack cb) throws android.os.RemoteException;
  public void send(com.lannetec.watch.aidl.Peer peer, com.lannetec.watch.aidl.Message msg, com.lannetec.watch.aidl.SendCallback sendCb) throws android.os.RemoteException;
  public void unregisterReceiver(com.lannetec.watch.aidl.Receiver receiver) throws android.os.RemoteException;
}
