/*
 * Pairs a fixed-capacity heap ByteBuffer for received data with a state tag that starts as
 * RECV_DATA_CACHE_STATE_UNKNOW.
 */
package telvodor.filetransferlogic;

import java.nio.ByteBuffer;

class RecvDataCache {


    public RecvDataCache(int size){
        buffer = ByteBuffer.allocate(size);
    }

    public RecvDataCache(){
        buffer = ByteBuffer.allocate(RECV_DATA_CACHE_DEFAULT_SIZE);
    }

    public ByteBuffer buffer;
    public RecvDataCacheState state = RecvDataCacheState.RECV_DATA_CACHE_STATE_UNKNOW;

    /**
     * Equals 525312 bytes, which is 512 KiB plus 1024.
     */
    public static final int RECV_DATA_CACHE_DEFAULT_SIZE = 512 * 1024 + 64 * 16;
}
