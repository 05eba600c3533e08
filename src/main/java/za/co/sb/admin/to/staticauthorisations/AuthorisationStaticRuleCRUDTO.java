/*
 * Bundles a whole save for one customer: the customer key, the full list of rules to keep, and the
 * list of entity-action links, with both lists starting empty. It extends AbstractCRUDTO and holds
 * no logic; the caller that builds it fills the two lists through their live getters.
 */
package za.co.sb.admin.to.staticauthorisations;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * A save of a customer's rules: every rule it keeps and every entity-action's link.
 */
public class AuthorisationStaticRuleCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    /**
     * A primitive, so an unset customer key reads 0.
     */
    private long customerKey;
    private List<AuthorisationPredefinedRulesCRUDTO> listOfAuthorisationPredefinedRulesCRUDTO = new ArrayList<AuthorisationPredefinedRulesCRUDTO>();
    /**
     * The element type is LinkedAuthorisableStaticRuleCRUDTO, while the field and its accessors
     * say LinkedAuthorisation; callers must use the accessor names as they stand.
     */
    private List<LinkedAuthorisableStaticRuleCRUDTO> listOfLinkedAuthorisationStaticRuleCRUDTO = new ArrayList<LinkedAuthorisableStaticRuleCRUDTO>();

    public long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(long customerKey) {
        this.customerKey = customerKey;
    }

    public List<AuthorisationPredefinedRulesCRUDTO> getListOfAuthorisationPredefinedRulesCRUDTO() {
        return listOfAuthorisationPredefinedRulesCRUDTO;
    }

    public void setListOfAuthorisationPredefinedRulesCRUDTO(List<AuthorisationPredefinedRulesCRUDTO> listOfAuthorisationPredefinedRulesCRUDTO) {
        this.listOfAuthorisationPredefinedRulesCRUDTO = listOfAuthorisationPredefinedRulesCRUDTO;
    }

    public List<LinkedAuthorisableStaticRuleCRUDTO> getListOfLinkedAuthorisationStaticRuleCRUDTO() {
        return listOfLinkedAuthorisationStaticRuleCRUDTO;
    }

    public void setListOfLinkedAuthorisationStaticRuleCRUDTO(List<LinkedAuthorisableStaticRuleCRUDTO> listOfLinkedAuthorisationStaticRuleCRUDTO) {
        this.listOfLinkedAuthorisationStaticRuleCRUDTO = listOfLinkedAuthorisationStaticRuleCRUDTO;
    }
}
