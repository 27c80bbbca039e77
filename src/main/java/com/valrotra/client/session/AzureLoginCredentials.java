/*
 * Carries a token, a connection URL and an organization id for a login, filled either by the
 * three-argument constructor or by setters after the empty one.
 */
package com.valrotra.client.session;

public class AzureLoginCredentials implements Credentials {

   private String token;
   private String connectionURL;
   private String organizationId;

   /**
    * The jwt argument becomes the token field that getToken returns.
    */
   public AzureLoginCredentials(String jwt, String connectionURL, String organizationId) {
      this.token = jwt;
      this.connectionURL = connectionURL;
      this.organizationId = organizationId;
   }
   public AzureLoginCredentials(){}

   @Override
   public String getConnectionURL() {
      return connectionURL;
   }
   public String getOrganizationId() {
      return organizationId;
   }
   public String getToken() {
      return token;
   }
   public void setConnectionURL(String connectionURL) {
      this.connectionURL = connectionURL;
   }
   public void setOrganizationId(String organizationId) {
      this.organizationId = organizationId;
   }
   public void setToken(String token) {
      this.token = token;
   }

   @Override
   public String toString() {
      // Shows the URL and organization id but leaves the token out of the text.
      return "AzureLoginCredentials(connectionURL=" + this.getConnectionURL() + ", organizationId=" + this.getOrganizationId() + ")";
   }

}
