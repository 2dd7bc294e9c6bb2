/*
 * Describes a shoot-out table: the base stake fields plus a level, a bonus pool and an entry fee,
 * with the game type fixed to SHOOT_OUT.
 */
package simple_client.models;

public class ShootOutTableType extends TableType {
    final byte level;
    final long bonusPool;
    final long entryFee;

    public ShootOutTableType(short id, long stake, long maxStake, long minStake, long bonusPool, long entryFee, byte level) {
        super(id, stake, maxStake, minStake, GameType.SHOOT_OUT);
        this.level = level;
        this.bonusPool = bonusPool;
        this.entryFee = entryFee;
    }
}
