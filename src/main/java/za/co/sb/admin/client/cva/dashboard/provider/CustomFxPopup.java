/*
 * Provides an undecorated, modal, fixed-size Swing dialog that hosts a JavaFX scene loaded from an
 * FXML template. Each constructor creates the JFXPanel and queues the scene load on the JavaFX
 * thread. It then sizes and centres the dialog at once on the calling thread, so the panel may be
 * empty for a short time. The FXML loader uses this object as its controller, which injects the
 * @FXML fields and calls initialize to make titlePane draggable. Subclasses run flow calls through
 * runAction, which surrounds each call with the glasspane.
 */
package za.co.sb.admin.client.cva.dashboard.provider;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import za.co.sb.core.client.components.dialog.SBDialog;
import za.co.sb.core.client.components.navigation.FlowController;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;

public class CustomFxPopup extends SBDialog implements WindowListener, Initializable {

	private static final long serialVersionUID = 7813463020684060599L;

	/**
	 * Added to the dialog by initializeDialog; its scene is set later on the JavaFX thread.
	 */
	protected JFXPanel javaFxPanel;

	@FXML
	private transient BorderPane titlePane;

	@FXML
	protected transient Label titleLabel;

	/**
	 * Drag state: the dialog's screen position and the pointer's scene position, both recorded
	 * when the mouse is pressed.
	 */
	private double xCoordinate = 0;
	private double yCoordinate = 0;
	private double mousex = 0;
	private double mousey = 0;

	public CustomFxPopup(String fxmlTemplate, int dialogWidth, int dialogHeight) {
	    super();
	    javaFxPanel = new JFXPanel();
	    // Scene loading runs later on the JavaFX thread, and initializeDialog does not wait for
	    // it.
	    Platform.runLater(() -> javaFxPanel.setScene(getScene(fxmlTemplate)));
	    initializeDialog(dialogWidth, dialogHeight);
	}

    public CustomFxPopup(String fxmlTemplate, int dialogWidth, int dialogHeight, JDialog dialog) {
	    super(dialog);
	    javaFxPanel = new JFXPanel();
	    Platform.runLater(() -> javaFxPanel.setScene(getScene(fxmlTemplate)));
	    initializeDialog(dialogWidth, dialogHeight);
	}

	public CustomFxPopup(String fxmlTemplate, int dialogWidth, int dialogHeight, Frame frame) {
	    super(frame);
	    javaFxPanel = new JFXPanel();
	    Platform.runLater(() -> javaFxPanel.setScene(getScene(fxmlTemplate)));
	    initializeDialog(dialogWidth, dialogHeight);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	    // On press, records where the pointer is in the scene and where the dialog is on screen.
	    titlePane.onMousePressedProperty().set((MouseEvent me) -> {
	        mousex = me.getSceneX();
	        mousey = me.getSceneY();
	        xCoordinate = getLocation().getX();
	        yCoordinate = getLocation().getY();
	    });

	    // The dialog moves only on release, by the pointer delta. For example, a press at scene x
	    // 100 with the dialog at 300, followed by a release at 160, moves the dialog to 360.
	    titlePane.onMouseReleasedProperty().set((MouseEvent me) -> {
	        double xDifference = (me.getSceneX() - mousex);
	        double yDifference = (me.getSceneY() - mousey);

	        xCoordinate = xCoordinate + xDifference;
	        yCoordinate = yCoordinate + yDifference;

	        final double additionFinalXCoordinate = xCoordinate;
	        final double additionFinalYCoordinate = yCoordinate;
	        // The move happens on the Swing event thread because this handler runs on the JavaFX
	        // thread.
	        SwingUtilities.invokeLater(() -> setLocation((int) additionFinalXCoordinate, (int) additionFinalYCoordinate));

	        mousex = me.getSceneX();
	        mousey = me.getSceneY();
	        me.consume();
	    });
	}

	protected Scene getScene(String template) {
        FXMLLoader loader = new FXMLLoader();
        // Setting this object as controller is what injects the @FXML fields and makes the loader
        // call initialize.
        loader.setController(this);
        loader.setLocation(getClass().getResource(template));

        try
        {
            Scene scene = new Scene((Parent) loader.load());
            // The scene also gets the /stylesFx.css stylesheet from the classpath.
            scene.getStylesheets().add(getClass().getResource("/stylesFx.css").toExternalForm());

            return scene;
        } catch (IOException e) {
            // A load failure becomes a runtime exception carrying the template name as its
            // argument.
            throw new TanzaniteRuntimeException("ERRunableToLoadClass", new String[]{template}, e);
        }
    }
	
	public void initializeDialog(int dialogWidth, int dialogHeight) {
		
		// Equal minimum, maximum and preferred sizes, together with setResizable(false), fix the
		// dialog's size.
		Dimension popupDimention = new Dimension(dialogWidth, dialogHeight);
		setSize(popupDimention);
		setMinimumSize(popupDimention);
		setMaximumSize(popupDimention);
		setPreferredSize(popupDimention);
		setResizable(false);
		setUndecorated(true);
		Dimension midPoint = Toolkit.getDefaultToolkit().getScreenSize();
		// Centring example: on a 1920x1080 screen the midpoint is 960x540, so a 600x400 dialog is
		// placed at 660,340.
		midPoint.setSize(midPoint.getWidth() / 2, midPoint.getHeight() / 2);
		
		Double yLoc = Double.valueOf(midPoint.getHeight() - (this.getHeight() / 2.0));
		Double xLoc = Double.valueOf(midPoint.getWidth() - (this.getWidth() / 2.0));
		setLocation(xLoc.intValue(), yLoc.intValue()); // Position Dialog in Middle of screen
		
		this.setAlwaysOnTop(true);
		this.getRootPane().setEnabled(false);
		this.add(javaFxPanel);
		this.setModal(true);
		
	}
	
	/**
	 * Runs the supplier with the glasspane active and wraps a null result as empty. On an
	 * exception it hides and disposes the dialog, hands the exception to the flow controller and
	 * returns empty. The glasspane is turned off in every case.
	 */
	protected <R> Optional<R> runAction(Supplier<R> action) {
		FlowController flowController = FlowFactory.getInstance().getFlowController();
		flowController.activateGlasspane();
		try {
			return Optional.ofNullable(action.get());
		}
		catch(Exception exc) {
			setVisible(false);
			dispose();
			flowController.handleException(exc);
		}
		finally {
			flowController.deactivateGlasspane();
		}
		return Optional.empty();
	}

	@Override
	public void windowOpened(WindowEvent e) {
		// Do nothing
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing is handled exactly like closed.
		this.windowClosed(e);
	}

	@Override
	public void windowClosed(WindowEvent e) {
		// Hides the dialog and then activates the flow controller's glasspane.
		this.setVisible(false);
		FlowFactory.getInstance().getFlowController().activateGlasspane();
	}

	@Override
	public void windowIconified(WindowEvent e) {
		// Do nothing
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		// Do nothing
	}

	@Override
	public void windowActivated(WindowEvent e) {
		// Do nothing
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		// Do nothing
	}
}
