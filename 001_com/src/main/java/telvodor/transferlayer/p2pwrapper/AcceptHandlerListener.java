/*
 * Callbacks an accept-channel handler uses to report a listen failure and hand over each incoming
 * data or stream channel.
 */
package telvodor.transferlayer.p2pwrapper;

import telvodor.transferlayer.kernel.TransferChannel;

interface AcceptHandlerListener {
	void onAcceptError(int listenPort);
	void onPassiveDataChannelCreated(String ip, int port, TransferChannel channel);
	void onPassiveStreamChannelCreated(String ip, int port, TransferChannel channel);
}
