// Stand-in for the bank framework's runner of background work: it starts the worker.
package za.co.sb.core.client.components.threadrunner;

import javax.swing.SwingWorker;

public class SwingWorkerExecutor {

    public static void execute(SwingWorker<?, ?> worker) {
        worker.execute();
    }
}
