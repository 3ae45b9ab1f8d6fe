/*
 * Wraps one non-blocking TCP socket to a peer station as an ad hoc channel, opened either actively
 * by connecting out or passively around an already accepted socket. Both paths register the socket
 * with the thread handler's selector with this object attached, and doConnect, doRead and doWrite
 * carry out the connect, read and write steps. Outgoing data goes through doSend into a queue that
 * doWrite drains one framed command at a time, while doRead assembles a header and then a body
 * before handing the body on. The first exchange is an authentication command (id 4001) that the
 * active side sends after connecting and the passive side parses to learn the peer's identity and
 * size limit; later payloads use id 4002. The queue's monitor guards the queue, interest-set
 * changes and receive state, and a separate lock guards the channel listener.
 */
package telvodor.p2ptransfer;

import telvodor.deviceutility.TelvoDorUtility;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.LinkedList;

import telvodor.groupcontrol.command.GroupCommandHeader;
import telvodor.groupcontrol.command.TelvoDorGroupCommands.CMsgChannelAuthentication;
import telvodor.p2ptransfer.P2pTransferInterfaceImp.P2pTransferHandler;
import telvodor.tools.XL_Log;
import telvodor.transferlayer.TransferLayerInterface.ICommandHeader;
import telvodor.transferlayer.TransferLayerInterface.ICommandHeaderFactory;
import telvodor.transferlayer.kernel.RecvCachedData;
import telvodor.transferlayer.kernel.SendDataQueueNode;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface.IAdhocChannel;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface.IAdhocChannelListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface.ICreateAdhocChannelListener;

public class P2pDirectChannel implements IAdhocChannel{
    
    private XL_Log mLog = new XL_Log(P2pDirectChannel.class);
    
    /**
     * Receives the outcome of an active connection: success from doConnect, failure code 4 from
     * doConnect or handleConnectTimeout.
     */
    private ICreateAdhocChannelListener mCreateListener = null;
    /**
     * Set and cleared by registerListener and unregisterListener under mObject4ChannelListener,
     * and every notification method reads it under the same lock.
     */
    private IAdhocChannelListener mChannelListener = null;
    private Object mObject4ChannelListener = new Object();
    
    /**
     * On the passive side both remote fields are overwritten from the peer's authentication
     * packet.
     */
    private String mRemoteStationId = null;
    private String mRemoteUserName = null;
    private String mLocalStationId = null;
    private String mLocalUserName = null;
    
    /**
     * Only set by the passive init; told the peer's station id once its authentication packet is
     * parsed.
     */
    private DirectChannelListener mPassiveChannelListener = null;
    
    private Selector mSelector = null;
    private SocketChannel mSocketChannel = null;

    private ICommandHeaderFactory mCommandHeaderFactory = null;
    
    private String mRemoteIp = null;
    private int mRemotePort = 0;
    
    /**
     * Created in the constructor so it can be locked before init; its monitor also serializes
     * interest-op changes and the read path.
     */
    private LinkedList<SendDataQueueNode> mSendDataQueue = null;
    /**
     * Caps both outgoing payloads in doSend and incoming body lengths in processRecvCmdBody; the
     * passive side replaces it with the limit the peer advertises in its authentication packet.
     */
    private int mSendDataMaxLength = 1024;

    /**
     * Created by either init and holds a partly received header or body between doRead calls, so
     * one command may span several read-ready events.
     */
    private RecvCachedData recvCachedData = null;

    /**
     * Shared by both directions: the first completed received body while it is true is parsed as
     * authentication, and the first send result while it is true is swallowed; either event clears
     * it.
     */
    private boolean mIsAuthenticating = true; //标识认证包的收发操作
    
    private P2pTransferHandler mThreadHandler = null;
    
    /**
     * Only stores identities, addresses and listeners; no socket exists until one of the init
     * methods runs.
     */
    P2pDirectChannel(String localStationId,String localUserName,
            String remoteStationId,String remoteUserName,
            String remoteIp,int remotePort,
            ICommandHeaderFactory commandHeaderFactory,
            ICreateAdhocChannelListener createListener){
        
        mLocalStationId = localStationId;
        mLocalUserName = localUserName;
        mCreateListener = createListener;
        mRemoteStationId = remoteStationId;
        mRemoteUserName = remoteUserName;
                
        mCommandHeaderFactory = commandHeaderFactory;
        mRemoteIp = remoteIp;
        mRemotePort = remotePort;
        
        mSendDataQueue = new LinkedList<SendDataQueueNode>();
    }

