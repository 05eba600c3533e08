package za.co.sb.admin.client.cva.useraccounts.view.role;

import za.co.sb.admin.to.role.RoleDapMetaTO;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Role Helper which implements the abstract methods
 *
 */
public class RoleHelper extends RoleHelperAbstract
{
    public RoleHelper()
    {
    }

    public RoleHelper(EntityListCacheHelperAbstract helper)
    {
        super(helper);
    }

    /**
     * Get the action translated from the internationalizer
     *
     * @param action    String
     * @param lookup    I18NLookup
     * @return String
     */
    @Override
    public String i18nAction(String action, I18NLookup lookup)
    {
        // Action, entity and module all build the key as "gINI" + lookup value + name. An action
        // and an entity with the same name therefore resolve to the same text. A null lookup
        // throws NullPointerException.
        return Internationalizer.getInstance().retrieveValue("gINI" + lookup.getValue() + action);
    }

    /**
     * Get the all-in line function action translated from the internationalizer
     *
     * @param parentName    String
     * @param entity        String
     * @param lookup        I18NLookup
     * @return String
     */
    @Override
    public String i18nAllIn(String parentName, String entity, I18NLookup lookup)
    {
        // Only the entity text is lowercased, using the default locale. parentName is substituted
        // unchanged.
        return Internationalizer.getInstance().retrieveValue("gINIallIn", new String[]{parentName, i18nEntity(entity, lookup).toLowerCase()});
    }

    @Override
    public String i18nDapViewField(String dapViewField, I18NLookup lookup)
    {
        // The field name is cut at the first "Key", so "userNameKey" looks up "userName". A name
        // without "Key" gives indexOf -1, and substring then throws
        // StringIndexOutOfBoundsException.
        return Internationalizer.getInstance().retrieveValue("gINI" + lookup.getValue() + dapViewField.substring(0, dapViewField.indexOf("Key")));
    }

    /**
     * Get the data access text translated from the internationalizer
     *
     * @return String
     */
    @Override
    public String i18nDataAccess()
    {
        return Internationalizer.getInstance().retrieveValue("gINIdataAccess");
    }

    /**
     * Get the entity translated from the internationalizer
     *
     * @param entity    String
     * @param lookup    I18NLookup
     * @return String
     */
    @Override
    public String i18nEntity(String entity, I18NLookup lookup)
    {
        return Internationalizer.getInstance().retrieveValue("gINI" + lookup.getValue() + entity);
    }

    /**
     * Get the functional actions text translated from the internationalizer
     *
     * @return String
     */
    @Override
    public String i18nFunctionAction()
    {
        return Internationalizer.getInstance().retrieveValue("gINIfunctionAction");
    }

    /**
     * Get the module name translated from the internationalizer
     *
     * @param module    String
     * @param lookup    I18NLookup
     * @return String
     */
    @Override
    public String i18nModule(String module, I18NLookup lookup)
    {
        return Internationalizer.getInstance().retrieveValue("gINI" + lookup.getValue() + module);
    }

    /**
     * Get the radio all text translated from the internationalizer
     *
     * @param dapMetaTO    RoleDapMetaTO
     * @param lookup       I18NLookup
     * @return String
     */
    @Override
    public String i18nRadioAll(RoleDapMetaTO dapMetaTO, I18NLookup lookup)
    {
        // The translated entity is lowercased before it is put into the "gINIroleAll" message.
        return Internationalizer.getInstance().retrieveValue("gINIroleAll", new String[]{i18nEntity(dapMetaTO.getDapEntity(), lookup).toLowerCase()});
    }

    /**
     * Get the radio none text translated from the internationalizer
     *
     * @param dapMetaTO RoleDapMetaTO
     * @return String
     */
    @Override
    public String i18nRadioNone(RoleDapMetaTO dapMetaTO)
    {
        return Internationalizer.getInstance().retrieveValue("gINInone");
    }

    /**
     * Get the radio own text translated from the internationalizer
     *
     * @param dapMetaTO    RoleDapMetaTO
     * @param lookup       I18NLookup
     * @return String
     */
    @Override
    public String i18nRadioOwn(RoleDapMetaTO dapMetaTO, I18NLookup lookup)
    {
        // "Singular" is appended before translation, so entity "user" needs a translation under
        // the key ending "userSingular". Without it, this text differs from the plural forms used
        // by the other radio labels.
        return Internationalizer.getInstance().retrieveValue("gINIroleOwn", new String[]{i18nEntity(dapMetaTO.getDapEntity() + "Singular", lookup).toLowerCase()});
    }

    /**
     * Get the radio selected text translated from the internationalizer
     *
     * @param dapMetaTO RoleDapMetaTO
     * @param lookup    I18NLookup
     * @return String
     */
    @Override
    public String i18nRadioSelected(RoleDapMetaTO dapMetaTO, I18NLookup lookup)
    {
        return Internationalizer.getInstance().retrieveValue("gINIroleSelected", new String[]{i18nEntity(dapMetaTO.getDapEntity(), lookup).toLowerCase()});
    }

    /**
     * Get the radio unassigned text translated from the internationalizer
     *
     * @param dapMetaTO RoleDapMetaTO
     * @param lookup    I18NLookup
     * @return String
     */
    @Override
    public String i18nRadioUnassigned(RoleDapMetaTO dapMetaTO, I18NLookup lookup)
    {
        return Internationalizer.getInstance().retrieveValue("gINIroleUnassigned", new String[]{i18nEntity(dapMetaTO.getDapEntity(), lookup).toLowerCase()});
    }
}
