// Stand-in for the bank framework's action listener that sets up on the Swing thread, works in the background, then updates the screen.
package za.co.sb.core.client.components.navigation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

public class ThreadedActionListener implements ActionListener {

    public static class ThreadedActionContext {
        private final ActionEvent actionEvent;
        private Object resultOfSetup;
        private Object resultOfBackgroundTask;

        public ThreadedActionContext(ActionEvent actionEvent) {
            this.actionEvent = actionEvent;
        }

        public ActionEvent getActionEvent() {
            return actionEvent;
        }

        public Object getResultOfsetupForBackgroundTask() {
            return resultOfSetup;
        }

        public void setResultOfsetupForBackgroundTask(Object result) {
            this.resultOfSetup = result;
        }

        public Object getResultOfBackgroundTask() {
            return resultOfBackgroundTask;
        }
    }

    public void actionPerformed(ActionEvent event) {
        final ThreadedActionContext context = new ThreadedActionContext(event);
        if (!setupForBackgroundTask(context)) {
            return;
        }
        new SwingWorker<Object, Void>() {
            protected Object doInBackground() {
                return performBackgroundTask(context);
            }

            protected void done() {
                try {
                    context.resultOfBackgroundTask = get();
                    updateScreen(context);
                } catch (InterruptedException | ExecutionException e) {
                    Logger.getLogger(ThreadedActionListener.class.getName()).log(Level.SEVERE,
                            "Background task failed", e);
                }
            }
        }.execute();
    }

    /** Runs on the Swing thread; false stops the action. */
    public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
        return true;
    }

    public Object performBackgroundTask(ThreadedActionContext actionContext) {
        return null;
    }

    public void updateScreen(ThreadedActionContext actionContext) {
    }
}
