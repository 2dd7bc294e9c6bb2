/*
 * A mutable holder for the settings of one table; every field starts null or zero and is stored
 * exactly as given by its setter, with no validation or synchronization.
 */
package simple_client.models;

public class TableSettings {
    private TableSize size;
    private byte unitCode;
    private TableSpeed speed;
    private int count;
    private long timestamp;
    /**
     * Holds a reference to a TableType, which may be a subclass such as a shoot-out or sit-and-go
     * type.
     */
    private TableType tableType;
    private short tableId;

    public short getTableId() {
        return this.tableId;
    }

    public void setTableId(short tableId) {
        this.tableId = tableId;
    }

    public TableSize getSize() {
        return this.size;
    }

    public byte getUnitCode() {
        return this.unitCode;
    }

    public TableSpeed getSpeed() {
        return this.speed;
    }

    public int getCount() {
        return this.count;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public TableType getTableType() {
        return this.tableType;
    }

    public void setSize(TableSize size) {
        this.size = size;
    }

    public void setUnitCode(byte unitCode) {
        this.unitCode = unitCode;
    }

    public void setSpeed(TableSpeed speed) {
        this.speed = speed;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTableType(TableType tableType) {
        this.tableType = tableType;
    }

    /**
     * Only size, unit code and speed appear; count, timestamp, table type and table id are left
     * out.
     */
    public String toString() {
        return "t size=" + this.size + " uc=" + this.unitCode + " ts=" + this.speed + "|";
    }
}
