/*
 * Orders FAP meta objects by their translated entity name, then by translated action name when the
 * entities tie, so sorting follows the text users see rather than the raw keys.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.util.Comparator;

import za.co.sb.admin.to.role.RoleFapMetaTO;

/**
 * A class for sorting roleFapMetaTO by Entity and Action
 */
public class FapMetaTOComparator implements Comparator<RoleFapMetaTO>
{
    RoleHelperAbstract.I18NLookup lookup;
    RoleHelperAbstract roleHelper;

    public FapMetaTOComparator(RoleHelperAbstract.I18NLookup lookup, RoleHelperAbstract roleHelper)
    {
        this.lookup = lookup;
        this.roleHelper = roleHelper;
    }

    /**
     * @param roleFapMetaTO1    RoleFapMetaTO
     * @param roleFapMetaTO2    RoleFapMetaTO
     * @return int
     */
    @Override
    public int compare(RoleFapMetaTO roleFapMetaTO1, RoleFapMetaTO roleFapMetaTO2)
    {
        // Each helper call is made again on every comparison; with RoleHelper, each one is an
        // Internationalizer lookup of "gINI" + lookup value + key. The comparison is
        // case-sensitive String order.
        int compare = roleHelper.i18nEntity(roleFapMetaTO1.getEntity(), lookup).compareTo(roleHelper.i18nEntity(roleFapMetaTO2.getEntity(), lookup));
        if(compare == 0)
        {
            compare = roleHelper.i18nAction(roleFapMetaTO1.getAction(), lookup).compareTo(roleHelper.i18nAction(roleFapMetaTO2.getAction(), lookup));
        }
        return compare;
    }
}
