/*
 * Both fields are set once, in the constructor. The params array is stored and returned exactly as
 * passed, without a copy, so holders of it share one array.
 */
package za.co.sb.admin.client.cva.authrules.parser;

/**
 * The message of a parse error: an i18n message code and the parameters it is formatted with (null
 * when it has none).
 */
public class MessageStub {
	private final String messageCode;
	private final String[] params;

	public MessageStub(String messageCode, String[] params) {
		this.messageCode = messageCode;
		this.params = params;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public String[] getParams() {
		return params;
	}
}
