/*
 * Orders role DAP metadata records by the translated label of their DAP entity, worked out through
 * the role helper and lookup given at construction; both labels are worked out again on every
 * comparison.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.util.Comparator;

import za.co.sb.admin.to.role.RoleDapMetaTO;

public class DapMetaTOComparator implements Comparator<RoleDapMetaTO> {

    RoleHelperAbstract.I18NLookup lookup;
    RoleHelperAbstract roleHelper;

    public DapMetaTOComparator(RoleHelperAbstract.I18NLookup lookup, RoleHelperAbstract roleHelper) {
        this.lookup = lookup;
        this.roleHelper = roleHelper;
    }

    @Override
    public int compare(RoleDapMetaTO roleDapMetaTO1, RoleDapMetaTO roleDapMetaTO2) {
        return roleHelper.i18nEntity(roleDapMetaTO1.getDapEntity(), lookup).compareTo(roleHelper.i18nEntity(roleDapMetaTO2.getDapEntity(), lookup));
    }
}
