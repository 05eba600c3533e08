package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.util.Comparator;

import za.co.sb.admin.to.role.RoleFapMetaTO;

/**
 * Role Fap meta to comparator
 *
 */
public class RoleFapMetaTOComparator implements Comparator<RoleFapMetaTO>
{
    private RoleHelperAbstract roleHelper;
    private RoleHelperAbstract.I18NLookup lookup;

    /**
     * The helper comes first here, the reverse of FapMetaTOComparator's constructor.
     */
    public RoleFapMetaTOComparator(RoleHelperAbstract roleHelper, RoleHelperAbstract.I18NLookup lookup)
    {
        this.roleHelper = roleHelper;
        this.lookup = lookup;
    }

    /**
     * @param o1    RoleFapMetaTO
     * @param o2    RoleFapMetaTO
     * @return int
     */
    @Override
    public int compare(RoleFapMetaTO o1, RoleFapMetaTO o2)
    {
        // Get comparison on MODULE
        int result = roleHelper.i18nModule(o1.getModule(), lookup).compareTo(roleHelper.i18nModule(o2.getModule(), lookup));

        // The sort key is module, then entity, then action, each compared on translated text. The
        // order therefore changes with the lookup's language, and string comparison is
        // case-sensitive.
        if (result == 0)
        {
            // Get comparison on ENTITY
            result = roleHelper.i18nEntity(o1.getEntity(), lookup).compareTo(roleHelper.i18nEntity(o2.getEntity(), lookup));

            if (result == 0)
            {
                // Get comparison on ACTION
                result = roleHelper.i18nAction(o1.getAction(), lookup).compareTo(roleHelper.i18nAction(o2.getAction(), lookup));
            }
        }
        return result;
    }
}
