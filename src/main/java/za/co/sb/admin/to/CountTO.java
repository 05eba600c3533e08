/*
 * Wraps a single int count: the no-argument constructor leaves it at 0, the other constructor sets
 * it at creation, and the setter can change it later.
 */
package za.co.sb.admin.to;

import za.co.sb.core.to.TransferObject;

/**
 * A number of records that the server counted.
 */
public class CountTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private int count;

    public CountTO() {
    }

    public CountTO(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
