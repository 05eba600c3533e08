/*
 * Declares what EntityListCache needs from outside: an optional customer context id and a way to
 * query role entities.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import za.co.sb.admin.to.role.DomainKeyValueListTO;
import za.co.sb.admin.to.role.DomainKeyValueQueryTO;

public abstract class EntityListCacheHelperAbstract {

    public abstract Long getCustomerContext();

    public abstract DomainKeyValueListTO getRoleEntities(DomainKeyValueQueryTO domainKeyValueQueryTO);
}
