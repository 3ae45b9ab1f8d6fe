/*
 * Gives the transfer layer the 24-byte header length and blank GroupCommandHeader instances ready
 * for decodeHeader. The length here must match GroupCommandHeader's own.
 */
package telvodor.groupcontrol.command;

import telvodor.transferlayer.TransferLayerInterface;

public class GroupCommandHeaderFactory implements TransferLayerInterface.ICommandHeaderFactory
{
	private static final int COMMAND_HEADER_LENGTH = 6 * 4;

	public GroupCommandHeaderFactory()
	{
	}

	public int getHeaderLength()
	{
		return COMMAND_HEADER_LENGTH;
	}

	public TransferLayerInterface.ICommandHeader createCommandHeader()
	{
		return new GroupCommandHeader();
	}
}
