package telvodor.devicediscovery.command;

import telvodor.multicast.MulticastCommandHeader;
import telvodor.transferlayer.TransferLayerInterface;

/**
 * Headers of the hub (P2S) commands: the same five ints (body length, command id, sequence number,
 * protocol version, reserved) as the multicast commands, so MulticastCommandHeader reads them.
 */
public class P2sCommandHeaderFactory implements TransferLayerInterface.ICommandHeaderFactory {
	private static final int COMMAND_HEADER_LENGTH = 5 * 4;

	public int getHeaderLength() {
		return COMMAND_HEADER_LENGTH;
	}

	public TransferLayerInterface.ICommandHeader createCommandHeader() {
		return new MulticastCommandHeader();
	}
}
