/*
 * Reads the certificates held in the Android platform CA key store and can render each one as PEM
 * text. getCaCertificatesPem calls getCaCertificates, then passes each certificate to
 * convertToPem, which Base64-encodes the DER bytes with the class's own encoder and wraps them in
 * BEGIN/END lines. Errors are logged rather than thrown, so callers get a shorter or empty list
 * instead of an exception.
 */
package com.obbelix.ice.core.channel.pki;

import android.util.Log;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class CACertificateRetriever {

    private static final String TAG = "CACertificateRetriever";

    private static String convertToPem(final X509Certificate x509Certificate) throws java.security.cert.CertificateEncodingException {
        // The regex adds a newline after every run of 64 characters, so a 100-character body
        // becomes 64 characters, a newline, then 36 characters; a body whose length is a multiple
        // of 64 already ends in a newline.
        String encodedCertificateString = encode(x509Certificate.getEncoded()).replaceAll("(.{" + 64 + "})", "$1\n");
        String pemCertificateString = "-----BEGIN CERTIFICATE-----\n" + encodedCertificateString;
        // Adds a newline only when the body does not already end with one, so the END line always
        // starts on its own line with no blank line before it.
        if (encodedCertificateString.charAt(encodedCertificateString.length()-1) != '\n') {
            pemCertificateString += "\n";
        }

        pemCertificateString += "-----END CERTIFICATE-----\n";

        return pemCertificateString;
    }
    /**
     * Standard padded Base64: each group of up to three bytes becomes a 24-bit value, and 4 -
     * padCount characters are taken from it six bits at a time.
     */
    private static String encode(byte[] data) {
        StringBuilder output = new StringBuilder();

        // The 0xFF mask turns each signed byte into 0..255 before shifting, so negative bytes do
        // not fill the high bits with ones.
        int i = 0, padCount = 0, bits = 0, byte1mask = 0xFF;
        while (i < data.length) {
            bits = (data[i] & byte1mask) << 16;
            if (i + 1 < data.length) {
                bits |= (data[i + 1] & byte1mask) << 8;
            } else {
                // padCount can only grow in the last group, because only the final group can run
                // past the end of the data.
                padCount += 1;
            }

            if (i + 2 < data.length) {
                bits |= (data[i + 2] & byte1mask);
            } else {
                padCount += 1;
            }

            // For example, two leftover bytes give padCount 1, so three characters are written
            // here and one '=' is added below.
            for (int j = 0; j < 4 - padCount; j++) {
                // Takes the top six of the 24 bits; the left shift below brings the next six bits
                // into that position.
                int outputCharId = (bits & 0xFC0000) >> 18;
                char outputChar = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(outputCharId);
                output.append(outputChar);
                bits <<= 6;
            }

            i += 3;
        }

        for (int j = 0; j < padCount; j++) {
            output.append("=");
        }
        return output.toString();
    }

    /**
     * @return the CA certificates of the Android platform store, empty on failure
     */
    public static List<X509Certificate> getCaCertificates() {
        final List<X509Certificate> x509Certificates = new ArrayList<>();
        Log.d(TAG, "Retrieving CA certificates from Android platform.");
        try {
            final KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            if (keyStore != null) {
                // A key store must be loaded before its aliases can be listed; this store needs no
                // stream or password.
                keyStore.load(null, null);
                final Enumeration<String> aliases = keyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    x509Certificates.add((X509Certificate) keyStore.getCertificate(alias));
                }
            } else {
                Log.w(TAG, "AndroidCAStore is not available. Self signed certificates not available.");
            }
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
            // If a failure happens partway through the loop, the certificates added before it are
            // still returned.
            Log.e(TAG, "An error occurred retrieving CA certificates", e);
        }

        return x509Certificates;
    }

    /**
     * @return the CA certificates of the Android platform store in PEM format
     */
    public static List<String> getCaCertificatesPem(){
        List<String> pemCertificates = new ArrayList<>();
        // A certificate that cannot be encoded is skipped, so the result may hold fewer entries
        // than getCaCertificates returns.
        for (X509Certificate certificate : getCaCertificates()) {
            try {
                pemCertificates.add(convertToPem(certificate));
            } catch(CertificateEncodingException cee) { cee.printStackTrace(); }
        }
        return pemCertificates;
    }
}
