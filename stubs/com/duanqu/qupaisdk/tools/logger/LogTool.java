// Stand-in for the Qupai video SDK (outside code that no registry serves): where the SDK's log lines go.
package com.duanqu.qupaisdk.tools.logger;

public interface LogTool {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void w(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void wtf(String tag, String msg);
}
