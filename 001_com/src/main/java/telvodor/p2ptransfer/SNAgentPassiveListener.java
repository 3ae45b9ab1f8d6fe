package telvodor.p2ptransfer;

/**
 * Callback for a connection started by another device; the channel id passed in identifies that
 * connection in later calls.
 */
interface SNAgentPassiveListener {
/**
 * void on passive connection (from other device)
 * 	station id: id of the device who request to communicate with us
 * 	user name: the user name of the station
 *  channel id: identify the connection
 */
	public void onPassiveConnection(final String  stationId, 
					final String userName, 
					final int channelId, 
					final byte[] protocolPefix);
}
