// Stand-in for the bank framework's flow controller: it opens screens and popups, runs their actions and reaches the models, as the flow configuration says.
package za.co.sb.core.client.components.navigation;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObject;

public class FlowController {
    private static final Logger LOG = Logger.getLogger(FlowController.class.getName());
    private final FlowConfiguration configuration;
    private final Map<String, Model> models = new HashMap<String, Model>();
    private final Deque<ScreenHost> hosts = new ArrayDeque<ScreenHost>();
    private MainWindow mainWindow;

    FlowController(FlowConfiguration configuration) {
        this.configuration = configuration;
    }

    public FlowConfiguration getConfiguration() {
        return configuration;
    }

    /** Opens the main window on the home screen. */
    public MainWindow start(String title) {
        onSwingThread(() -> {
            mainWindow = new MainWindow(title, this);
            openScreen(configuration.get("home"));
            mainWindow.setVisible(true);
        });
        return mainWindow;
    }

    public TransferObject getTO(String modelName) {
        return model(modelName).getTransferObject();
    }

    public TransferObject getTO(String modelName, TransferObject query) {
        return model(modelName).getTransferObject(query);
    }

    public Data getTableData(String modelName) {
        return model(modelName).getTableData();
    }

    public Data getTableData(String modelName, TransferObject query) {
        return model(modelName).getTableData(query);
    }

    /** The screen on top: the open popup, else the screen in the main window. */
    public synchronized ScreenComponent getCurrentScreen() {
        return hosts.isEmpty() ? null : hosts.peek().getScreen();
    }

    /** Opens a screen from the menu, in place of whatever was open. */
    public void openScreen(String name) {
        onSwingThread(() -> {
            while (!hosts.isEmpty()) {
                hosts.pop().close();
            }
            open(name, false, null, new ArrayList<String>());
        });
    }

    /** The current screen hears of the action first; then the configured move is made if the screen is valid. */
    public void fireAction(String actionKey) {
        onSwingThread(() -> {
            ScreenHost host = hosts.peek();
            host.getScreen().notifyAction(actionKey);
            String rule = configuration.get("action." + host.getName() + "." + actionKey);
            if (rule == null || !host.getScreen().validateScreen(actionKey)) {
                return;
            }
            List<String> words = new ArrayList<String>(Arrays.asList(rule.split("\\s+")));
            String kind = words.remove(0);
            String crud = crudModel(words);
            if (crud != null) {
                model(crud).doCRUD(host.getScreen().getCRUDTO());
            }
            if ("back".equals(kind)) {
                if (crud == null && host.getScreen().abortBackEvent()) {
                    return;
                }
                back();
                returnTo(host, actionKey, words);
            } else {
                open(words.remove(0), "popup".equals(kind), host.getScreen(), words);
            }
        });
    }

    public void setMessage(Component source, SBMessage message) {
        ScreenHost host = hostOf(source);
        if (host != null) {
            onSwingThread(() -> host.addMessage(message));
        }
    }

    public void resetMessage(Component source) {
        ScreenHost host = hostOf(source);
        if (host != null) {
            onSwingThread(() -> host.clearMessages());
        }
    }

    private synchronized ScreenHost hostOf(Component source) {
        for (ScreenHost host : hosts) {
            Component screen = (Component) host.getScreen();
            if (source == screen || SwingUtilities.isDescendingFrom(source, screen)) {
                return host;
            }
        }
        return null;
    }

    private void back() {
        ScreenHost closing;
        synchronized (this) {
            closing = hosts.pop();
        }
        closing.close();
        if (!closing.isPopup() && !hosts.isEmpty()) {
            mainWindow.showScreen(hosts.peek());
        }
    }

