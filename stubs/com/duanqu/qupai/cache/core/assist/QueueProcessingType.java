// Stand-in for the Qupai video SDK (outside code that no registry serves): the order that queued video loads run in.
package com.duanqu.qupai.cache.core.assist;

public enum QueueProcessingType {
    FIFO,
    LIFO
}
