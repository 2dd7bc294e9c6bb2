/*
 * Interface through which decoded packets expose the sequence number read from their payload.
 */
package simple_client.paket.model.game;

public interface SequencedPacket {

	int getSequence();
}