    private void open(String name, boolean popup, ScreenComponent from, List<String> passes) {
        String className = configuration.get("screen." + name);
        if (className == null) {
            throw new IllegalStateException("The flow configuration has no screen " + name);
        }
        final ScreenComponent screen = (ScreenComponent) newInstance(className);
        screen.initializeScreen();
        screen.initializeAndLayoutComponents();
        for (String pass : passes) {
            handOn(from, screen, pass.substring("pass=".length()));
        }
        ScreenHost host = new ScreenHost(name, screen, popup, mainWindow);
        synchronized (this) {
            hosts.push(host);
        }
        if (popup) {
            SwingUtilities.invokeLater(host::showPopup);
        } else if (mainWindow != null) {
            mainWindow.showScreen(host);
        }
        new SwingWorker<Object, Void>() {
            protected Object doInBackground() {
                return screen.fetchInitializationData();
            }

            protected void done() {
                try {
                    screen.setInitializationDataOnScreen(get());
                } catch (Exception e) {
                    LOG.log(Level.SEVERE, "Could not fetch the data of " + name, e);
                    host.addMessage(new SBMessage(SBMessage.ERROR, "ERRfetchFailed"));
                }
            }
        }.execute();
    }

    /** pass=Getter[:Setter] calls from.getGetter() and hands the value to to.setSetter(value). */
    private void handOn(ScreenComponent from, ScreenComponent to, String pass) {
        String[] names = pass.split(":");
        String setterName = "set" + names[names.length - 1];
        try {
            Object value = from.getClass().getMethod("get" + names[0]).invoke(from);
            for (Method setter : to.getClass().getMethods()) {
                if (setter.getName().equals(setterName) && setter.getParameterCount() == 1) {
                    setter.invoke(to, value);
                    return;
                }
            }
            throw new IllegalStateException(to.getClass().getName() + " has no " + setterName);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot hand " + pass + " on", e);
        }
    }

    private synchronized Model model(String name) {
        Model model = models.get(name);
        if (model == null) {
            String rule = configuration.get("model." + name);
            if (rule == null) {
                throw new IllegalStateException("The flow configuration has no model " + name);
            }
            String[] words = rule.split("\\s+");
            try {
                Class<?> type = Class.forName(words[0]);
                if (words.length > 3) {
                    model = (Model) type.getConstructor(String.class, String.class, String.class, boolean.class)
                            .newInstance(words[1], words[2], words[3], true);
                } else {
                    model = (Model) type.getConstructor(String.class, String.class).newInstance(words[1], words[2]);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the model " + name, e);
            }
            models.put(name, model);
        }
        return model;
    }

    private static Object newInstance(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }

    private static void onSwingThread(Runnable work) {
        if (SwingUtilities.isEventDispatchThread()) {
            work.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(work);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /** Takes crud=Model out of an action's words: the model whose doCRUD saves the screen's getCRUDTO(). */
    private static String crudModel(List<String> words) {
        for (String word : words) {
            if (word.startsWith("crud=")) {
                words.remove(word);
                return word.substring("crud=".length());
            }
        }
        return null;
    }

    /**
     * After a back action: the closed screen's passes go to the screen now on top, which takes them
     * as a popup's adds if it is a PopupAddParentPanel, and then fetches its notify-return data.
     */
    private void returnTo(ScreenHost closed, String actionKey, List<String> passes) {
        final ScreenComponent screen = getCurrentScreen();
        if (screen == null) {
            return;
        }
        for (String pass : passes) {
            handOn(closed.getScreen(), screen, pass.substring("pass=".length()));
        }
        if (!passes.isEmpty() && screen instanceof PopupAddParentPanel) {
            ((PopupAddParentPanel) screen).processPopupAdd();
        }
        new SwingWorker<Object, Void>() {
            protected Object doInBackground() {
                return screen.fetchNotifyReturnData(actionKey);
            }

            protected void done() {
                try {
                    screen.setNotifyReturnDataOnScreen(actionKey, get());
                } catch (Exception e) {
                    LOG.log(Level.SEVERE, "Could not fetch the data on return to " + screen, e);
                }
            }
        }.execute();
    }
}
