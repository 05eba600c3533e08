package za.co.sb.admin.client.cva.endorsements.view;

import java.util.Map;

import za.co.sb.core.client.components.navigation.NavigationDataModel;

/**
 * A plain value holder. Nothing is validated or derived, and every field keeps its default until a
 * setter is called.
 */
public class EndorsmentNavModel extends NavigationDataModel 
{

	private Map rowData;
	private String dateAndTime;
	private String eventEntityType;
	private String eventFunction;
	private String entityName;
	private String role;
	private String userName;
	/**
	 * A Long, unlike the flags, so it stays null until set.
	 */
	private Long endorsmentKey;
	/**
	 * Both flags default to false, so a model whose flags are never set allows neither endorsing
	 * nor declining.
	 */
	private boolean canEntityBeEndorsed;
	private boolean canEntityBeDeclined;
	
	public EndorsmentNavModel(Map rowData)
	{
		// Stores the given map itself, not a copy, so changes made through either reference are
		// seen by both.
		this.rowData = rowData;
	}
	/**
	 * Leaves rowData null until setRowData is called.
	 */
	public EndorsmentNavModel()
	{

	}
	/**
	 * @return the rowData
	 */
	public Map getRowData() {
		return rowData;
	}
	/**
	 * @param rowData the rowData to set
	 */
	public void setRowData(Map rowData) {
		this.rowData = rowData;
	}
	/**
	 * @return the dateAndTime
	 */
	public String getDateAndTime() {
		return dateAndTime;
	}
	/**
	 * @param dateAndTime the dateAndTime to set
	 */
	public void setDateAndTime(String dateAndTime) {
		this.dateAndTime = dateAndTime;
	}
	/**
	 * @return the entityName
	 */
	public String getEntityName() {
		return entityName;
	}
	/**
	 * @param entityName the entityName to set
	 */
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	/**
	 * @return the eventEntityType
	 */
	public String getEventEntityType() {
		return eventEntityType;
	}
	/**
	 * @param eventEntityType the eventEntityType to set
	 */
	public void setEventEntityType(String eventEntityType) {
		this.eventEntityType = eventEntityType;
	}
	/**
	 * @return the eventFunction
	 */
	public String getEventFunction() {
		return eventFunction;
	}
	/**
	 * @param eventFunction the eventFunction to set
	 */
	public void setEventFunction(String eventFunction) {
		this.eventFunction = eventFunction;
	}
	/**
	 * @return the role
	 */
	public String getRole() {
		return role;
	}
	/**
	 * @param role the role to set
	 */
	public void setRole(String role) {
		this.role = role;
	}
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * @return the endorsmentKey
	 */
	public Long getEndorsmentKey() {
		return endorsmentKey;
	}
	/**
	 * @param endorsmentKey the endorsmentKey to set
	 */
	public void setEndorsmentKey(Long endorsmentKey) {
		this.endorsmentKey = endorsmentKey;
	}
	/**
	 * @return the canEntityBeDeclined
	 */
	public boolean isCanEntityBeDeclined() {
		return canEntityBeDeclined;
	}
	/**
	 * @param canEntityBeDeclined the canEntityBeDeclined to set
	 */
	public void setCanEntityBeDeclined(boolean canEntityBeDeclined) {
		this.canEntityBeDeclined = canEntityBeDeclined;
	}
	/**
	 * @return the canEntityBeEndorsed
	 */
	public boolean isCanEntityBeEndorsed() {
		return canEntityBeEndorsed;
	}
	/**
	 * @param canEntityBeEndorsed the canEntityBeEndorsed to set
	 */
	public void setCanEntityBeEndorsed(boolean canEntityBeEndorsed) {
		this.canEntityBeEndorsed = canEntityBeEndorsed;
	}
	
	
}
