/*
 * Owner callbacks reporting, by peer ip and stream, an erred or finished stream send.
 */
package telvodor.transferlayer.p2pwrapper;

import java.io.InputStream;

interface StreamHandlerListener {
    public void onStreamSendError(String ip, InputStream stream);
    public void onStreamSendFinished(String ip, InputStream stream);
}
