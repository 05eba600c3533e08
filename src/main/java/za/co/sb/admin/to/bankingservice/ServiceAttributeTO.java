/*
 * Combines an attribute definition with the value an agreement gives that attribute. The
 * definition covers the entity key, name, version, description, display order, metadata, category,
 * sub-category and its description, and the self-admin and override flags. The value has its own
 * entity key, text and version, so one object can describe both at once. The value half matches
 * AgreementServiceAttributeTO field for field, but nothing here copies between them.
 */
package za.co.sb.admin.to.bankingservice;

import za.co.sb.core.to.TransferObject;

/** A banking service's attribute (a sub-service) and, on an agreement, its value. */
public class ServiceAttributeTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * The definition key, name and version identify the attribute itself, apart from any
     * agreement's value.
     */
    private Long attributeDefinitionEntityKey;
    private String attributeDefinitionName;
    private Long attributeDefinitionVersion;
    /**
     * Correspond to AgreementServiceAttributeTO's attributeValueEntityKey, attributeValue and
     * version. Being object types, they can be null where no value has been set.
     */
    private Long attributeValueEntityKey;
    private String attributeValue;
    private Long attributeValueVersion;
    private String description;
    /**
     * A boxed Integer, so an unset order reads null. Sorting code that unboxes it would throw
     * NullPointerException on such an entry.
     */
    private Integer displaySeq;
    /**
     * Free text carried as given. This class does not parse it.
     */
    private String metaData;
    /**
     * The same String form as BankingServiceTO's selfAdminEnabled, kept here for each attribute.
     */
    private String selfAdminEnabled;
    /**
     * Category and sub-category group attributes, and the sub-category also has a description of
     * its own.
     */
    private String category;
    private String subCategory;
    private String subCategoryDescription;
    /**
     * A primitive boolean, unlike every other field here, so it defaults to false and can't be
     * null.
     */
    private boolean canOverride;

    public Long getAttributeDefinitionEntityKey() {
        return attributeDefinitionEntityKey;
    }

    public void setAttributeDefinitionEntityKey(Long attributeDefinitionEntityKey) {
        this.attributeDefinitionEntityKey = attributeDefinitionEntityKey;
    }

    public String getAttributeDefinitionName() {
        return attributeDefinitionName;
    }

    public void setAttributeDefinitionName(String attributeDefinitionName) {
        this.attributeDefinitionName = attributeDefinitionName;
    }

    public Long getAttributeDefinitionVersion() {
        return attributeDefinitionVersion;
    }

    public void setAttributeDefinitionVersion(Long attributeDefinitionVersion) {
        this.attributeDefinitionVersion = attributeDefinitionVersion;
    }

    public Long getAttributeValueEntityKey() {
        return attributeValueEntityKey;
    }

    public void setAttributeValueEntityKey(Long attributeValueEntityKey) {
        this.attributeValueEntityKey = attributeValueEntityKey;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public Long getAttributeValueVersion() {
        return attributeValueVersion;
    }

    public void setAttributeValueVersion(Long attributeValueVersion) {
        this.attributeValueVersion = attributeValueVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getDisplaySeq() {
        return displaySeq;
    }

    public void setDisplaySeq(Integer displaySeq) {
        this.displaySeq = displaySeq;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getSelfAdminEnabled() {
        return selfAdminEnabled;
    }

    public void setSelfAdminEnabled(String selfAdminEnabled) {
        this.selfAdminEnabled = selfAdminEnabled;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getSubCategoryDescription() {
        return subCategoryDescription;
    }

    public void setSubCategoryDescription(String subCategoryDescription) {
        this.subCategoryDescription = subCategoryDescription;
    }

    public boolean isCanOverride() {
        return canOverride;
    }

    public void setCanOverride(boolean canOverride) {
        this.canOverride = canOverride;
    }
}
