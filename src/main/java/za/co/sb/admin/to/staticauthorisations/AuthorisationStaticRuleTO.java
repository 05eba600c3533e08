/*
 * Carries a customer's rules for reading: a list of AuthorisationPredefinedRulesTO and a list of
 * LinkedAuthorisableStaticRuleTO links, both starting empty and returned live by their getters. It
 * has the same shape as AuthorisationStaticRuleCRUDTO, which holds the CRUD forms of the two lists
 * plus a customer key.
 */
package za.co.sb.admin.to.staticauthorisations;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * A customer's predefined rules and the links of its authorisable entity-actions to them.
 */
public class AuthorisationStaticRuleTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<AuthorisationPredefinedRulesTO> listOfAuthorisationPredefinedRulesTO = new ArrayList<AuthorisationPredefinedRulesTO>();
    /**
     * The element type LinkedAuthorisableStaticRuleTO differs from the LinkedAuthorisation wording
     * of the field and its accessors.
     */
    private List<LinkedAuthorisableStaticRuleTO> listOfLinkedAuthorisationStaticRuleTO = new ArrayList<LinkedAuthorisableStaticRuleTO>();

    public List<AuthorisationPredefinedRulesTO> getListOfAuthorisationPredefinedRulesTO() {
        return listOfAuthorisationPredefinedRulesTO;
    }

    public void setListOfAuthorisationPredefinedRulesTO(List<AuthorisationPredefinedRulesTO> listOfAuthorisationPredefinedRulesTO) {
        this.listOfAuthorisationPredefinedRulesTO = listOfAuthorisationPredefinedRulesTO;
    }

    public List<LinkedAuthorisableStaticRuleTO> getListOfLinkedAuthorisationStaticRuleTO() {
        return listOfLinkedAuthorisationStaticRuleTO;
    }

    public void setListOfLinkedAuthorisationStaticRuleTO(List<LinkedAuthorisableStaticRuleTO> listOfLinkedAuthorisationStaticRuleTO) {
        this.listOfLinkedAuthorisationStaticRuleTO = listOfLinkedAuthorisationStaticRuleTO;
    }
}
