// Stand-in for the bank framework's query of named text parameters; an empty one asks for everything the caller may see.
package za.co.sb.core.common.to;

import java.util.HashMap;
import java.util.Map;

import za.co.sb.core.to.TransferObject;

public class StringParamQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private final Map<String, String> params = new HashMap<String, String>();

    public Map<String, String> getParams() {
        return params;
    }
}
