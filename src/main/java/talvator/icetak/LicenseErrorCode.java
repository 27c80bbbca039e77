/*
 * Lists failure reasons for loading or validating a license file, each paired with a fixed message
 * template. Templates containing %s or %d need matching arguments when formatted; the others are
 * complete as written.
 */
package talvator.icetak;

public enum LicenseErrorCode {

  ENGAGE_ENGINE_KEY_NOT_VALID("EngageEngineLicenseKey is not valid in the license file"),
  FEATURE_COUNT_IS_LESS("New allowed count is less than the current allowed count for the feature key %s"),
  HASH_VALIDATION_FAILED("Hash validation failed"),
  INSTALLATION_ID_MISMATCH("The installationId in the license file does not match the " +
    "installationId for this ICE-T installation."),
  /**
   * When formatted, takes a number for %d first, then a value for %s.
   */
  LICENSE_ID_INVALID("Cannot reload a license with id [%d] less than or equal to a previously" +
    " loaded license. Stop license upload for organization [%s]."),
  LITE_LICENSE_INVALID_FEATURE("Lite license can not have LICENSE_SERVER feature"),
  LITE_MODE_MISMATCH("License file lite mode does not match with the installation"),
  MORE_THAN_ONE_LICENSES_FOUND("More than one license entries for orgId = %s are found. Can not determine active " +
    "license. Stop license upload."),
  SIGNATURE_VALIDATION_FAILED("Signature validation failed"),
  /**
   * Needs two arguments in order: the lock value, then the installation version.
   */
  ENTERPRISE_LICENSE_VERSION_LOCK_NOT_MATCH("The enterprise license containing a versionLock value %s does not " +
    "match with the installation version %s"),
  UNKNOWN_EXCEPTION("Something went wrong during upload license file! %s");

  private final String message;

  LicenseErrorCode(String message) {this.message = message;}

  public String getMessage() {
    return message;
  }
}
