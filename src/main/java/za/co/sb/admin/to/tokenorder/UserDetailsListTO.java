/*
 * Wraps a list of user details that starts empty, and addUserDetail appends to whichever list is
 * current.
 */
package za.co.sb.admin.to.tokenorder;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Users of the customer as token orders show them: those who may be put on an order, its
 * designated persons, or an order's users.
 */
public class UserDetailsListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<UserDetailTO> userDetails = new ArrayList<UserDetailTO>();

    public List<UserDetailTO> getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(List<UserDetailTO> userDetails) {
        this.userDetails = userDetails;
    }

    /**
     * Appends to the held list. After setUserDetails(null) this throws NullPointerException, and a
     * list that cannot grow throws UnsupportedOperationException.
     */
    public void addUserDetail(UserDetailTO userDetail) {
        userDetails.add(userDetail);
    }
}
