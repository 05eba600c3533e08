/*
 * Gives EntityListCache its server access through the global flow controller: the customer context
 * id, or null when no customer context is set, and role entity lists requested under the name
 * RoleEntities and cast to DomainKeyValueListTO.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import za.co.sb.admin.to.role.DomainKeyValueListTO;
import za.co.sb.admin.to.role.DomainKeyValueQueryTO;
import za.co.sb.core.client.components.navigation.FlowFactory;

public class EntityListCacheHelper extends EntityListCacheHelperAbstract {

    @Override
    public Long getCustomerContext() {
        if (FlowFactory.getInstance().getFlowController().getCustomerContext() != null) {
            return FlowFactory.getInstance().getFlowController().getCustomerContext().getContextId();
        }

        return null;
    }

    @Override
    public DomainKeyValueListTO getRoleEntities(DomainKeyValueQueryTO domainKeyValueQueryTO) {
        return (DomainKeyValueListTO) FlowFactory.getInstance().getFlowController().getTO("RoleEntities", domainKeyValueQueryTO);
    }
}
