// Stand-in for the bank framework's steps of the file mapper template wizard.
package za.co.sb.platform.common.utils.filemapper;

public enum FileMapperDetailsWizardStep {
    DEFINE_FILE_STRUCTURE, MAP_FIELDS, TEST_TEMPLATE
}
