/*
 * Describes one data access point as a key, an entity name, a view field and six boolean switches,
 * each saying whether one operator choice may be offered. All switches default to false, so a
 * point offers no choice until the matching setters are called. The switches are independent, and
 * any number may be on at once. The class holds only data; the code that reads the switches
 * decides what is offered.
 */
package za.co.sb.admin.to.role;

import za.co.sb.core.to.TransferObject;

/**
 * A data access point that a function action can be limited by: the entity type it names and the choices it offers.
 */
public class RoleDapMetaTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long dapEntityKey;
    /**
     * Names the entity type as a plain string; dapViewField is a second string kept beside it, and
     * neither is checked.
     */
    private String dapEntity;
    private String dapViewField;
    /**
     * One switch per choice: all, none, own, unassigned, a selection of entities, and all within a
     * parent.
     */
    private boolean enableAll;
    private boolean enableNone;
    private boolean enableOwn;
    private boolean enableUnassigned;
    private boolean enableSelection;
    private boolean enableAllInParent;

    public Long getDapEntityKey() {
        return dapEntityKey;
    }

    public void setDapEntityKey(Long dapEntityKey) {
        this.dapEntityKey = dapEntityKey;
    }

    public String getDapEntity() {
        return dapEntity;
    }

    public void setDapEntity(String dapEntity) {
        this.dapEntity = dapEntity;
    }

    public String getDapViewField() {
        return dapViewField;
    }

    public void setDapViewField(String dapViewField) {
        this.dapViewField = dapViewField;
    }

    public boolean isEnableAll() {
        return enableAll;
    }

    public void setEnableAll(boolean enableAll) {
        this.enableAll = enableAll;
    }

    public boolean isEnableNone() {
        return enableNone;
    }

    public void setEnableNone(boolean enableNone) {
        this.enableNone = enableNone;
    }

    public boolean isEnableOwn() {
        return enableOwn;
    }

    public void setEnableOwn(boolean enableOwn) {
        this.enableOwn = enableOwn;
    }

    public boolean isEnableUnassigned() {
        return enableUnassigned;
    }

    public void setEnableUnassigned(boolean enableUnassigned) {
        this.enableUnassigned = enableUnassigned;
    }

    public boolean isEnableSelection() {
        return enableSelection;
    }

    public void setEnableSelection(boolean enableSelection) {
        this.enableSelection = enableSelection;
    }

    public boolean isEnableAllInParent() {
        return enableAllInParent;
    }

    public void setEnableAllInParent(boolean enableAllInParent) {
        this.enableAllInParent = enableAllInParent;
    }
}
