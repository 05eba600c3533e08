// Stand-in for the platform's notification list transfer objects: the records a notification list query found.
package za.co.sb.platform.to.notification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

public class NotificationListTO<T extends Serializable> implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<T> list = new ArrayList<T>();

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
