/*
 * Runs a file-sharing protocol over ad hoc network channels, where every command is a protobuf
 * body prefixed by a FileTransferCommandHeader that carries a command ID from 101 to 106 and the
 * body length. A sending channel is created toward port 52364 and announces the file with 101. A
 * nonzero 102 reply makes the sender open the file, after which the receiver pulls it with 103
 * range requests and the sender answers each with a 104 chunk of at most 1 MiB. The receiver
 * closes with 106. Incoming frames enter through dispatchCommand, network callbacks are handed to
 * FileTransferLogic through its post methods, and live channels sit in one set that the pause,
 * finish and failure paths remove from.
 */
package telvodor.filetransferlogic;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashSet;

import telvodor.filetransferlogic.command.FileTransferCommandHeader;
import telvodor.filetransferlogic.command.FileTransferCommands.CMsgRequestFileFinished;
import telvodor.filetransferlogic.command.FileTransferCommands.CMsgRequestFilePaused;
import telvodor.filetransferlogic.command.FileTransferCommands.CMsgRequestFileRange;
import telvodor.filetransferlogic.command.FileTransferCommands.CMsgRequestFileRangeResponse;
import telvodor.filetransferlogic.command.FileTransferCommands.CMsgRequestSendFile;
import telvodor.filetransferlogic.command.FileTransferCommands.CMsgRequestSendFileResponse;
import telvodor.tasklayerlogic.IShareTaskLayerInterface;
import telvodor.tasklayerlogic.IShareTaskLayerInterface.IPauseShareFileListener;
import telvodor.tasklayerlogic.IShareTaskLayerInterface.IShareFileListener;
import telvodor.tasklayerlogic.IShareTaskLayerInterface.IShareTaskListener;
import telvodor.tasklayerlogic.RecvFileItem;
import telvodor.tasklayerlogic.RecvFileItem.IAcceptRecvFileHandler;
import telvodor.tasklayerlogic.RecvFileItem.IRecvFileListener;
import telvodor.tasklayerlogic.ShareFileItem;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface.IAdhocAcceptChannel;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface.IAdhocChannel;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface.ICreateAdhocChannelListener;

public class FileTransferImpl implements IFileTransferInterface {

    private XL_Log mLog = new XL_Log(FileTransferImpl.class);

    private IAdhocNetworkChannelInterface mChannelInterface = null;

    /**
     * Holds both sending and receiving channels. Membership follows HandleChannel equality, so
     * adding an equal channel twice leaves one entry. Lookups by file ID scan the whole set.
     */
    private HashSet<HandleChannel> mChannelList = new HashSet<>();
    /**
     * Set once by onCreateAcceptChannelSuccess and reset to null by uninit.
     */
    private IAdhocAcceptChannel mAcceptChannel = null;

    /**
     * Callbacks for the listening channel. Both outcomes are only forwarded to FileTransferLogic,
     * whose post methods decide what runs next.
     */
    private IAdhocNetworkChannelInterface.ICreateAdhocAcceptChannelListener
            mAcceptListener = new IAdhocNetworkChannelInterface.ICreateAdhocAcceptChannelListener() {
        @Override
        public void onCreateAdhocAcceptChannelFailed(int listenPort, int errorCode) {
            mLog.warn("onCreateAdhocAcceptChannelFailed listenPort - " + listenPort + " errorCode - " + errorCode);
            mLinkLogic.postCreateAcceptChannelFailed(errorCode);
        }

        @Override
        public void onCreateAdhocAcceptChannelSuccess(IAdhocAcceptChannel channel) {
            mLog.debug("onCreateAdhocAcceptChannelSuccess channel - " + channel);
            mLinkLogic.postCreateAcceptChannelSuccess(channel);
        }
    };

    private IShareTaskListener mShareTaskListener = null;
    private Context mContext = null;
    private String mUserName = null;
    /**
     * Used for share history, the isRunning check and posting network callbacks.
     */
    private FileTransferLogic mLinkLogic = null;


