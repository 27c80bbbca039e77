package com.valrotra.client.session;

/**
 * Represents a set of credentials that can be used to log-in to the platform.
 */
public interface Credentials {

	/**
	 * Returns the url for the current client connection
	 */
	public String getConnectionURL();
}
