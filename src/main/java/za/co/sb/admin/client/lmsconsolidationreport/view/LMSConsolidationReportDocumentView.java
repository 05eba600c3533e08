/*
 * Shows one consolidation report document and lets the user save it. setDocumentId must be called
 * before the flow runs fetchInitializationData, which asks the server for the document by its id.
 * setInitializationDataOnScreen keeps the result in document, labels it with its file name and
 * byte count, and shows text files decoded as UTF-8. The Save button and saveTo both write
 * document's bytes, so they depend on a loaded document.
 */
package za.co.sb.admin.client.lmsconsolidationreport.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import za.co.sb.admin.to.lmsconsolidationreport.LMSConsolidationReportDocumentTO;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * A document of a consolidation report, fetched by its id: a text document is shown, and either
 * kind can be saved to a file the user picks.
 */
public class LMSConsolidationReportDocumentView extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    private final SBLabel lblDocument = new SBLabel(" ");
    private final JTextArea txtContent = new JTextArea();
    private String documentId;
    private LMSConsolidationReportDocumentTO document;

    public void initializeAndLayoutComponents() {
        setLayout(new BorderLayout());
        add(lblDocument, BorderLayout.NORTH);
        txtContent.setEditable(false);
        txtContent.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        JScrollPane pane = new JScrollPane(txtContent);
        pane.setPreferredSize(new Dimension(560, 300));
        add(pane, BorderLayout.CENTER);
        SBPanel buttons = new SBPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        SBI18NButton save = new SBI18NButton("INIsave");
        save.setName("Save");
        save.addActionListener(e -> chooseFileAndSave());
        buttons.add(save);
        buttons.add(new SBNavButton("Close", "INIclose"));
        add(buttons, BorderLayout.SOUTH);
    }

    public Object fetchInitializationData() {
        if (documentId == null) {
            // With no id set nothing is fetched, and setInitializationDataOnScreen turns the null
            // into an error asking for a report.
            return null;
        }
        LMSConsolidationReportDocumentTO query = new LMSConsolidationReportDocumentTO();
        query.setDocumentId(documentId);
        return FlowFactory.getInstance().getFlowController().getTO("LMSConsolidationReportDocument", query);
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        document = (LMSConsolidationReportDocumentTO) dataFromFetch;
        if (document == null) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRselectReport"));
            return;
        }
        // The size is the content's byte length, so a 2048-byte file shows 2048.
        lblDocument.setText(Internationalizer.getInstance().retrieveValue("INIdocumentSize",
                new Object[] { document.getFileName(), String.valueOf(document.getContent().length) }));
        // The check is case-sensitive: a name ending in .TXT gets the save-to-read message instead
        // of its text.
        if (document.getFileName().endsWith(".txt")) {
            txtContent.setText(new String(document.getContent(), StandardCharsets.UTF_8));
        } else {
            txtContent.setText(Internationalizer.getInstance().retrieveValue("MSGsavePdfToRead"));
        }
    }

    private void chooseFileAndSave() {
        // Before a document has loaded, Save does nothing.
        if (document == null) {
            return;
        }
        JFileChooser chooser = new JFileChooser();
        // The chooser starts on the document's own file name.
        chooser.setSelectedFile(new File(document.getFileName()));
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            saveTo(chooser.getSelectedFile());
        }
    }

    /** Writes the document to the file; false, with a message, when it cannot. */
    public boolean saveTo(File target) {
        try {
            // Files.write with no options creates the file, or truncates an existing one, before
            // writing.
            Files.write(target.toPath(), document.getContent());
            return true;
        } catch (IOException e) {
            setMessage(new SBMessage(SBMessage.ERROR, "ERRdownloadFailed"));
            return false;
        }
    }

    public void notifyAction(String actionKey) {
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }
}
