/*
 * Builds a map of configuration warnings, each keyed by a short code and holding a readable
 * message. collectWarnings makes a new map on every call and passes it to the SSL check, which
 * adds an entry only when an SSL engine factory class is defined while hostname validation is off.
 */
package talvator.icetak;

import java.util.HashMap;
import java.util.Map;

class ConfigWarningCollector {
    private void addSslWarnings(SessionContext facadeContext, Map<String, String> warnings) {
        boolean sslFactorySet = facadeContext
                .getConfig()
                .getDefaultProfile()
                .isDefined(ConfigKeys.SSL_ENGINE_FACTORY_CLASS);

        // An absent hostname validation setting counts as false, so a defined factory with no
        // validation setting still produces the warning.
        boolean sslCertValidation = facadeContext
                .getConfig()
                .getDefaultProfile()
                .getBoolean(ConfigKeys.SSL_HOSTNAME_VALIDATION, false);

        if (sslFactorySet && !sslCertValidation) {
            warnings.put(
                    "sslWithoutCertValidation",
                    "Client-to-node encryption is enabled but server certificate validation is disabled");
        }
    }

    Map<String, String> collectWarnings(SessionContext facadeContext) {
        Map<String, String> warnings = new HashMap<>();
        addSslWarnings(facadeContext, warnings);
        return warnings;
    }
}
