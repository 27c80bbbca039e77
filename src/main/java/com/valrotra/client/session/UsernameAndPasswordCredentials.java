/*
 * Holds a username, a password, a connection URL, a PIV login flag, an hmac string and a
 * skip-license flag for a password login. The password is a char array that clearPassword
 * overwrites in place. toString prints the username, the URL and both flags but never the password
 * or hmac.
 */
package com.valrotra.client.session;

import java.util.Arrays;

/**
 * Represents credentials used for authenticating to the platform with
 * a username and password.
 */
public class UsernameAndPasswordCredentials implements Credentials {      
   
   private String username;
   /**
    * Stored as given, not copied, so clearPassword also wipes the caller's array, and anything
    * still reading it afterwards sees only zero characters.
    */
   private char[] password;
   private String connectionURL;
   private boolean pivLogin;
   private String hmac;
   private boolean skipLicense;
   
   public UsernameAndPasswordCredentials(String username, char[] password,
         String connectionURL, boolean pivLogin, String hmac, boolean skipLicense) {
      this.username = username;
      this.password = password;
      this.connectionURL = connectionURL;
      this.pivLogin = pivLogin;
      this.hmac = hmac;
      this.skipLicense = skipLicense;
   }
   
   public UsernameAndPasswordCredentials() {
   }

   /**
    * Overwrites every character with the null character rather than dropping the reference. The
    * password must be set first, since Arrays.fill throws NullPointerException on a null array.
    * After clearing, getPassword returns an array of the same length filled with zeros.
    */
   public void clearPassword() {
      Arrays.fill(password, '\0');
   }
   
   @Override
   public String getConnectionURL() {
      return connectionURL;
   }
   
   public String getHmac() {
      return hmac;
   }
   
   public char[] getPassword() {
      return password;
   }
   
   public String getUsername() {
      return username;
   }
   
   public boolean isPivLogin() {
   	  return pivLogin;
   }

   public boolean isSkipLicense() {
      return skipLicense;
   }  
   
   public void setConnectionURL(String connectionURL) {
      this.connectionURL = connectionURL;
   }
   
   public void setHmac(String hmac) {
      this.hmac = hmac;
   }
   
   /**
    * Replaces the reference only; the earlier array is not cleared here.
    */
   public void setPassword(char[] password) {
      this.password = password;
   }
   
   public void setPivLogin(boolean pivLogin) {
   	  this.pivLogin = pivLogin;
   }
   
   public void setSkipLicense(boolean skipLicense) {
      this.skipLicense = skipLicense;
   }   
   
   public void setUsername(String username) {
      this.username = username;
   }

   @Override
   public String toString() {
      return "UsernameAndPasswordCredentials(username=" + this.getUsername() + ", connectionURL=" + this.getConnectionURL() + ", pivLogin=" + this.isPivLogin() + ", skipLicense=" + this.isSkipLicense() + ")";
   }
}