    public FileTransferImpl(Context context, String userName, FileTransferLogic filetranslogic) {
        mLog.debug("FileTransferImplement construct.");
        mContext = context;
        mUserName = userName;
        mLinkLogic = filetranslogic;
    }

    /**
     * Joins header and body into one frame with the body starting right after the header. For
     * example, a 12-byte header and a 30-byte body give 42 bytes, with the body at offset 12.
     */
    private byte[] bytesCat(byte[] bHeader, byte[] bMsg) {
        byte[] buffer = new byte[bHeader.length + bMsg.length];
        System.arraycopy(bHeader, 0, buffer, 0, bHeader.length);
        System.arraycopy(bMsg, 0, buffer, bHeader.length, bMsg.length);
        return buffer;
    }

    /**
     * Announces a file with command 101. The header's body length is the protobuf serialized size,
     * so the header states exactly how many body bytes follow it. The boolean result is whatever
     * sendData returns.
     */
    public boolean doRequestSendFile(HandleChannel sendChannel, ShareFileItem item) {
        CMsgRequestSendFile.Builder builder = CMsgRequestSendFile.newBuilder();

        builder.setFileId(item.shareFileId);
        // The user name goes out as raw UTF-8 bytes in a bytes field.
        builder.setUserName(ByteString.copyFromUtf8(mUserName));
        builder.setFileName(item.senderFileName);
        builder.setFileSize(item.totalBytes);

        // Optional fields are set only when non-null, because generated protobuf setters throw
        // NullPointerException on null. An unset field reads back as its default on the other
        // side.
        if (item.fileType != null)
            builder.setFileType(item.fileType);

        if (item.fileDescription != null)
            builder.setFileDescription(item.fileDescription);

        CMsgRequestSendFile msg = builder.build();

        FileTransferCommandHeader header = new FileTransferCommandHeader();
        header.setCommandID(101);
        header.setBodyLen(msg.getSerializedSize());

        mLog.debug("doRequestSendFile SendData header - " + header);

        // No send listener is passed, so the outcome of this write is known only through the
        // returned boolean.
        return sendChannel.sendData(bytesCat(header.encodeHeader().array(), msg.toByteArray()), null);
    }

    /**
     * Sent by the receiver as command 102. The flag is encoded as 1 or 0, and
     * onRequestSendFileResponse treats 0 as a refusal and any other value as acceptance.
     */
    public boolean doRequestSendFileResponse(HandleChannel recvChannel, String fileId, boolean isAccept) {
        CMsgRequestSendFileResponse.Builder builder = CMsgRequestSendFileResponse.newBuilder();
        builder.setFileId(fileId);
        builder.setUserName(ByteString.copyFromUtf8(mUserName));
        builder.setIsAccept(isAccept ? 1 : 0);

        CMsgRequestSendFileResponse msg = builder.build();
        FileTransferCommandHeader header = new FileTransferCommandHeader();
        header.setCommandID(102);
        header.setBodyLen(msg.getSerializedSize());

        mLog.debug("doRequestSendFileResponse SendData header - " + header);

        return recvChannel.sendData(bytesCat(header.encodeHeader().array(), msg.toByteArray()), null);
    }

    /**
     * Command 103 asks for bytes from beginPos up to endPos. The sender may shorten that span, as
     * onRequestFileRange shows.
     */
    public boolean doRequestFileRange(HandleChannel sendChannel, String fileId, long beginPos, long endPos) {
        CMsgRequestFileRange.Builder builder = CMsgRequestFileRange.newBuilder();
        builder.setFileId(fileId);
        builder.setBeginPos(beginPos);
        builder.setEndPos(endPos);

        CMsgRequestFileRange msg = builder.build();
        FileTransferCommandHeader header = new FileTransferCommandHeader();
        header.setCommandID(103);
        header.setBodyLen(msg.getSerializedSize());

        mLog.debug("doRequestFileRange SendData header - " + header + " (pos, end)" + beginPos + ", " + endPos);

        return sendChannel.sendData(bytesCat(header.encodeHeader().array(), msg.toByteArray()), null);
    }

