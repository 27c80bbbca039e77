/*
 * Collects a digit id, a PIN, a phone model name, a phone SDK version and a connection URL for a
 * phone login, all filled through setters after the default constructor. The class defines no
 * equals or hashCode, so two instances compare by identity.
 */
package com.valrotra.client.session;

public class IpPhoneCredentials implements Credentials {

	private String digitId;
	private String pin;
	private String ciscoIpPhoneModelName;
	private String ciscoIpPhoneSdkVersion;
	private String connectionURL;
	
	public String getCiscoIpPhoneModelName() {
		return ciscoIpPhoneModelName;
	}

	public String getCiscoIpPhoneSdkVersion() {
		return ciscoIpPhoneSdkVersion;
	}

	@Override
	public String getConnectionURL() {
		return connectionURL;
	}

	public String getDigitId() {
		return digitId;
	}

	public String getPin() {
		return pin;
	}

	public void setCiscoIpPhoneModelName(String ciscoIpPhoneModelName) {
		this.ciscoIpPhoneModelName = ciscoIpPhoneModelName;
	}

	public void setCiscoIpPhoneSdkVersion(String ciscoIpPhoneSdkVersion) {
		this.ciscoIpPhoneSdkVersion = ciscoIpPhoneSdkVersion;
	}

	public void setConnectionURL(String connectionURL) {
		this.connectionURL = connectionURL;
	}

	public void setDigitId(String digitId) {
		this.digitId = digitId;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	@Override
	public String toString() {
		// Lists every field except the PIN, so the PIN stays out of the text.
		return "IpPhoneCredentials(digitId=" + this.getDigitId() + ", ciscoIpPhoneModelName=" + this.getCiscoIpPhoneModelName() + ", ciscoIpPhoneSdkVersion=" + this.getCiscoIpPhoneSdkVersion() + ", connectionURL=" + this.getConnectionURL() + ")";
	}

}
