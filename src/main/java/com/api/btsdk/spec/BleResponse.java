/*
 * Collects one reply from the device and tracks its outcome in responseState. handle stamps
 * workTime and passes each frame to onDataParser, which walks two-byte markers: '@+' header
 * fields, '@!' a four-byte size, '@&&' a file path, '@@' payload and '@##' the end, with an
 * optional '$' CRC. Payload accumulates in bos across frames until the end marker calls onDataEnd,
 * which sets the final state. Callers poll isFinish, isLoadedSuccess, isTimeout and isBusy, and
 * close ends both the response and its request.
 */
package com.api.btsdk.spec;

import com.api.btsdk.bt.BleUtils;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BLeGattService;
import com.api.btsdk.slave.BleEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class BleResponse  implements  Cloneable{
    static final int FILE_SIZE = 128;
    final ByteArrayOutputStream bos;
    final BLeGattService service;
    final BleRequest request;
    /**
     * States are distinct bits; isLoadedSuccess relies on SUCCESS and RESP_SUCCESS being the two
     * largest values.
     */
    public final static int STATE_CLOSE = 0;
    public final static int STATE_FAIL = 1;
    public final static int STATE_WAITING = 1 << 1;
    public final static int STATE_WORKING = 1 << 2;
    public final static int STATE_SUCCESS = 1 << 3;
    public final static int STATE_RESP_SUCCESS = 1 << 4;
    /**
     * Volatile, so a write made on one thread is visible to threads that poll the state.
     */
    private volatile int responseState = STATE_WAITING;
    private static final String TAG = "BleResponse";
    boolean isACK = false;
    boolean isCRC = true;
    boolean isNEW_CRC = true;
    boolean isNEW_ACK = false;
    long workTime = 0;
    public boolean isCRC(){
        return isCRC;
    }
    public boolean isACK(){
        return isACK;
    }
    public BLeGattService getService() {
        return service;
    }
    public BleResponse(BleRequest request, BLeGattService service, RequestItem requestItem) {
        this.request = request;
        this.service = service;
        // Starts at 1024 bytes and grows as frames add payload.
        bos = new ByteArrayOutputStream(1024);
        if(requestItem != null){
            cRequestItem = requestItem;
        }
    }
    public BleRequest getRequest(){
        return request;
    }

    public int getModuleID() {
        return func;
    }
    public int getCallbackID(){
        return RequestDef.convertId(func) + sub_func1;
    }
    public byte getFuncID() {
        return sub_func1;
    }
    public byte[] getData() {
        return bos.toByteArray();
    }
    public boolean isBusy(){
        // Busy only while WORKING and within 50 ms of the last workTime stamp from handle or
        // onWorking.
        return responseState == STATE_WORKING &&  (System.currentTimeMillis() - workTime) < 50;
    }
    public void onWorking() {
        workTime = System.currentTimeMillis();
    }
    public boolean isFinish() {
        // Finished means CLOSE, FAIL, SUCCESS or RESP_SUCCESS.
        return  responseState != STATE_WORKING && responseState != STATE_WAITING;
    }
    public int getDataSize(){
        return bos.size() ;
    }
    void onDataWrite(byte[] data_info ){
        int len = data_info.length;
        try {
            // a trailing "@##" marker is not part of the payload
            boolean is_2_crc = data_info.length > 2
                    && (data_info[len - 3] == '@')
                    && (data_info[len - 2] == '#')
                    && data_info[len - 1] == '#';
            // Example: the 5-byte chunk 'AB@##' writes only 'AB'; chunks shorter than three bytes
            // are written whole.
            if(is_2_crc){
                bos.write(data_info, 0, len - 3);
            }
            else {
                bos.write(data_info);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    byte  func, sub_func1,requestID;
    int  data_size, data_index;
    int type;
    RequestItem cRequestItem;
    void on_data_size_handle(){

    }
    void on_data_index_handle(){

    }
    public RequestItem getcRequestItem() {
        return cRequestItem;
    }

    public void setcRequestItem(RequestItem cRequestItem) {
        this.cRequestItem = cRequestItem;
    }
    void onDataParser(byte[] data_info){
        isACK = false;

        // ACK frames are recognised by length and the '@+' prefix alone: either 11 bytes, or 13
        // bytes with '$' at index 9. isACK only matters if the frame later reaches its end marker.
        if (data_info.length == 11 && data_info[0] == '@' && data_info[1] == '+') {
            isACK = true;

            Logger.i(TAG,   "onDataParser isACK=true" + " - module : " + data_info[2] + " event: " + data_info[5]);
        }
        if (data_info.length == 13 && data_info[0] == '@' && data_info[1] == '+'
            && data_info[9] == '$'){
            isACK = true;
            Logger.i(TAG,   "onDataParser isACK=true" + " - module : " + data_info[2] + " event: " + data_info[5]);
        }

        int index = 0;
        // number of header fields parsed so far
        int field = 0;
        boolean parsing = true;
        // Each step reads the marker at index+1 and does not check the byte at index. A full frame
        // '@+F@+S@+R@!SSSS@@<n bytes>@##$CCCC' sets func, sub_func1 and requestID from the three
        // '+' fields, reads n at '!', copies n bytes at '@@' and checks the CRC at '##$'. Running
        // past the end returns without ending the response.
        do{
            int next = index + 1;
            if(next >= data_info.length) {
                return;
            }
            byte currentByte = data_info[next];
            if (currentByte == '!') {
                // data size (4 Bytes)
                data_size = BleUtils.bytesToInt32(Arrays.copyOfRange(data_info, index + 2, index + 6));
                on_data_size_handle();
                Logger.d(TAG, "onDataParser data size = " + data_size);
                index += 5;
                field++;
            } else if (currentByte == '+') {
                // header fields: func, sub_func, request id
                index += 2;
                if (field == 0) {
                    bos.reset();
                    // The first header field starts a new response: collected payload is dropped,
                    // and reset sets WORKING and clears func, the sizes and the CRC flags.
                    reset();
                    func = data_info[index];
                } else if (field == 1) {
                    sub_func1 = data_info[index];
                } else if (field == 2) {
                    requestID = data_info[index];
                }
                type = DataItem.FUNC_DATA_HEADER;
                if(sub_func1 > 0) {
                    Logger.d(TAG, "onDataParser: func=" + func + " sub_func1=" + sub_func1);
                }
                field++;
            } else if (currentByte == '#') {
                // end marker "##", optionally followed by "$" and a 4 byte CRC
                if (index + 2 < data_info.length && data_info[index + 2] == '#') {
                    // isCRC stays true when no '$' follows, so a frame without a checksum passes.
                    isCRC = true;
                    int crc_flag = index + 3;
                    if (crc_flag < data_info.length && data_info[crc_flag] == '$') {
                        // The CRC covers everything collected in bos, not only this frame's bytes.
                        int local_crc = ByteUtil.getCRC(getData());
                        int remote_crc = BleUtils.bytesToInt32(Arrays.copyOfRange(data_info, index + 4, index + 8));
                        isCRC = (local_crc == remote_crc);
                        Logger.i(TAG, "@##$+ remote_crc="+remote_crc+ "  local_crc="+ local_crc + " length="+ getData().length) ;
                        if(getData().length > 1 && !isCRC)
                            Logger.e(TAG, "CRC mismatch !!!");
                    }
                    type |= DataItem.FUNC_DATA_END;
                    Logger.i(TAG,  "onDataParser [data_size=" + data_size + "  getDataSize=" + getDataSize()+"] isACK="+ isACK + " type="+ type + " -<<--");
                    // A data_size of 0 accepts any amount of data. On a size mismatch the frame is
                    // ended as not an ACK, so even an ACK frame then gets RESP_SUCCESS or FAIL
                    // from the CRC alone.
                    if (data_size == 0 || data_size == getDataSize()) {
                        onDataEnd(isACK,isCRC);
                    } else {
                        onDataEnd(false,isCRC);
                    }
                }
                // Any '#' stops parsing; when the '##' pattern is absent, onDataEnd is not called.
                parsing = false;
            } else if (currentByte == '&') {
                // file path: "&&" + length (1 Byte) + path
                if (field == 0 && index + 3 < data_info.length && data_info[index + 2] == '&') {
                    type |= DataItem.FUNC_DATA_PATH;
                    byte path_size = data_info[index + 3];
                    int path_start = index + 4;
                    if (path_size < 0 || path_start + path_size > data_info.length) {
                        Logger.e(TAG, "onDataParser invalid path size " + path_size);
                        return;
                    }
                    filePath = new String (Arrays.copyOfRange(data_info, path_start, path_start + path_size), StandardCharsets.UTF_8);
                    Logger.e(TAG,">file path = " + filePath + " data size " + path_size + " @" + Integer.toHexString(hashCode()));
                    ByteUtil.printResponseString("'@','&','&'",filePath);
                    parsing = false;
                }
                index = next;
            } else if (currentByte == '@') {
                if (field != 0) {
                    // "@@" + data of data_size bytes
                    if (index + 2 < data_info.length && data_info[index + 2] == '@') {
                        index += 3;
                        // The copy is done only when data_size fits in the bytes left after '@@'.
                        if (data_size < 0 || data_size > data_info.length - index) {
                            Logger.e(TAG, "onDataParser invalid data size " + data_size);
                            return;
                        }
                        type |= DataItem.FUNC_DATA_PACKET;
                        onDataWrite(Arrays.copyOfRange(data_info, index, index + data_size));
                        // Minus one because the next step reads index+1; with n = 4 and data
                        // starting at 17, index becomes 20 and the next marker checked is at 21.
                        index += data_size - 1;
                    } else {
                        index = next;
                    }
                } else {
                    // packet without header: rest of the buffer is data
                    type |= DataItem.FUNC_DATA_PACKET;
                    // With no field parsed yet, everything after '@@' is payload and parsing
                    // stops, so this frame never reaches onDataEnd.
                    onDataWrite(Arrays.copyOfRange(data_info, index + 2, data_info.length));
                    parsing = false;
                    index = next;
                }
            } else {
                index = next;
            }
        }while (parsing);
    }
    String filePath;
    public String getFilePath(){
        return filePath;
    }
    public void handle(byte[] data_info ) {
        workTime = System.currentTimeMillis();
        onDataParser(data_info);
    }

    public boolean isTimeout() {
        // True once the state has left WAITING, or when more than 30000 ms have passed since
        // workTime.
        return responseState != STATE_WAITING || ( System.currentTimeMillis() - workTime) > 30000;
    }
    public boolean isLoadedSuccess() {
        // Both SUCCESS and RESP_SUCCESS satisfy this, as they are the two highest values.
        return responseState >= STATE_SUCCESS;
    }
    public boolean isWorking() {
        return responseState == STATE_WORKING;
    }
    public int getResponseState(){
        return responseState;
    }

    public boolean isSameReqResp() {
        // Compares the request's module and event ids with the parsed func and sub_func1; a
        // mismatch is logged, including when request is null.
        boolean isSame = request != null && request.getModuleId() == getModuleID() && request.getEventId() == getFuncID();
        if(!isSame){
            Logger.w(TAG, "isSameReqResp isSame="+isSame+" mId="+getModuleID()+" event="+getFuncID()
                    + (request != null ? " rMid=" + request.getModuleId() + " rEid=" + request.getEventId() : " request=null"));
        }
        return isSame;
    }

    public void onDataEnd(boolean isAck, boolean isCRC) {
        Logger.d(TAG, "onDataEnd size: "+ getDataSize()  + " module="+ getModuleID() +" event="+ getFuncID() + " isAck="+ isAck+" >>");
        ByteUtil.printResponseHex(getFuncID(), getModuleID(), getData());
        if(isAck)
        {
            // An ACK whose request item needs a response leaves the state unchanged, so a later
            // non-ACK end sets RESP_SUCCESS or FAIL; either way, event 72 reports module, function
            // and size.
            if(cRequestItem != null && cRequestItem.getmBb()!= null && cRequestItem.getmBb().isNeedResp()){
                Logger.d(TAG, "onDataEnd isNeedResp responseState="+responseState +" wait state to STATE_RESP_SUCCESS");

            }else {
                responseState = STATE_SUCCESS;
            }
            getService().send(72, new BleEvent(72, new int[]{getModuleID(), getFuncID(), getDataSize()}));
        }
        else {
            if(isCRC){
                responseState = STATE_RESP_SUCCESS;
            }
            else {
                responseState = STATE_FAIL;
            }
        }
    }

    public void onError() {

        responseState = STATE_FAIL;
    }

    public void reset() {
        Logger.d("ble", "reset++++++++++++++++");

        // filePath and requestID are not cleared here, so they carry over from earlier frames.
        type = DataItem.FUNC_DATA_NONE;
        func = 0;
        sub_func1 = 0;
        data_size = 0;
        data_index = 0;
        responseState = STATE_WORKING;
        isCRC = true;
        isNEW_CRC = true;
    }
    public void close(){
        // Marks the response closed before closing its request; exceptions are printed, not
        // thrown.
        responseState = STATE_CLOSE;
        try {
            if(request != null)
                request.onClose();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public byte getRequestID(){

        return 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so a copy shares bos, request and service with this response.
        return super.clone();
    }

}
