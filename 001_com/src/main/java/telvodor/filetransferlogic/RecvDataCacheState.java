/*
 * Lists the values a RecvDataCache state field can take.
 */
package telvodor.filetransferlogic;

enum RecvDataCacheState {
    RECV_DATA_CACHE_STATE_UNKNOW,
    RECV_DATA_CACHE_STATE_WRITEEN,
    RECV_DATA_CACHE_STATE_READ
}