    // 用于外部创建主动连接
    boolean init(P2pTransferHandler threadHandler,int sendDataMaxLength) {
        // Active setup: checks the handler, create listener, local and remote ids and names, a
        // positive size limit, a nonzero port and a dotted-quad IP, adopts the handler's selector,
        // then starts a non-blocking connect whose result arrives later in doConnect or
        // handleConnectTimeout. A non-null mSocketChannel marks the channel as already
        // initialized.
        mLog.debug("init");
        
        boolean bInited = true;
        
        if (  (threadHandler == null) || (null == mCreateListener) 
           || (null == mLocalStationId) || (null == mLocalUserName)
           || (sendDataMaxLength <= 0 )
           || (mRemoteStationId == null) || (mRemoteUserName == null)
           || (mRemotePort == 0) || (!checkIpFormat(mRemoteIp)) ) {
            
            mLog.error("P2pDirectChannel init invalid params");
            bInited = false;
        } else {
            //只允许init一次
            if(mSocketChannel != null){
                mLog.error("P2pDirectChannel init more than once");
            } else {
                mSendDataMaxLength = sendDataMaxLength;
                mSelector = threadHandler.getSelector();
                mThreadHandler = threadHandler;
                if (mSelector != null) {
                    try {
                        mLog.debug("connect " + mRemoteStationId + ", ip : "+ mRemoteIp + ":" + mRemotePort);
                        
                        InetSocketAddress remoteAddress = new InetSocketAddress(mRemoteIp, mRemotePort);
                        
                        // Opens, binds and connects the socket, registers OP_CONNECT and arms the
                        // connect timer; if this throws, recvCachedData is never created.
                        createClientSelectionKeyAndConnect(remoteAddress, mSelector);
                        
                        recvCachedData = new RecvCachedData(remoteAddress);
                    } catch (IOException e) {
                        mLog.error("createClientSelectionKey exception error = " + e.toString() + ", cause = "+ e.getCause());
                        e.printStackTrace();
                        // Clearing the socket reference undoes the once-only guard so a later init
                        // can try again.
                        mSocketChannel = null;
                        bInited = false;
                    }
                } else {
                    mSocketChannel = null;
                    bInited = false;
                }
           }
        }
        return bInited;
    }
    
    //用于被动连接
    boolean init(P2pTransferHandler threadHandler, SocketChannel describedChannel,DirectChannelListener channelListener) {

        // Passive setup around a socket accepted elsewhere; no station ids are required because
        // they arrive in the peer's authentication packet. The socket is registered for OP_READ
        // straight away so that packet is read as soon as it arrives.
        boolean bInited = true;

        if (  (null == threadHandler) || (mRemotePort == 0)
            ||(channelListener == null) || (describedChannel == null) 
            || (!checkIpFormat(mRemoteIp)) ) {
            
            bInited = false;
        } else {
            if (mSocketChannel == null) {
                mLog.debug("init");
                
                mSelector = threadHandler.getSelector();
                mThreadHandler = threadHandler;
                mPassiveChannelListener = channelListener;
                mSocketChannel = describedChannel;
                
                InetSocketAddress remoteAddress = new InetSocketAddress(mRemoteIp, mRemotePort);

                recvCachedData = new RecvCachedData(remoteAddress);
                setSocketOption(mSocketChannel.socket());
                
                registerSelector();
            }
        }
        return bInited;
    }