    /**
     * Command 104 carries one chunk. Callers pass an endPos equal to beginPos plus the length of
     * fileData.
     */
    public boolean doRequestFileRangeResponse(HandleChannel recvChannel, String fileId, long beginPos, long endPos, ByteString fileData) {
        CMsgRequestFileRangeResponse.Builder builder = CMsgRequestFileRangeResponse.newBuilder();
        builder.setFileId(fileId);
        builder.setBeginPos(beginPos);
        builder.setEndPos(endPos);
        builder.setFileData(fileData);

        CMsgRequestFileRangeResponse msg = builder.build();
        FileTransferCommandHeader header = new FileTransferCommandHeader();
        header.setCommandID(104);
        header.setBodyLen(msg.getSerializedSize());

        mLog.debug("doRequestFileRangeResponse SendData header - " + header);

        return recvChannel.sendData(bytesCat(header.encodeHeader().array(), msg.toByteArray()), null);
    }

    /**
     * Unlike the other senders, this one hands its listener to sendData, so the pause caller
     * learns the outcome of the write through IPauseShareFileListener.
     */
    public boolean doRequestFilePaused(HandleChannel channel, String fileId, IPauseShareFileListener listener) {
        CMsgRequestFilePaused.Builder builder = CMsgRequestFilePaused.newBuilder();
        builder.setFileId(fileId);

        CMsgRequestFilePaused msg = builder.build();
        FileTransferCommandHeader header = new FileTransferCommandHeader();
        header.setCommandID(105);
        header.setBodyLen(msg.getSerializedSize());

        mLog.debug("doRequestFilePaused SendData header - " + header);

        return channel.sendData(bytesCat(header.encodeHeader().array(), msg.toByteArray()), listener);
    }

    /**
     * A reason of 0 marks a completed transfer in onRequestFileFinished. Any other value is passed
     * to the channel's onChannelFinished.
     */
    public boolean doRequestFileFinished(HandleChannel channel, String fileId, int reason) {
        CMsgRequestFileFinished.Builder builder = CMsgRequestFileFinished.newBuilder();
        builder.setFileId(fileId);
        builder.setFinishReason(reason);

        CMsgRequestFileFinished msg = builder.build();
        FileTransferCommandHeader header = new FileTransferCommandHeader();
        header.setCommandID(106);
        header.setBodyLen(msg.getSerializedSize());

        mLog.debug("doRequestFileFinished SendData header - " + header);

        return channel.sendData(bytesCat(header.encodeHeader().array(), msg.toByteArray()), null);
    }

    /**
     * Returns false when an equal channel is already tracked.
     */
    private boolean insertChannel(HandleChannel handleChannel) {
        return mChannelList.add(handleChannel);
    }

    /**
     * Destroys the channel, drops it from the set, and then reads its bundle. The destroyed
     * wrapper must therefore still return its bundle.
     */
    private void removeChannel(HandleChannel handleChannel) {
        destoryChannel(handleChannel);
        mChannelList.remove(handleChannel);

        ShareFileBundle bundle = handleChannel.getBundle();
        // Only receive bundles have their item written back to the share history on removal.
        if (RecvFileBundle.class.isInstance(bundle)) {
            mLinkLogic.updateShareHistory(bundle.item);
        }
    }

