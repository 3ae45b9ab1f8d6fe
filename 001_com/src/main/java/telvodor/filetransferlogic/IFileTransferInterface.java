/*
 * Contract for the transfer layer: set up with a network channel interface and task listener, torn
 * down, and asked to start a share or pause one by file id.
 */
package telvodor.filetransferlogic;

import telvodor.tasklayerlogic.IShareTaskLayerInterface;
import telvodor.tasklayerlogic.ShareFileItem;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;

public interface IFileTransferInterface {
	public void init(IAdhocNetworkChannelInterface adhocChannel, IShareTaskLayerInterface.IShareTaskListener listener);
	
	public void uninit();
	
	public void shareFile(final ShareFileItem item, final IShareTaskLayerInterface.IShareFileListener listener);
	
	public void pauseShareFile(String fileId, IShareTaskLayerInterface.IPauseShareFileListener listener);
}