    //关闭频道前需要先取消SelectionKEY,再close Channl
    void uninit() {
        // Nothing is reported to any listener and the send queue is left as it is.
        if((mSocketChannel != null) && (mSelector != null)){
            SelectionKey key = mSocketChannel.keyFor(mSelector);
            if(key != null){
                key.cancel();
            }
            
            try {
                mSocketChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Used when no connect completion arrived in time: the key is cancelled so the selector stops
     * reporting the connect, the socket stays open, and the creator gets code 4, the same code as
     * a failed connect.
     */
    void handleConnectTimeout(){
        if((mSocketChannel != null) && (mSelector != null)){
            SelectionKey key = mSocketChannel.keyFor(mSelector);
            if(key != null){
                key.cancel();
            }
        }
        
        notifyP2pDerictChannelCreatedFailed(4);
    }
    
    /**
     * Returns 3 for null or empty data, 1 when longer than mSendDataMaxLength, 2 when the queue is
     * full, 4 with no socket, and 0 when queued; 0 only means queued, and the real outcome comes
     * later through onAdhocChannelSendResult with the given signObject.
     */
    @Override
    public int doSend(byte[] sendData,Object signObject) {
        
        int nResult = 0;
        
        if((sendData == null) || (sendData.length == 0)){
            nResult = 3;
            
        } else if (sendData.length > mSendDataMaxLength) {
            nResult = 1;
            
        } else {
            synchronized(mSendDataQueue){
                // The check uses greater-than, so with 20 nodes queued one more is accepted and
                // the queue reaches 21; at 21 the call returns 2.
                if(mSendDataQueue.size() > MAX_SEND_DATA_QUEUE_LENGTH){
                    
                    nResult = 2;
                    
                } else if ((mSocketChannel == null) || (mSendDataQueue == null)) {
                    
                    nResult = 4;
                    
                } else {
                    
                    // Each payload is framed with command id 4002 and its own length as the body
                    // length.
                    ICommandHeader header = new GroupCommandHeader(
                            4002, sendData.length);
                    
                    mSendDataQueue.addLast(new SendDataQueueNode(header,
                                                                 ByteBuffer.wrap(sendData),
                                                                 signObject));
                    // Arming OP_WRITE makes the selector report writability so doWrite drains the
                    // queue.
                    setSpecifiedOperation(SelectionKey.OP_WRITE);
                }
            }
        }
        return nResult;
    }
    
    /**
     * Only arms OP_READ and always returns true; since delivering a message and passive
     * authentication both clear OP_READ again, the owner calls this once per message it wants.
     */
    @Override
    public boolean doRecv() {
        boolean bSuccess = true;
        
        synchronized(mSendDataQueue){
            setSpecifiedOperation(SelectionKey.OP_READ);
        }
        
        return bSuccess;
    }
   
    @Override
    public String getRemoteStationId() {
        return mRemoteStationId;
    }
    
    @Override
    public String getRemoteUserName() {
        return mRemoteUserName;
    }

    @Override
    public IAdhocNetworkChannelInterface.IAdhocChannelListener getChannelListener() {
        return mChannelListener;
    }
    
    /**
     * A null listener is refused with false and leaves any current listener in place.
     */
    @Override
    public boolean registerListener(IAdhocChannelListener bufferListener) {
        boolean bSuccessed = true;
        
        if( bufferListener == null ) {
            bSuccessed = false;
        }else {
            synchronized(mObject4ChannelListener){
                mChannelListener = bufferListener;
                bSuccessed = true;
            }
        }
        
        return bSuccessed;
    }
    
    /**
     * After this, send results, received data and failures are dropped instead of reported.
     */
    @Override
    public void unregisterListener() {
        synchronized(mObject4ChannelListener){
            mChannelListener = null;
        }
    }
    
    /**
     * The channel must be non-blocking before register, or the selector rejects it; this object is
     * attached to the key. Any failure only yields false.
     */
    private boolean registerSelector() {
        boolean bSuccessed = true;
        
        if ((mSocketChannel == null) || (mSelector == null)) {
            bSuccessed = false;
        } else {
            try {
                mSocketChannel.configureBlocking(false);               
                mSocketChannel.register(mSelector, SelectionKey.OP_READ, this);
            } catch (IOException e) {
                e.printStackTrace();
                bSuccessed = false;
            }
        }
        return bSuccessed;
    }

    /**
     * Binds to the local address from TelvoDorUtility with port 0, so the system picks the local
     * port; connect on a non-blocking socket usually returns before the handshake ends, hence
     * OP_CONNECT and the timer.
     */
    private void createClientSelectionKeyAndConnect(InetSocketAddress remoteAddress, Selector selector)
            throws IOException {
        
        mLog.debug("createClientSelectionKey");
        mSocketChannel = SocketChannel.open();
        mSocketChannel.configureBlocking(false);
        mSocketChannel.socket().bind(TelvoDorUtility.getBindAddress(0));
        mSocketChannel.connect(remoteAddress);
        mSocketChannel.register(selector, SelectionKey.OP_CONNECT, this);
        
        // doConnect stops this timer as its first step.
        startConnectTimer();
    }
    
    private void startConnectTimer(){
        if(mThreadHandler != null){
            mThreadHandler.startConnectTimer(this);
        }
    }
    
    private void stopConnectTimer(){
        if(mThreadHandler != null){
            mThreadHandler.stopConnectTimer(this);
        }
    }
    
    /**
     * Runs on read readiness as a two-phase state machine kept in recvCachedData: while no header
     * is decoded it fills a buffer of the factory's header length, and once full decodes it and
     * moves straight to the body in the same call. A later call with a decoded header goes to the
     * body directly. Failure codes passed on are 5 for decode or read errors, 6 when the socket is
     * not connected and 7 when nothing was read into a fresh header buffer.
     */
    void doRead() {

        if (mSocketChannel != null) {
            
            synchronized(mSendDataQueue){
                
                if (mSocketChannel.isConnected() && mSocketChannel.socket().isConnected()) {
                    if (recvCachedData.getCommandHeader() == null) { // 接收命令头
                        
                        mLog.debug("接收命令头");
    
                        // A header cut off by a previous read is resumed from its saved buffer;
                        // otherwise a new buffer sized to the header length is made.
                        ByteBuffer currRecvBuffer = recvCachedData.getHeaderBuffer();
                        
                        if (currRecvBuffer == null) {
                            currRecvBuffer = ByteBuffer.allocate(mCommandHeaderFactory.getHeaderLength());
                            ((Buffer) currRecvBuffer).limit(mCommandHeaderFactory.getHeaderLength());
                        }
        
                        boolean retReadHeader = readToBuffer(mSocketChannel, currRecvBuffer);
    
                        // readToBuffer is true only if this read got at least one byte.
                        if (retReadHeader && !currRecvBuffer.hasRemaining()) {// 等于0
                            ((Buffer) currRecvBuffer).flip();
                            recvCachedData.setCmd(mCommandHeaderFactory.createCommandHeader());
                            boolean ret = recvCachedData.decodeCommandHeader(currRecvBuffer);
                            if (ret) {
                                processRecvCmdBody();
                            } else {
                                mLog.error("parse cmd header failed");
                                handleP2pChannelFailed(5);
                            }
                        } else {
                            // Position 0 can only happen with a freshly allocated buffer, so zero
                            // bytes, end of stream or a read error before any header byte are all
                            // reported as the remote closing, code 7.
                            if (currRecvBuffer.position() == 0) {
                                mLog.debug("recv 0 byte， remote close the connection");
                                handleP2pChannelFailed(7);
                            } else if (retReadHeader) {
                                mLog.error("接收不完整包头, 接收长度： " + currRecvBuffer.remaining());
                                // Saves the partial header, e.g. with an 8-byte header length a
                                // first read of 3 bytes is kept at position 3 and the next call
                                // needs the other 5.
                                recvCachedData.setHeaderBuffer(currRecvBuffer);
                                processRecvUncompletedCmd();
                            } else {
                                mLog.error("接收包头失败");
                                assert(false);
                                handleP2pChannelFailed(5);                                
                            } 
                        }
                    } else {
                        mLog.debug("继续读取命令");
                        processRecvCmdBody();
                    }
                } else {
                    mLog.error("read connection is closed");
                    handleP2pChannelFailed(6);
                }
            }
        }
    }
    /**
     * Resets the receive state before stopping reads so a later doRecv starts with a new header;
     * notifyP2pChannelFailed also fails every queued send with code 2.
     */
    private void handleP2pChannelFailed(int code){
        recvCachedData.resetCachedData();
        cancelSpecifiedOperation(SelectionKey.OP_READ);
        notifyP2pChannelFailed(code);
    }
    
    /**
     * ORs the bit into the current interest set, e.g. OP_READ (1) plus OP_WRITE (4) gives 5; a
     * missing, invalid or cancelled key is ignored and nothing is thrown. mSocketChannel must
     * already be set.
     */
    private void setSpecifiedOperation(int operation){
        SelectionKey selectionKey = mSocketChannel.keyFor(mSelector);
        if (selectionKey != null && selectionKey.isValid() ) {
            int oldOpsSet = selectionKey.interestOps();
            int newOpsSet = oldOpsSet | operation;
            try{
                selectionKey.interestOps(newOpsSet);
            } catch(IllegalArgumentException e){
                mLog.error("setSpecifiedOperation " + e.toString() + e.getCause());
            } catch (CancelledKeyException e){
                mLog.error("setSpecifiedOperation " + e.toString() + e.getCause());
            }
        }
    }
    /**
     * Clears only the given bit, e.g. 5 & ~4 leaves OP_READ (1); same rules as
     * setSpecifiedOperation.
     */
    private void cancelSpecifiedOperation(int operation){
        SelectionKey selectionKey = mSocketChannel.keyFor(mSelector);
        
        if (selectionKey != null && selectionKey.isValid() ) {
            int oldOpsSet = selectionKey.interestOps();
            int newOpsSet = oldOpsSet & (~operation);
            
            try{
                selectionKey.interestOps(newOpsSet);
            } catch(IllegalArgumentException e){
                mLog.error("cancelSpecifiedOperation " + e.toString() + e.getCause());
            } catch (CancelledKeyException e){
                mLog.error("cancelSpecifiedOperation " + e.toString() + e.getCause());
            }
        }
    }
    
    /**
     * Only counts another partial read; the bytes stay in recvCachedData for the next call.
     */
    private void processRecvUncompletedCmd() {
        recvCachedData.addRecvTime();
    }

    /**
     * A body longer than mSendDataMaxLength fails the channel with code 5 before any buffer is
     * made; a positive length gets a body buffer once, kept across calls, and a zero length ends
     * the command without delivering anything.
     */
    private void processRecvCmdBody() {
        mLog.debug("processRecvCmdBody");

        ICommandHeader cmd = recvCachedData.getCommandHeader();
        int bodyLen = cmd.getBodyLen();

        if (bodyLen > mSendDataMaxLength) {
            mLog.warn("processRecvCmdBody bodyLen too big!!! =" + bodyLen);
            handleP2pChannelFailed(5); 
        } else if (bodyLen > 0) {
            if (recvCachedData.getCachedBuffer() == null) {
                recvCachedData.initCachedBuffer();
            }
            processCmdBody();
        } else {
            processNoCmdBody();
        }
    }

    /**
     * Each call reads what is available into the cached body buffer; readLen is -1 on end of
     * stream or an I/O error. A complete body is delivered as data or, while mIsAuthenticating,
     * parsed as authentication, and the receive state is then reset for the next header.
     */
    private void processCmdBody() {
        mLog.debug("processCmdBody");

        ByteBuffer bodyBuffer = recvCachedData.getCachedBuffer(); 
        assert(bodyBuffer != null);
        int readLen = readCountToBuffer(mSocketChannel, bodyBuffer);
        boolean retReadBody = readLen > 0;

        if (retReadBody && !bodyBuffer.hasRemaining()) {// 接收完毕
            mLog.info("recv completed command");

            ((Buffer) bodyBuffer).flip();
            // The flag is cleared after the first complete body whatever the parse result, so only
            // one authentication packet is ever interpreted.
            if(!mIsAuthenticating){
                notifyP2pChannelRecvData(bodyBuffer.array());
            } else {
                processAuthenticationPacket(bodyBuffer.array());
                mIsAuthenticating = false;
            }

            recvCachedData.resetCachedData();

        } else if (readLen < 0 || (!retReadBody && bodyBuffer.position() != 0)) {
            // Reached on end of stream or an error, or when a read returns nothing after part of
            // the body has arrived; a read of 0 with an empty body buffer instead counts as
            // incomplete. E.g. a 100-byte body read as 60 then 40 completes on the second call,
            // while 60 then 0 fails here with code 5.
            mLog.error("recv cmd failed");
            recvCachedData.resetCachedData();
            cancelSpecifiedOperation(SelectionKey.OP_READ);
            
            notifyP2pChannelFailed(5);  
        } else {
            //包数据不完整
            processRecvUncompletedCmd();
        }
    }
    
    /**
     * Takes the peer's station id, user name (or "unknown name" when absent) and send limit; the
     * adopted limit then governs both doSend and incoming body checks. On a parse error the socket
     * is closed through uninit without notifying any listener.
     */
    private void processAuthenticationPacket(byte[] data){
        ICommandHeader cmdHeader = recvCachedData.getCommandHeader();
        assert cmdHeader.getCommandID() == 4001;
        
        CMsgChannelAuthentication msgChannelAuthentication;
        try {
            msgChannelAuthentication = CMsgChannelAuthentication.parseFrom(data);
            mRemoteStationId = msgChannelAuthentication.getStationId();
            if(msgChannelAuthentication.hasUserName()){
                mRemoteUserName = msgChannelAuthentication.getUserName();
            } else {
                mRemoteUserName = "unknown name";
            }
            mSendDataMaxLength = msgChannelAuthentication.getSendLengthLimit();
            
            mLog.debug("processAuthenticationPacket, remote station id is " + mRemoteStationId
                      +"remote user name is " + mRemoteUserName);
            
            // This also clears OP_READ, so data is read only after the owner calls doRecv.
            notifyPassiveChannelAuthSuccess();
        } catch (InvalidProtocolBufferException e) {
            uninit();
            e.printStackTrace();
        }
    }

    /**
     * A header with no body only resets the receive state; nothing is delivered, OP_READ stays
     * armed and mIsAuthenticating is untouched.
     */
    private void processNoCmdBody() {

        mLog.debug("processNoCmdBody");
        recvCachedData.resetCachedData();
    }

    /**
     * Returns true only when at least one byte was read; 0, end of stream (-1) and an IOException
     * all give false, so callers look at the buffer's position to tell these apart.
     */
    private boolean readToBuffer(SocketChannel sc, ByteBuffer buffer) {
        boolean bRead = false;

        if (buffer != null) {
            try {
                int nReadLen = sc.read(buffer);

                if (nReadLen > 0) {
                    bRead = true;
                }
            } catch (IOException e) {
                mLog.error("readToBuffer exception error=" + e.toString()+ ", cause=" + e.getCause());
                e.printStackTrace();
            }
        }
        return bRead;
    }

    // 返回读取字节数,远端关闭或异常时返回-1
    private int readCountToBuffer(SocketChannel sc, ByteBuffer buffer) {
        // Unlike readToBuffer, the raw count is kept so processCmdBody can separate 0 from -1.
        try {
            return sc.read(buffer);
        } catch (IOException e) {
            mLog.error("readCountToBuffer exception error=" + e.toString() + ", cause=" + e.getCause());
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Called on write readiness; writes at most the head node per call. A partial write returns
     * with the node still first and OP_WRITE still set, so the next readiness resumes it, and
     * OP_WRITE is cleared once the queue is empty.
     */
    void doWrite() {

        if (mSocketChannel != null && mSendDataQueue != null) {
            synchronized(mSendDataQueue){
                SelectionKey selectionKey = mSocketChannel.keyFor(mSelector);
                if (selectionKey != null && selectionKey.isValid()) {

                    SocketChannel sc = (SocketChannel) selectionKey.channel();

                    if (!mSendDataQueue.isEmpty()) {
                        SendDataQueueNode queueNode = mSendDataQueue.getFirst();
                        if (sc.isConnected() && sc.socket().isConnected()) {
                            boolean bWriteSuccess = true;
                            try {
                                if (!sendCommand(sc, queueNode)) {
                                    bWriteSuccess = false;
                                }
                            } catch (IOException e) {
                                // An IOException drops the head node, reports code 1 for it and
                                // returns; OP_WRITE stays set, so the next call writes the
                                // following node or clears the bit if none remain.
                                mLog.error("write exception ："+ e.toString() + e.getCause());
                                // 由于数据发送失败，直接将待发送的数据丢弃
                                mSendDataQueue.remove();
                                notifyP2pChannelSendFailed(1, queueNode.getSignObject());                         
                                e.printStackTrace();
                                return;
                            }
                            if(bWriteSuccess){
                                mLog.debug("send cmd success");
                                // Removed only after a complete write, so the sign object reported
                                // matches what was sent.
                                mSendDataQueue.remove();
                               
                                // 向上层上报发送成功事件
                                notifyP2pChannelSendSuccess(queueNode.getSignObject());
                            } else {
                                mLog.error("未发送完全,等待下次继续发送");
                                return;
                            }
                        } else {
                            // A disconnected socket stops writing, and notifyP2pChannelFailed
                            // reports every queued node with code 2 before code 6 on the channel.
                            mLog.error("write connection is closed");
                            
                            cancelSpecifiedOperation(SelectionKey.OP_WRITE);
                            
                            notifyP2pChannelFailed(6);
                        }
                    }
                    if(mSendDataQueue.isEmpty()){
                        cancelSpecifiedOperation(SelectionKey.OP_WRITE);
                    }
                }
            }
        }
    }
    
    /**
     * The header is encoded only if the node has no header buffer yet, so a retry continues from
     * it; the body is written only after the header is fully out. Returns true only when neither
     * header nor body has bytes left, with one write attempt per buffer per call.
     */
    private boolean sendCommand(SocketChannel sc, SendDataQueueNode queueNode) throws IOException{
        boolean bRet = false;
        
        ByteBuffer header = queueNode.getHeaderBuffer();
        if (header == null) {
            header = queueNode.encodeHeader();
        }

        sc.write(header);

        if (!queueNode.isHeaderRemaining()) {
            ByteBuffer body = queueNode.getData();
            sc.write(body);

            if (!queueNode.isBodyRemaining()) {
                bRet = true;
            }
        }
        
        return bRet;
    }

    /**
     * Called when the connect step is ready: the timer is stopped first so it cannot also report,
     * finishConnect completes the handshake, and both a false return and an IOException are
     * reported as code 4.
     */
    void doConnect() {
        
        stopConnectTimer();
        
        if (mSocketChannel != null) {
            try {
                if(!mSocketChannel.finishConnect()){
                    mLog.error("connect失败1");
                    notifyP2pDerictChannelCreatedFailed(4);
                    return ;
                }
                setSocketOption(mSocketChannel.socket());
            } catch (IOException e) {
                mLog.error("connect失败2 " + e.toString());
                
                // 抛出连接失败通知
                notifyP2pDerictChannelCreatedFailed(4);
                e.printStackTrace();
                return ;
            }
            
            // Connect interest is dropped so the selector stops reporting it; reading is not armed
            // here and waits for doRecv.
            cancelSpecifiedOperation(SelectionKey.OP_CONNECT);
            
            // Queued before the success callback, so the authentication packet is ahead of
            // anything the creator sends from that callback.
            sendAuthenticationPacket();
            
            notifyP2pDerictChannelCreatedSuccess();
        }
    }
    
    /**
     * doSend compares with greater-than, so up to 21 nodes can be queued.
     */
    private static final int MAX_SEND_DATA_QUEUE_LENGTH = 20;
    
    /**
     * Frames the local station id, user name and send limit as command 4001 and queues it with a
     * null sign object, bypassing doSend's checks; its send result is consumed by the
     * mIsAuthenticating branch of the notify methods instead of reaching the listener.
     */
    private void sendAuthenticationPacket(){
        synchronized (mSendDataQueue) {
            CMsgChannelAuthentication.Builder msgBuilder = CMsgChannelAuthentication.newBuilder();
            msgBuilder.setStationId(mLocalStationId);
            msgBuilder.setUserName(mLocalUserName);
            msgBuilder.setSendLengthLimit(mSendDataMaxLength);
            CMsgChannelAuthentication msgData = msgBuilder.build();
            
            ICommandHeader header = new GroupCommandHeader(
                    4001, msgData.getSerializedSize());

            mSendDataQueue.addLast(new SendDataQueueNode(header,
                    ByteBuffer.wrap(msgData.toByteArray()), null));
            setSpecifiedOperation(SelectionKey.OP_WRITE);
        }
    }

    /**
     * TCP_NODELAY sends small commands without Nagle batching, and SO_LINGER of 2 seconds lets
     * close wait up to that long for unsent data; failures are only logged.
     */
    private void setSocketOption(Socket socket){
        try {
            socket.setTcpNoDelay(true);
            socket.setSoLinger(true, 2);
        } catch (Exception e) {
            e.printStackTrace();
            mLog.error("setTcpNoDelay error="+e.toString());
        }
        mLog.info("setSocketOption socket="+socket.toString());
    }

    /**
     * Reading is paused so the new owner decides when to read, via doRecv.
     */
    void notifyPassiveChannelAuthSuccess() {
        mLog.debug("notifyPassiveChannelAuthSuccess");
        cancelSpecifiedOperation(SelectionKey.OP_READ);
        if (mPassiveChannelListener != null) {
            mPassiveChannelListener.onSuccess(mRemoteStationId, this);
        }
    }

    /**
     * Code 4 is used for both a failed and a timed-out connect.
     */
    void notifyP2pDerictChannelCreatedFailed(int errorCode) {
        if(mCreateListener != null){
            mCreateListener.onCreateAdhocChannelFailed(errorCode);
        }
    }
    
    void notifyP2pDerictChannelCreatedSuccess() {
        if(mCreateListener != null){
            mCreateListener.onCreateAdhocChannelSuccess(this);
        }
    }

    /**
     * While mIsAuthenticating is true the result is dropped and the flag cleared, which keeps the
     * authentication packet's result hidden; otherwise it goes to the listener under its lock.
     */
    void notifyP2pChannelSendFailed(int errorCode,Object signObject) {
        // 忽略authentication包的发送
        if(!mIsAuthenticating){
            synchronized (mObject4ChannelListener) {
                if (mChannelListener != null) {
                    mChannelListener.onAdhocChannelSendResult(errorCode,signObject);
                }
            }
        } else {
            mIsAuthenticating = false;
        }
    }
    
    /**
     * Reports each queued node in order and then empties the queue; callers already holding the
     * queue's monitor re-enter it on the same thread.
     */
    private void notifyAllSendFailed(int errorCode){
        synchronized(mSendDataQueue){
            for(SendDataQueueNode sendNode : mSendDataQueue){
                notifyP2pChannelSendFailed(errorCode,sendNode.getSignObject());
            }
            mSendDataQueue.clear();
        }
    }

    /**
     * Success is reported as code 0, with the same swallowing rule as notifyP2pChannelSendFailed.
     */
    void notifyP2pChannelSendSuccess(Object signObject) {
        
        // 忽略authentication包的发送
        if(!mIsAuthenticating){
            synchronized (mObject4ChannelListener) {
                if (mChannelListener != null) {
                    mChannelListener.onAdhocChannelSendResult(
                            0,signObject);
                }
            }
        } else {
            mIsAuthenticating = false;
        }
        
    }

    /**
     * Pending sends are failed with code 2 before the listener hears the channel failure code.
     */
    private void notifyP2pChannelFailed(int errorCode) { 
        notifyAllSendFailed(2);
        synchronized (mObject4ChannelListener) {
            if (mChannelListener != null) {
                mChannelListener.onAdhocChannelFailed(errorCode);
            }
        }
    }

    /**
     * OP_READ is cleared before the callback, so one message is delivered per doRecv and the
     * listener may re-arm reading from within it.
     */
    private void notifyP2pChannelRecvData(byte[] data) {
        cancelSpecifiedOperation(SelectionKey.OP_READ);
        synchronized (mObject4ChannelListener) {
            if (mChannelListener != null) {
                mChannelListener.onAdhocChannelRecvResult(data);
            }
        }
    }
    
    private boolean checkIpFormat(String ip){
        boolean bFormatIip = false;
        if(ip != null){
            String regularExpression = new String("([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3})");
            if(ip.matches(regularExpression)){
                bFormatIip = true;
            }
        }
        
        return bFormatIip;
    }
}