    /**
     * Must run before shareFile, which uses mChannelInterface without a null check. Listening
     * happens on the same port 52364 that shareFile connects to on remote stations.
     */
    @Override
    public void init(IAdhocNetworkChannelInterface channelInterface,
                     IShareTaskLayerInterface.IShareTaskListener shareTaskListener) {
        mLog.debug("FileTransferImplement init.");
        // The assert is checked only when assertions are enabled. Without them, a null interface
        // throws NullPointerException at the create call below.
        assert channelInterface != null;
        mChannelInterface = channelInterface;
        mShareTaskListener = shareTaskListener;

        boolean ret = mChannelInterface.createAdhocAcceptChannelInGroup(
                52364, mAcceptListener
        );

        // A synchronous refusal is reported as task-layer status 30, the same status
        // onCreateAcceptChannelFailed sends for the asynchronous failure.
        if (!ret) {
            mLog.debug("createAdhocAcceptChannelInGroup ret=" + ret);
            shareTaskListener.onTaskLayerStatus(30);
        }
    }

    /**
     * Tears down without going through removeChannel, so receive channels get no share-history
     * update here. Clearing after the loop avoids changing the set while iterating it.
     */
    @Override
    public void uninit() {
        mLog.debug("FileTransferImplement uninit.");
        for (HandleChannel chan : mChannelList) {
            destoryChannel(chan);
        }
        mChannelList.clear();

        if (mAcceptChannel != null) {
            // The listener is unregistered before the accept channel is destroyed. Nulling the
            // field lets the assert in onCreateAcceptChannelSuccess hold again after a later init.
            mAcceptChannel.unregisterListener();

            destoryChannel(mAcceptChannel);
            mAcceptChannel = null;
        }
    }

    /**
     * Only starts channel creation. The outcome comes later through CreateAdhocChannelListener,
     * which carries the item and listener in a SendFileBundle.
     */
    @Override
    public void shareFile(final ShareFileItem item, final IShareTaskLayerInterface.IShareFileListener listener) {
        boolean ret = mChannelInterface.createAdhocChannelInGroup(item.remoteStationId,
                52364,
                new CreateAdhocChannelListener(item, listener));

        if (ret)
            mLog.debug("createAdhocChannelInGroup return true.");
        else {
            // An immediate refusal is reported as result 1, and no bundle is kept.
            listener.onSendFileResult(1);
            mLog.warn("createAdhocChannelInGroup return false.");
        }
    }

    /**
     * Only sends 105 and removes nothing from the set. An unknown or already removed file ID
     * reports result 2 at once.
     */
    @Override
    public void pauseShareFile(String shareFileId, IPauseShareFileListener listener) {
        HandleChannel chan = indexOfChannelList(shareFileId);
        if (chan != null) {
            doRequestFilePaused(chan, shareFileId, listener);
        } else {
            listener.onPauseSendFileResult(2);
        }
    }

    /**
     * Returns the first channel whose file ID equals fileId, skipping channels with a null ID.
     * HashSet order is unspecified, so if two channels share an ID, which one is returned is
     * arbitrary.
     */
    private HandleChannel indexOfChannelList(String fileId) {
        HandleChannel retChannel = null;
        for (HandleChannel channel : mChannelList) {
            String shareFileId = channel.getFileId();
            if (shareFileId != null && shareFileId.equals(fileId)) {
                retChannel = channel;
                break;
            }
        }
        return retChannel;
    }

    /**
     * The ad hoc channel is fetched before destory() is called on the wrapper, then released
     * through the network interface. A null argument does nothing.
     */
    private void destoryChannel(HandleChannel channel) {
        if (channel != null) {
            IAdhocChannel adhocChannel = channel.getAdhocChannel();
            channel.destory();
            mChannelInterface.destroyAdhocChannelInGroup(adhocChannel);
        }
    }

    /**
     * Overload for the listening channel, used only by uninit.
     */
    private void destoryChannel(IAdhocAcceptChannel channel) {
        mChannelInterface.destroyAdhocAcceptChannelInGroup(channel);
    }

