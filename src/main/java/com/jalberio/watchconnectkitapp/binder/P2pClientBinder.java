/*
 * Serves the peer-to-peer client binder interface to other processes. Text messages succeed at
 * once, and file messages are copied from the passed file descriptor into the app's external files
 * directory with progress reports. Each file copy registers an entry in a shared, synchronized
 * list so that cancelFileTransfer can flag it. The copy loop reads that flag back after every
 * chunk. A background thread started by the constructor broadcasts a fixed text message to all
 * registered receivers every six seconds. Ping, app version and install checks return random
 * values.
 */
package com.jalberio.watchconnectkitapp.binder;

import android.os.ParcelFileDescriptor;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.api.btsdk.logger.Logger;
import com.jalberio.wear.phone.App;
import com.lannetec.watch.aidl.CancelFileTransferCallBack;
import com.lannetec.watch.aidl.Message;
import com.lannetec.watch.aidl.P2pClient;
import com.lannetec.watch.aidl.Peer;
import com.lannetec.watch.aidl.PingCallback;
import com.lannetec.watch.aidl.Receiver;
import com.lannetec.watch.aidl.SendCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class P2pClientBinder extends P2pClient.Stub {
    private final String TAG = "tagWatchConnectApp";
    /**
     * Each read and write moves at most 102400 bytes.
     */
    private static final int BUFFER_LEN = 1024 * 100;
    private final RemoteCallbackList<Receiver> receivers = new RemoteCallbackList<>();
    /**
     * Every access is synchronized on the list itself, because binder calls for send and cancel
     * can run on different threads.
     */
    private final List<SendFileInfo> sendFileInfos = new ArrayList<>();

    private class SendFileInfo {
        public String deviceName;
        public String srcPkgName;
        public String dstPkgName;
        /**
         * Volatile so that a value set in the copy loop is seen without holding the list lock.
         */
        public volatile boolean isCancel = false;

        public SendFileInfo(String deviceName, String srcPkgName, String dstPkgName) {
            this.deviceName = deviceName;
            this.srcPkgName = srcPkgName;
            this.dstPkgName = dstPkgName;
        }
    }

    public P2pClientBinder() {
        // delivers a mock message to all registered receivers every 6 seconds
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    // Each receiver gets its own new Message instance, and a failure from one
                    // receiver does not stop the others.
                    int len = receivers.beginBroadcast();
                    for (int i = 0; i < len; i++) {
                        try {
                            Message message = new Message(0, "message from watch connect app".getBytes(), "description", null, "src file path", "dst file path");
                            Logger.i(TAG, "P2pClientBinder::onReceiveMessage");
                            receivers.getBroadcastItem(i).onReceiveMessage(message);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    receivers.finishBroadcast();
                }
            }
        }).start();
    }


    @Override
    public void ping(Peer peer, PingCallback cb) throws RemoteException {
        Logger.i(TAG, "P2pClientBinder::ping");
        Logger.i(TAG, "Peer->" + peer);
        if (Objects.isNull(cb))
            return;
        Random random = new Random();
        // The ping code is drawn from 0 to 4 and is unrelated to the peer.
        int code = random.nextInt(5);
        cb.onPingResult(code);
    }

    @Override
    public int getAppVersion(Peer peer) {
        Logger.i(TAG, "P2pClientBinder::getAppVersion");
        Random random = new Random();
        // Returns a value from 0 to 19 on each call.
        int ver = random.nextInt(20);
        return ver;
    }

    @Override
    public boolean isAppInstalled(Peer peer) {
        Logger.i(TAG, "P2pClientBinder::isAppInstalled");
        Random random = new Random();
        random.nextInt(1);
        // Returns true about half the time, whatever peer is passed.
        return random.nextInt(2) == 1;
    }


    @Override
    public void registerReceiver(Peer peer, Receiver receiver) {
        Logger.i(TAG, "P2pClientBinder::registerReceiver");
        // The peer is not stored, so every receiver gets every broadcast message regardless of
        // which peer it registered for.
        receivers.register(receiver);
    }

    @Override
    public void cancelFileTransfer(Peer peer, Message msg, CancelFileTransferCallBack cb) throws RemoteException {
        Logger.i(TAG, "P2pClientBinder::cancelFileTransfer");
        String deviceName = peer.getDevice().getName();
        String srcPkgName = peer.getSrcPkgName();
        String dstPkgName = peer.getDstPkgName();
        // 206 is reported when no running transfer matches, and 207 when one is flagged.
        int errCode = 206;
        synchronized (sendFileInfos) {
            // Only the first entry with the same device name and package pair is flagged; send
            // reads back that same first match, so the flag reaches the right loop.
            for (SendFileInfo sf : sendFileInfos) {
                if (sf.deviceName.equals(deviceName) && sf.srcPkgName.equals(srcPkgName) && sf.dstPkgName.equals(dstPkgName)) {
                    errCode = 207;
                    sf.isCancel = true;
                    break;
                }
            }
        }
        // The cancel flag is set before the callback is checked, so a null callback still cancels
        // the transfer.
        if (Objects.isNull(cb))
            return;
        cb.onCancelFileTransferResult(errCode);
    }


    @Override
    public void send(Peer peer, Message msg, SendCallback sendCb) throws RemoteException {
        Logger.i(TAG, "P2pClientBinder::send");
        // A null callback makes the call a no-op, so no file is copied.
        if (Objects.isNull(sendCb))
            return;
        int msgType = msg.getType();

        // Type 0 is a text message and always succeeds with 207. Type 1 is a file copy, and any
        // other type fails with 206.
        if (msgType == 0) {
            Logger.i(TAG, "P2pClientBinder::send string message, peer:" + peer + ",message:" + msg);
            sendCb.onSendResult(207);
        } else if (msgType == 1) {
            Logger.i(TAG, "P2pClientBinder::send file message:" + msg);
            String deviceName = peer.getDevice().getName();
            String srcPkgName = peer.getSrcPkgName();
            String dstPkgName = peer.getDstPkgName();
            ParcelFileDescriptor pfd = msg.getFileDescriptor();
            String fileName = msg.getFileName();
            SendFileInfo sendFileInfo = new SendFileInfo(deviceName, srcPkgName, dstPkgName);
            if (Objects.nonNull(pfd)) {
                FileInputStream fis = null;
                FileOutputStream fos = null;
                try {
                    synchronized (sendFileInfos) {
                        // The entry is added before any file work so that a cancel arriving during
                        // the copy can find it. The finally block removes it on every path.
                        sendFileInfos.add(sendFileInfo);
                    }
                    fis = new FileInputStream(pfd.getFileDescriptor());
                    File fileDir = new File(App.getExStoreFileDirPath());
                    if (!fileDir.exists())
                        fileDir.mkdir();
                    Logger.i(TAG, "P2pClientBinder::send, download path:" + fileDir);
                    File dstFile = new File(fileDir, fileName);
                    // Rejects names such as "../x" that resolve outside the download directory.
                    // The SecurityException is caught below and reported as 206.
                    if (!isInsideDir(fileDir, dstFile))
                        throw new SecurityException("file name is outside the download path: " + fileName);
                    fos = new FileOutputStream(dstFile);
                    byte[] buf = new byte[BUFFER_LEN];
                    int readLen = 0;
                    FileChannel channel = fis.getChannel();
                    // The channel size gives the source length used as the progress denominator.
                    long totalLen = channel.size();
                    int hasReadLen = 0;
                    while ((readLen = fis.read(buf, 0, BUFFER_LEN)) > 0) {
                        // Checked before writing, so the chunk read after a cancel is discarded.
                        if (sendFileInfo.isCancel)
                            break;
                        fos.write(buf, 0, readLen);
                        hasReadLen += readLen;
                        double offset = ((double) hasReadLen) / totalLen;
                        // For a 256000-byte file the reads are 102400, 102400 and 51200 bytes,
                        // giving progress values of 40, 80 and 100.
                        long per = (long) (100 * offset);
                        Logger.i(TAG, "P2pClientBinder::send, progress:" + per);
                        sendCb.onSendProgress(per);
                        // pick up a cancel request made through cancelFileTransfer
                        synchronized (sendFileInfos) {
                            for (SendFileInfo sf : sendFileInfos) {
                                if (sf.deviceName.equals(deviceName) && sf.srcPkgName.equals(srcPkgName) && sf.dstPkgName.equals(dstPkgName)) {
                                    sendFileInfo.isCancel = sf.isCancel;
                                    break;
                                }
                            }
                        }
                    }
                    // A cancelled copy reports 206, and a copy that reached end of file reports
                    // 207.
                    if (sendFileInfo.isCancel)
                        sendCb.onSendResult(206);
                    else
                        sendCb.onSendResult(207);
                } catch (SecurityException | IOException e) {
                    // A rejected path or any I/O failure during the copy reports 206, and the
                    // error message is logged.
                    sendCb.onSendResult(206);
                    Logger.e(TAG, "P2pClientBinder::send, error message:" + e.getMessage());
                } finally {
                    synchronized (sendFileInfos) {
                        // Once removed, a later cancel for the same device and packages finds
                        // nothing and gets 206.
                        sendFileInfos.remove(sendFileInfo);
                    }
                    if (Objects.nonNull(fos))
                        try {
                            fos.close();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    if (Objects.nonNull(fis))
                        try {
                            fis.close();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }

                    try {
                        // pfd is known to be non-null in this branch, so it is closed without a
                        // check after both streams.
                        pfd.close();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            } else {
                Logger.e(TAG, "P2pClientBinder::send, pfd is null");
                sendCb.onSendResult(206);
            }
        } else {
            sendCb.onSendResult(206);
        }
    }


    /**
     * Both paths are made canonical to resolve ".." and links. The separator is appended so that
     * "/a/files" does not accept "/a/filesX/y", and the directory itself does not count as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    @Override
    public void unregisterReceiver(Receiver receiver) {
        Logger.i(TAG, "P2pClientBinder::unregisterReceiver");
        // Unregistering stops delivery from the next broadcast cycle onward.
        receivers.unregister(receiver);
    }
}
