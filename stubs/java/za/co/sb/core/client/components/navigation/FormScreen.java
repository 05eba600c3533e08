// Stand-in for the bank framework's holder of a plain form panel that is not a screen component: it lays the form out and shows it as a screen.
package za.co.sb.core.client.components.navigation;

import java.awt.BorderLayout;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class FormScreen extends JPanel implements ScreenComponent {
    private static final long serialVersionUID = 1L;
    private final JComponent form;

    FormScreen(JComponent form) {
        super(new BorderLayout());
        this.form = form;
        add(form, BorderLayout.CENTER);
    }

    public JComponent getForm() {
        return form;
    }

    /** Calls the form's own initializeAndLayoutComponents, where it has one. */
    public void initializeAndLayoutComponents() {
        try {
            form.getClass().getMethod("initializeAndLayoutComponents").invoke(form);
        } catch (NoSuchMethodException e) {
            return;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot lay out " + form.getClass().getName(), e);
        }
    }

    public Object fetchInitializationData() {
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(String actionKey) {
    }
}
