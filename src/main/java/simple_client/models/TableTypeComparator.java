/*
 * Orders table types by ascending minimum stake, subtracting the two stakes and narrowing the long
 * difference to int.
 */
package simple_client.models;

import java.util.Comparator;

final class TableTypeComparator implements Comparator {
    TableTypeComparator() {
    }

    public int compare(Object first, Object second) {
        return this.compareByStake((TableType) first, (TableType) second);
    }

    public int compareByStake(TableType first, TableType second) {
        return (int) (first.getMinStake() - second.getMinStake());
    }
}
