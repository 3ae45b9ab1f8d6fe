/*
 * Callback that hands over a P2pDirectChannel together with its remote station id.
 */
package telvodor.p2ptransfer;

interface DirectChannelListener {

    public void onSuccess(String remoteStationId, P2pDirectChannel channel);
}
