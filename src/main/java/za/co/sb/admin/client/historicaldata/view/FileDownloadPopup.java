/*
 * Saves the file of one historical data request to a local path the user picks. setSelectedRequest
 * must come first, because the label, the suggested file name and the server query all read that
 * request. Download opens a save dialog, and saveTo fetches the content through the flow
 * controller and writes it. Close fires only after a successful write, so a failure leaves the
 * popup open with its error message.
 */
package za.co.sb.admin.client.historicaldata.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;

import za.co.sb.admin.to.archiving.HistoricalDataFileTO;
import za.co.sb.admin.to.archiving.HistoricalDataRequestTO;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;

/**
 * Downloads the file of a ready historical data request to a file the user picks.
 */
public class FileDownloadPopup extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    private final Logger log = LoggerFactory.getLoggerComponent().getLogger(FileDownloadPopup.class.getName());
    private final SBLabel lblRequest = new SBLabel(" ");
    private HistoricalDataRequestTO selectedRequest;

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        lblRequest.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        lblRequest.setPreferredSize(new java.awt.Dimension(420, 40));
        add(lblRequest, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        SBI18NButton download = new SBI18NButton("INIdownload");
        download.setName("Download");
        download.addActionListener(e -> chooseFileAndDownload());
        buttons.add(download);
        buttons.add(new SBNavButton("Close", "INIclose"));
        add(buttons, BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        // Nothing to fetch: everything shown comes from the request set beforehand.
        return null;
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // The message arguments are the request id, then the file name, in that order.
        lblRequest.setText(Internationalizer.getInstance().retrieveValue("INIdownloadRequest",
                new Object[] { String.valueOf(selectedRequest.getRequestId()), selectedRequest.getFileName() }));
    }

    private void chooseFileAndDownload() {
        JFileChooser chooser = new JFileChooser();
        // Offers the request's file name as the suggested save target.
        chooser.setSelectedFile(new File(selectedRequest.getFileName()));
        // Cancelling or closing the dialog does nothing and keeps the popup open.
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            if (saveTo(chooser.getSelectedFile())) {
                FlowFactory.getInstance().getFlowController().fireAction("Close");
            }
        }
    }

    /** Fetches the request's file from the server and writes it to the target; false, with a message, when it cannot. */
    public boolean saveTo(File target) {
        HistoricalDataFileTO query = new HistoricalDataFileTO();
        query.setRequestId(selectedRequest.getRequestId());
        HistoricalDataFileTO file = (HistoricalDataFileTO) FlowFactory.getInstance().getFlowController()
                .getTO("HistoricalDataFile", query);
        try {
            // With no options, Files.write creates the file or truncates an existing one, so a
            // chosen existing file is overwritten.
            Files.write(target.toPath(), file.getContent());
            return true;
        } catch (IOException e) {
            log.log(Level.SEVERE, "Cannot write " + target, e);
            setMessage(new SBMessage(SBMessage.ERROR, "ERRdownloadFailed"));
            return false;
        }
    }

    public void notifyAction(String actionKey) {
    }

    /**
     * Must be set before the popup is shown; the other methods read it without a null check.
     */
    public void setSelectedRequest(HistoricalDataRequestTO selectedRequest) {
        this.selectedRequest = selectedRequest;
    }
}
