// Stand-in for the bank framework's description of one server call: module, function and method.
package za.co.sb.core.client.model;

import za.co.sb.core.datamodel.ModuleData;

public class FunctionActionMessage {
    private final String module;
    private final String function;
    private final String method;

    public FunctionActionMessage(String module, String function, String method, long refreshRate,
            boolean isCacheable, boolean remote) {
        this(module, function, method, remote);
    }

    public FunctionActionMessage(String module, String function, String method, boolean remote) {
        this.module = module;
        this.function = function;
        this.method = method;
    }

    public FunctionActionMessage(String module, String function, long refreshRate, boolean isCacheable) {
        this(module, function);
    }

    public FunctionActionMessage(String module, String function) {
        this(module, function, null, true);
    }

    public ModuleData getModuleData() {
        return new ModuleData(module, function, method);
    }
}
