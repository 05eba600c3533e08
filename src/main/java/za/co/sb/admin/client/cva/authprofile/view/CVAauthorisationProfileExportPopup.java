package za.co.sb.admin.client.cva.authprofile.view;

import java.util.List;

import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileListTO;
import za.co.sb.admin.authorizationprofile.cva.to.AuthorizationProfileTO;
import za.co.sb.admin.client.common.view.CommonExportPopup;
import za.co.sb.core.client.utils.fileformat.Column;
import za.co.sb.core.client.utils.fileformat.FileProvider;
import za.co.sb.core.client.utils.fileformat.SectionFactory;

/**
 * This popup allows export to a file
 *
 */
public class CVAauthorisationProfileExportPopup extends CommonExportPopup
{
    private static final long serialVersionUID = 1555238971441616210L;
    
    /**
     * The header lengths currently equal the detail lengths but are kept separate, so each section
     * can be sized independently.
     */
    private static final int AUTHORISATION_PROFILE_HEADER_LENGTH = 128;
    private static final int AUTHORISATION_PROFILE_DESCRIPTION_HEADER_LENGTH = 256;
    private static final int STATUS_HEADER_LENGTH = 70;
    
    private static final int AUTHORISATION_PROFILE_LENGTH = 128;
    private static final int AUTHORISATION_PROFILE_DESCRIPTION_LENGHT = 256;
    private static final int STATUS_LENGTH = 70;
    
    private AuthorizationProfileListTO cvaAuthProfileListTO;
    

    /**
     * It indicate if the popup export is relation with BVA exports
     */
    public boolean isBVA() {
        // This export is always a CVA export, not a BVA one.
        return false;
    }
    

    /**
     * This method creates the file.
     * @param provider
     */
    public void process(FileProvider provider) {
        // The header row is written to the first section, and nextSection then switches to the
        // detail section. This order must match the order in which createSections adds the
        // sections.
        provider.writeNext(getHeader(), false);
        // Get the profile list and iterate to complete the file.
        provider.nextSection();
        // cvaAuthProfileListTO starts null and must be set through setAuthProfileListTO before
        // process is called.
        List<AuthorizationProfileTO> list = cvaAuthProfileListTO.getAuthProfileTOList(); 
        
        AuthorizationProfileTO element = null;
        for (int i = 0; i < list.size(); i++) {
            element = list.get(i);
            // The three values must stay in the same order as getHeader and the two length arrays.
            provider.writeNext(new String[] { element.getAuthProfileName( ),
                                              element.getAuthProfileDescription( ),
                                              element.getAuthoriseStatusFullName( ) ,            
            }, false);
        }
    }


    /**
     * This method creates the fields of the document.
     * @param factory
     * @param sections
     */
    public void createSections(SectionFactory factory, List<List<Column>> sections) {
        
        // The header section is added first and the detail section second, which is the order
        // process writes them.
        sections.add(factory.createSection(getLengthsHeader()));
        sections.add(factory.createSection(getLengthsDetails()));
    }
    
    
    /**
     * This method creates the fields of the headers of this document.
     * 
     * @return array with the name each column of the document.
     */
    public String[] getHeader( ) 
    {
        return new String[]{
            "Authorisation profile name",
            "Authorisation profile description",
            "Status" 
        };
    }
    
    
    /**
     * This method gives the lengths of the header columns of this document.
     * 
     * @return array with the length of each header column of the document.
     */
    public int[] getLengthsHeader( ) 
    {
        return new int[] {
            AUTHORISATION_PROFILE_HEADER_LENGTH, 
            AUTHORISATION_PROFILE_DESCRIPTION_HEADER_LENGTH, 
            STATUS_HEADER_LENGTH
        };
    }
    
    /**
     * This method gives the lengths of the detail columns of this document.
     * 
     * @return array with the length of each detail column of the document.
     */
    public int[] getLengthsDetails( ) 
    {
        return new int[] {
            AUTHORISATION_PROFILE_LENGTH, 
            AUTHORISATION_PROFILE_DESCRIPTION_LENGHT, 
            STATUS_LENGTH
        };
    }
    
    
    
    public AuthorizationProfileListTO getAuthProfileListTO() {
        return cvaAuthProfileListTO;
    }


    public void setAuthProfileListTO(AuthorizationProfileListTO cvaAuthProfileListTO) {
        this.cvaAuthProfileListTO = cvaAuthProfileListTO;
    }
}