    /**
     * Routes one received frame by command ID. Handlers cast by role: 101 and 104 expect a
     * RecvFileChannel, while 102 and 103 (and 106 with reason 0) expect a SendFileChannel. A
     * mismatched type throws ClassCastException, which this catch does not handle.
     */
    public void dispatchCommand(HandleChannel channel, FileTransferCommandHeader header, byte[] bBody) {
        try {
            switch (header.getCommandID()) {
                case 101: {
                    CMsgRequestSendFile parseMsg = CMsgRequestSendFile.parseFrom(bBody);
                    onRequestSendFile((RecvFileChannel) channel, parseMsg);
                    break;
                }
                case 102: {
                    CMsgRequestSendFileResponse parseMsg = CMsgRequestSendFileResponse.parseFrom(bBody);
                    onRequestSendFileResponse(channel, parseMsg);
                    break;
                }
                case 103: {
                    CMsgRequestFileRange parseMsg = CMsgRequestFileRange.parseFrom(bBody);
                    onRequestFileRange(channel, parseMsg);
                    break;
                }
                case 104: {
                    CMsgRequestFileRangeResponse parseMsg = CMsgRequestFileRangeResponse.parseFrom(bBody);
                    onRequestFileRangeResponse(channel, parseMsg);
                    break;
                }
                case 105: {
                    CMsgRequestFilePaused parseMsg = CMsgRequestFilePaused.parseFrom(bBody);
                    onRequestFilePauseShare(channel, parseMsg);
                    break;
                }
                case 106: {
                    CMsgRequestFileFinished parseMsg = CMsgRequestFileFinished.parseFrom(bBody);
                    onRequestFileFinished(channel, parseMsg);
                    break;
                }
                // An unknown command ID fails the channel with 102, and a body that won't parse
                // fails it with 101.
                default:
                    mLog.warn("onAdhocChannelRecvResult header's command id error!");
                    channel.onHandleChannelFailed(102);
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            mLog.error("handleChannelRecvData parseFrom - " + e);
            channel.onHandleChannelFailed(101);
        }
    }

    /**
     * On reason 0 the sender sets completedBytes to totalBytes before the history write, so the
     * final progress event reads, for example, 5000 of 5000. Every reason ends with the channel
     * removed.
     */
    private void onRequestFileFinished(HandleChannel channel, CMsgRequestFileFinished parseMsg) {
        int reason = parseMsg.getFinishReason();
        mLog.debug("onRequestFileFinished reason - " + reason);
        if (reason == 0) {
            SendFileBundle data = ((SendFileChannel) channel).getSendFileBundle();
            ShareFileItem item = data.item;
            item.completedBytes = item.totalBytes;

            mLinkLogic.updateShareHistory(item);

            data.outerListener.onSendFileProgress(item.totalBytes, item.completedBytes);
            data.outerListener.onSendFileResult(0);

        } else {
            // A nonzero reason, such as the 3 a sender issues when it has no data for a range, is
            // left to the channel to report.
            channel.onChannelFinished(reason);
            mLog.warn("onRequestFileFinished failed.");
        }
        removeChannel(channel);
    }

    /**
     * The channel is notified with code 0 before removeChannel destroys it.
     */
    private void onRequestFilePauseShare(HandleChannel channel, CMsgRequestFilePaused parseMsg) {
        mLog.debug("onRequestFilePauseShare FileId - " + parseMsg.getFileId());
        channel.onChannelPaused(0);
        removeChannel(channel);
    }

    /**
     * The receiver's pull loop sends one new 103 for each 104 it gets, until the bundle reports it
     * is finished.
     */
    private void onRequestFileRangeResponse(HandleChannel channel, CMsgRequestFileRangeResponse parseMsg) {
        mLog.debug("onRequestFileRangeResponse [pos, end] " + parseMsg.getBeginPos() + " ," + parseMsg.getEndPos());

        RecvFileChannel fileChannel = (RecvFileChannel) channel;
        RecvFileBundle data = fileChannel.getRecvFileBundle();

        // Progress uses the response's end position and is reported before the bytes are written.
        data.outerListener.onRecvFileProgress(data.fileSize(), parseMsg.getEndPos());
        data.writeFileData(parseMsg.getFileData().toByteArray());

        mLinkLogic.updateShareHistory(data.item);

        // The 106 with reason 0 goes out before the bundle is finalized. History is then written a
        // second time, after onRecvFileFinished.
        if (data.isFinished()) {
            doRequestFileFinished(channel, parseMsg.getFileId(), 0);

            data.onRecvFileFinished();

            mLinkLogic.updateShareHistory(data.item);

            data.outerListener.onRecvFileResult(0);
        } else {
            // request the next chunk of at most 1 MiB
            long begin = parseMsg.getEndPos();
            // For example, with a file of 2,500,000 bytes and a last chunk ending at 2,097,152,
            // end becomes 3,145,728. It is then cut to 2,500,000, which asks for the final 402,848
            // bytes.
            long end = begin + 1048576L;
            if (end > data.fileSize())
                end = data.fileSize();
            // Checked only when assertions are enabled. It expects an unfinished bundle to still
            // have bytes left before fileSize.
            assert end > begin;
            doRequestFileRange(channel, channel.getFileId(), begin, end);
        }
    }

    /**
     * On the sender, a range is served only when 0 <= begin <= end and begin <= fileSize. For a
     * 3,000,000-byte file, a request for 2,097,152..4,000,000 is cut to end at 3,000,000, which is
     * 902,848 bytes. On a 10,000,000-byte file, a request for 0..5,000,000 is capped to
     * 0..1,048,576.
     */
    private void onRequestFileRange(HandleChannel channel, CMsgRequestFileRange parseMsg) {
        SendFileChannel sendChannel = (SendFileChannel) channel;
        SendFileBundle data = sendChannel.getSendFileBundle();

        mLog.debug("onRequestFileRange [pos, end] " + parseMsg.getBeginPos() + " ," + parseMsg.getEndPos());

        long beginPos = parseMsg.getBeginPos();
        long endPos = parseMsg.getEndPos();
        byte[] fileData = null;
        if (beginPos >= 0 && endPos >= beginPos && beginPos <= data.fileSize()) {
            // serve at most one 1 MiB chunk, never past the end of the file
            if (endPos > data.fileSize())
                endPos = data.fileSize();
            if (endPos - beginPos > 1048576L)
                endPos = beginPos + 1048576L;
            fileData = data.readFileData(beginPos, endPos);
        } else {
            mLog.warn("onRequestFileRange range out of file bounds.");
        }
        // The reply's end comes from the bytes actually read rather than the requested end. A
        // short read therefore yields a shorter range, and the receiver continues from that point.
        if (null != fileData) {
            // A mismatch is only logged, and the reply still goes out.
            if (parseMsg.getBeginPos() + fileData.length != endPos)
                mLog.warn("WARN: msg.getBeginPos() + data.length != msg.getEndPos()");
            ByteString strFileData = ByteString.copyFrom(fileData);
            doRequestFileRangeResponse(channel, channel.getFileId(),
                    parseMsg.getBeginPos(), parseMsg.getBeginPos() + fileData.length, strFileData);

            data.outerListener.onSendFileProgress(data.fileSize(), parseMsg.getBeginPos() + fileData.length);

            mLinkLogic.updateShareHistory(data.item);
        } else {
            // With no data, whether from a rejected range or a null read, the sender reports 9
            // locally and sends 106 with reason 3. The channel is not removed here.
            data.outerListener.onSendFileResult(9);

            doRequestFileFinished(channel, channel.getFileId(), 3);
        }
    }

    /**
     * Runs on the sender. The channel is removed only on refusal; after acceptance it stays open
     * for the receiver's range requests.
     */
    private void onRequestSendFileResponse(HandleChannel channel, CMsgRequestSendFileResponse parseMsg) {
        mLog.debug("onRequestSendFileResponse isAccept - " + parseMsg.getIsAccept());
        SendFileChannel sendChannel = (SendFileChannel) channel;
        SendFileBundle bundle = sendChannel.getSendFileBundle();
        if (parseMsg.getIsAccept() == 0) {
            bundle.outerListener.onSendFileResult(3);
            removeChannel(channel);
        } else {
            // The file is opened only after acceptance, before result 11 is reported and the
            // history row is inserted.
            bundle.openFile(mContext);

            bundle.outerListener.onSendFileResult(11);

            boolean insertRes = mLinkLogic.insertShareHistory(bundle.item);
            mLog.debug("insertShareHistory result:" + insertRes + " item:" + bundle.item);
        }
    }

    /**
     * Runs on the receiver. A history entry with the same file ID is reused and marked old, and
     * the request's name, size and other fields are then ignored. Otherwise a new item is built
     * with completedBytes 0 and both timestamps set to now. The decision goes to
     * mShareTaskListener with a handler bound to this channel.
     */
    private void onRequestSendFile(RecvFileChannel recvChannel, CMsgRequestSendFile parseMsg) {

        RecvFileItem item = new RecvFileItem();

        String shareFileId = parseMsg.getFileId();

        ShareFileItem old_item = mLinkLogic.queryShareHistoryWithFileId(shareFileId);

        if (old_item != null) {
            old_item.setOldItem(true);
            item.setItem(old_item);
        } else {
            ShareFileItem new_item = new ShareFileItem();
            new_item.shareFileId = shareFileId;
            new_item.remoteStationId = recvChannel.getAdhocChannel().getRemoteStationId();
            new_item.userName = new String(parseMsg.getUserName().toByteArray());
            new_item.completedBytes = 0;
            new_item.totalBytes = parseMsg.getFileSize();
            new_item.isRecvFile = true;
            new_item.shareFileTime = System.currentTimeMillis();
            new_item.lastModifiedTime = new_item.shareFileTime;
            new_item.fileType = parseMsg.getFileType();
            new_item.senderFileName = parseMsg.getFileName();
            new_item.fileDescription = parseMsg.getFileDescription();

            new_item.setOldItem(false);
            item.setItem(new_item);
        }

        item.setHandler(new AcceptRecvFileHandler(recvChannel, item));

        mLog.debug("onRequestSendFile item - " + item);
        mShareTaskListener.onRecvRequestSendFile(item);
    }

    /**
     * Stores the listening channel and routes its incoming connections to
     * AdhocAcceptChannelListener. The assert expects only one success between uninit calls.
     */
    public void onCreateAcceptChannelSuccess(IAdhocAcceptChannel acceptChannel) {
        assert mAcceptChannel == null;
        mAcceptChannel = acceptChannel;

        mAcceptChannel.registerListener(new AdhocAcceptChannelListener());
    }

    public void onCreateAcceptChannelFailed() {
        mShareTaskListener.onTaskLayerStatus(30);
    }

    /**
     * Failure and pause both end in removeChannel, which also writes history for receive bundles.
     */
    public void onChannelFailed(HandleChannel channel) {
        removeChannel(channel);
    }

    public void onPauseShareFile(HandleChannel channel) {
        removeChannel(channel);
    }

    /**
     * Incoming and outgoing channels share one set, and their roles are told apart later by the
     * channel class.
     */
    public void onPassiveAdhocChannelCreated(RecvFileChannel channel) {
        insertChannel(channel);
    }

    public void onCreateAdhocChannelSuccess(SendFileChannel channel) {
        insertChannel(channel);
    }

    /**
     * Gives the user's accept or refuse answer for one incoming file a route back to
     * FileTransferLogic, along with the time left to answer.
     */
    private class AcceptRecvFileHandler implements IAcceptRecvFileHandler {

        /**
         * Milliseconds allowed for an answer, counted from when the handler is built.
         */
        private static final int DEFAULT_TIMEOUT_DURATION = 30 * 1000;

        /**
         * This class's own logger, which hides the outer mLog inside it.
         */
        private XL_Log mLog = new XL_Log(AcceptRecvFileHandler.class);

        private RecvFileChannel mChannel = null;
        private RecvFileItem mRecvFileItem = null;
        private IRecvFileListener mListener = null;
        private long mTimeoutTick;

        AcceptRecvFileHandler(RecvFileChannel recvChannel, RecvFileItem item) {
            assert recvChannel != null && item != null;
            mChannel = recvChannel;
            mRecvFileItem = item;
            mTimeoutTick = System.currentTimeMillis() + DEFAULT_TIMEOUT_DURATION;
        }

        @Override
        public void acceptRecvFile(final boolean isAccept) {
            mLog.debug("acceptRecvFile isAccept - " + isAccept);

            // The service state is checked when the answer arrives rather than when the handler
            // was built. A stopped service is reported as status 21.
            if (mLinkLogic.isRunning()) {

                // A channel already destroyed, for example removed after a failure, yields result
                // 8, but only when a listener was set.
                if (mChannel.isDestory()) {
                    if (mListener != null)
                        mListener.onRecvFileResult(8);
                } else {
                    mLinkLogic.postAcceptRecvFile(isAccept, mChannel, mRecvFileItem);
                }
            } else {
                mShareTaskListener.onTaskLayerStatus(21);
                mLog.error("file-transfer-service has stopped.");
            }
        }

        @Override
        public void setRecvFileListener(IRecvFileListener listener) {
            mListener = listener;
        }

        @Override
        public int getVerifyTimeout() {
            // Returns the remaining time, never below 0. For example, 12,000 ms after construction
            // it returns 18,000, and from 30,000 ms on it returns 0.
            int result = (int) (mTimeoutTick - System.currentTimeMillis());
            if (result <= 0)
                result = 0;

            return result;
        }

        @Override
        public IRecvFileListener getRecvFileListener() {
            return mListener;
        }
    }

    /**
     * Builds the SendFileBundle up front, so both creation outcomes hand the same item and outer
     * listener onward.
     */
    private class CreateAdhocChannelListener implements ICreateAdhocChannelListener {
        private SendFileBundle mData = null;

        public CreateAdhocChannelListener(ShareFileItem item, IShareFileListener listener) {
            assert item != null && listener != null;
            mData = new SendFileBundle();
            mData.item = item;
            mData.outerListener = listener;
        }

        @Override
        public void onCreateAdhocChannelFailed(int error) {
            mLog.warn("onCreateAdhocChannelFailed error - " + error);
            if (mLinkLogic.isRunning()) {
                mLinkLogic.postCreateChannelFailed(error, mData);
            } else {
                mShareTaskListener.onTaskLayerStatus(21);
                mLog.error("file-transfer-service has stopped.");
            }
        }

        @Override
        public void onCreateAdhocChannelSuccess(IAdhocChannel adhocChannel) {
            // The channel is stored in the bundle before the running check, so it is set even when
            // the service has stopped.
            mData.channel = adhocChannel;
            if (mLinkLogic.isRunning()) {
                mLinkLogic.postCreateAdhocChannelSuccess(mData);
            } else {
                mShareTaskListener.onTaskLayerStatus(21);
                mLog.error("file-transfer-service has stopped.");
            }
        }
    }

    /**
     * Each incoming raw channel is forwarded, without being wrapped, to FileTransferLogic.
     */
    private class AdhocAcceptChannelListener implements IAdhocAcceptChannelListener {
        @Override
        public void onPassiveAdhocChannelCreated(IAdhocChannel adhocChannel) {
            mLinkLogic.postPassiveAdhocChannelCreated(adhocChannel);
        }
    }
}
