/*
 * A download popup that inherits all of FileDownloadPopup's behaviour and adds nothing of its own.
 */
package za.co.sb.admin.client.cva.historicaldata.view;

import za.co.sb.admin.client.historicaldata.view.FileDownloadPopup;

public class CVAFileDownloadPopup extends FileDownloadPopup {

}
