/*
 * Holds an API key and the connection URL for logging in to the platform, set either through the
 * two-argument constructor or through setters after the no-argument one.
 */
package com.valrotra.client.session;

/**
 * Represents credentials used for authenticating to the platform with the user's API Key.
 */
public class ApikeyCredentials implements Credentials {

   /**
    * Stored as given, not copied, so the caller and this object share the same array and a change
    * to one shows in the other.
    */
   private char[] apiKey;
   private String connectionURL;

   public ApikeyCredentials(char[] apiKey, String connectionURL) {
      this.apiKey = apiKey;
      this.connectionURL = connectionURL;
   }

   public ApikeyCredentials() {
   }

   public char[] getApiKey() {
      return apiKey;
   }

   @Override
   public String getConnectionURL() {
      return connectionURL;
   }

   public void setApiKey(char[] apiKey) {
      this.apiKey = apiKey;
   }

   public void setConnectionURL(String connectionURL) {
      this.connectionURL = connectionURL;
   }

   @Override
   public String toString() {
      // Prints only the URL and leaves the key out of the text.
      return "ApikeyCredentials(connectionURL=" + this.getConnectionURL() + ")";
   }
}
