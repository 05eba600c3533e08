// Stand-in for the bank framework's navigation factory: it holds the one flow controller.
package za.co.sb.core.client.components.navigation;

public class FlowFactory {
    private static final FlowFactory INSTANCE = new FlowFactory();
    private FlowController flowController;

    public static FlowFactory getInstance() {
        return INSTANCE;
    }

    public synchronized FlowController getFlowController() {
        if (flowController == null) {
            flowController = new FlowController(FlowConfiguration.load());
        }
        return flowController;
    }
}
