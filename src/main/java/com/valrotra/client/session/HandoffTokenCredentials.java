/*
 * Holds a token and a connection URL filled by setters. Equality and hashing depend on the token
 * alone, so two instances with the same token but different URLs are equal.
 */
package com.valrotra.client.session;

/**
 * Credentials that use the Handoff Token from a previous session. 
 */
public class HandoffTokenCredentials implements Credentials {

	private String token;
	private String connectionURL;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance never equals a base one.
		if (getClass() != obj.getClass())
			return false;
		HandoffTokenCredentials other = (HandoffTokenCredentials) obj;
		if (token == null) {
			if (other.token != null)
				return false;
		} else if (!token.equals(other.token))
			return false;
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
		final int prime = 31;
		int result = 1;
		// With a null token the hash is 31 * 1 + 0 = 31.
		result = prime * result + ((token == null) ? 0 : token.hashCode());
		return result;
	}

	public void setConnectionURL(String connectionURL) {
		this.connectionURL = connectionURL;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
}
