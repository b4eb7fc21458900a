package sheva.howtodrawshevchenko;

/**
 * Names of the preference file and keys; changing any value orphans data already stored under the
 * old name.
 */
public interface IConstants {
    String SHAREDPREFERENCES_NAME = "niksonGeorge";
    String IS_ICON_CREATED = "gas";
    String LESSON_ENTITY = "ssssss";
}
