package com.cyvolio.downloadprovider.frame.remotectrl.util;

import static org.junit.Assert.assertEquals;

import com.cyvolio.downloadprovider.frame.remotectrl.constant.ErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A remote control error code reads as its message. */
@RunWith(RobolectricTestRunner.class)
public class CommonErrorMsgTest {
    @Test
    public void aPathThatCannotBeUsedReadsAsItsMessage() {
        assertEquals("下载目录不存在，请在设备上检查", CommonErrorMsg.getMsg(ErrorCode.ERR_PATH_ILLEGAL));
    }
}
