/*
 * Carries a session token and a connection URL. Instances are equal when both fields are equal,
 * hashCode is kept consistent with that rule, and toString shows only the URL.
 */
package com.valrotra.client.session;

public class SessionTokenCredentials implements Credentials {

   private String token;
   private String connectionURL;

   public SessionTokenCredentials() {
       // do nothing
   }
   
   public SessionTokenCredentials(String token, String connectionURL) {
      this.token = token;
      this.connectionURL = connectionURL;
   }
   
   /**
    * A subclass can override this to reject base instances; because equals asks the other object
    * as well as checking its own type, equality then stays false in both directions.
    */
   protected boolean canEqual(final Object other) {
      return other instanceof SessionTokenCredentials;
   }

   @Override
   public boolean equals(final Object o) {
      if (o == this) return true;
      if (!(o instanceof SessionTokenCredentials)) return false;
      final SessionTokenCredentials other = (SessionTokenCredentials) o;
      // Without this check, a subclass with extra state could equal a base instance one way but
      // not the other.
      if (!other.canEqual((Object)this)) return false;
      final Object this$token = this.getToken();
      final Object other$token = other.getToken();
      // Two null tokens count as equal; a null and a non-null token do not.
      if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
      final Object this$connectionURL = this.getConnectionURL();
      final Object other$connectionURL = other.getConnectionURL();
      if (this$connectionURL == null ? other$connectionURL != null : !this$connectionURL.equals(other$connectionURL)) return false;
      return true;
   }

   @Override
   public String getConnectionURL() {
      return connectionURL;
   }

   public String getToken() {
      return token;
   }

   @Override
   public int hashCode() {
      int result = 1;
      final Object $token = this.getToken();
      // Each field multiplies the running result by 59 and then adds its hash, or 43 when null.
      // With both fields null the result is 1 * 59 + 43 = 102, then 102 * 59 + 43 = 6061.
      result = result * 59 + ($token == null ? 43 : $token.hashCode());
      final Object $connectionURL = this.getConnectionURL();
      result = result * 59 + ($connectionURL == null ? 43 : $connectionURL.hashCode());
      return result;
   }

   public void setConnectionURL(String connectionURL) {
      this.connectionURL = connectionURL;
   }

   public void setToken(String token) {
      this.token = token;
   }

   @Override
   public String toString() {
      // The token is left out of the text.
      return "SessionTokenCredentials(connectionURL=" + this.getConnectionURL() + ")";
   }
}
