/*
 * Names the account fields an export can carry, each with a label key, a column width and the way
 * its value is read from a CustomerUserAccountTO. Declaration order is the column order that an
 * EnumSet of these gives.
 */
package za.co.sb.admin.client.customer.useraccount.export;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.admin.to.customerrole.CustomerRoleTO;
import za.co.sb.admin.to.customeruseraccount.CustomerUserAccountTO;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * A field of a user account that an export can write: its heading's label key, its width in a
 * fixed-width file and its value.
 */
public enum ExportField {
    USER_ID("INIuserId", 15),
    NAME("INIname", 40),
    ROLES("INIroles", 80),
    STATUS("INIstatus", 20);

    private final String labelKey;
    private final int length;

    ExportField(String labelKey, int length) {
        this.labelKey = labelKey;
        this.length = length;
    }

    public String getLabel() {
        // The label is looked up through the Internationalizer on each call rather than stored.
        return Internationalizer.getInstance().retrieveValue(labelKey);
    }

    public int getLength() {
        return length;
    }

    public String valueOf(CustomerUserAccountTO account) {
        switch (this) {
        case USER_ID:
            return account.getPerson().getUserName();
        case NAME:
            return account.getPerson().getFullName();
        case ROLES:
            List<String> names = new ArrayList<String>();
            // Role names are joined with "; ", so roles Admin and Viewer give "Admin; Viewer", and
            // an account with no roles gives an empty string.
            for (CustomerRoleTO role : account.getRoles().getList()) {
                names.add(role.getRoleName());
            }
            return String.join("; ", names);
        default:
            // STATUS falls to the default branch, which turns the account's action into its status
            // text.
            return Internationalizer.getInstance().retreiveEntityStatus(account.getAction());
        }
    }
}
