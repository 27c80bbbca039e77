/*
 * Holds the fixed details of a logged-in client session: its token, username, identity ids, server
 * addresses, license data and service metadata. Instances come from one of two paths. The
 * ClientEvent constructor reads the event's attribute map key by key with the KEY_ constants and
 * turns nested lists of maps into bean objects. The Builder gathers optional values and hands them
 * all to the private constructor. Both paths leave every list field non-null, but only the builder
 * path turns null ids into empty strings. Getters expose the values, and equals, hashCode and
 * toString all go through those getters, so they see the parsed internalAPI and the wrapped lists.
 */
package com.valrotra.client.session;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.bean.InetAddress;
import com.valrotra.client.bean.LicenseFeatureDescriptor;
import com.valrotra.client.bean.PlatformClientDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Every field is final, so an instance never changes once constructed. ipPhoneBridgeResponse can
 * only be given a value through the Builder.
 */
public class SessionInfo {
    
    // the keys
    public static final String KEY_CERT_STORE_HASH = "certStoreHash";
    /**
     * These are the attribute names the event constructor passes to event.getAttribute.
     * KEY_ENTITY_TYPE is the exception: it is looked up inside the first entry of the places list,
     * not on the event itself.
     */
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_ENGAGE_ACTIVATION_CODE = "engageActivationCode";
    public static final String KEY_ENGAGE_ENTITLEMENT_KEY = "engageEntitlementKey";
    public static final String KEY_ENGAGE_LICENSE_KEY = "engageLicenseKey";
    public static final String KEY_ENTITY_TYPE = "entityType";
    public static final String KEY_FEATURE_SET_KEY = "featureset";
    public static final String KEY_FIPS_MODE = "fips";
    public static final String KEY_INTERNAL_API = "internalAPI";
    public static final String KEY_LAST_LOGON_TIME = "lastLogonTime";
    public static final String KEY_MIN_API = "minAPIVersion";
    public static final String KEY_ORG_ID = "organizationId";
    public static final String KEY_ORG_SERVER_ADDRESSES = "orgServerAddresses";
    public static final String KEY_ORG_SERVER_CONN_MECHANISM = "orgServerConnMechanism";
    public static final String KEY_PERSON_ID = "personId";
    /**
     * The places attribute is read twice by the event constructor: once to build platformClients
     * and once to decide isPerson.
     */
    public static final String KEY_PLACES = "places";
    public static final String KEY_PRESENCE_ID = "presenceId";
    public static final String KEY_RP_WS_ALLOWED = "rpWsAllowed";
    public static final String KEY_SERVICE_COMMIT = "iceServiceCommit";
    public static final String KEY_SERVICE_VERSION = "iceServiceVersion";
    public static final String KEY_UPCOMING_LICENSE_EXPIRATIONS = "upcomingLicenseExpirations";
    
    // Token used to login
    private final String sessionToken;
    // Username of the session user.
    private final String username;
    // PersonId of the session bearer if the session bearer is a person.
    private final String personId;
    // Id of the Organization that this session is in.    
    private final String organizationId;
    // Id of the Session bearer's presence.
    private final String presenceId;
    // Id of the device that created this session.
    private final String deviceId;
    
    /**
     * Kept as the raw string. getInternalAPI parses it on every call and falls back to 1, so
     * equals and hashCode compare the parsed number rather than this text.
     */
    private final String internalAPI;
    private final String orgServerConnMechanism;
    /**
     * Never read from the event. The event constructor sets it to null, and only
     * Builder.withIpPhoneBridgeResponse gives it a value.
     */
    private final String ipPhoneBridgeResponse;
    /**
     * The event constructor casts the attribute straight to Long, so the event must hold a Long
     * object here; an Integer would throw ClassCastException.
     */
    private final Long minApiVersion;
    /**
     * None of the three list fields is ever null after either constructor. Each is a fresh
     * ArrayList filled from the input, and it stays empty when the input is null or empty.
     */
    private final List<InetAddress> orgServerAddresses;
    private final List<PlatformClientDescriptor> platformClients;
    private final List<LicenseFeatureDescriptor> upcomingLicenseExpirations;
 
    private final String iceServiceVersion;
    private final String iceServiceCommit;
    private final String engageLicenseKey;
    private final String engageActivationCode;
    private final String engageEntitlementKey;
    private final String featureSet;
    /**
     * True unless the first places entry names a non-person entity type. The event constructor and
     * the Builder both default it to true.
     */
    private final boolean isPerson;
    private final Long lastLogonTime;
    private final String certStoreHash;
    
    private SessionInfo(
        //Non-null values
        String sessionToken,
        String username,

        // *MAY BE NULL values
        // Id of the session bearer if the session is held by a person.
        String personId,
        String orgId,
        String presenceId,
        String deviceId,
        List<PlatformClientDescriptor> platformClients,
        String iceServiceVersion,
        String iceServiceCommit,
        String engageLicenseKey,
        String engageActivationCode,
        String engageEntitlementKey,
        List<LicenseFeatureDescriptor> upcomingLicenseExpirations,
        String internalAPI,
        List<InetAddress> orgServerAddresses,
        String orgServerConnMechanism,
        String ipPhoneBridgeResponse,
        String featureSet,
        boolean isPerson,
        Long lastLogonTime,
        Long minApiVersion,
        String certStoreHash

        ) {
        
        // Builder.build is the only caller of this private constructor in this class, and the
        // Builder has already checked sessionToken and username for null.
        this.sessionToken = sessionToken;
        this.username = username;
        
        // These four ids become "" when null, so on builder-built instances their getters never
        // return null. The event constructor does not apply this step.
        this.personId = Strings.nullToEmpty(personId);
        this.organizationId = Strings.nullToEmpty(orgId);
        this.presenceId = Strings.nullToEmpty(presenceId);
        this.deviceId = Strings.nullToEmpty(deviceId);
        
        // Copying into a new list means later changes to the builder's or the caller's list do not
        // reach this instance.
        this.platformClients = new ArrayList<>();
        
        if (null != platformClients && ! platformClients.isEmpty()) {
        		this.platformClients.addAll(platformClients);
        }
        
        this.iceServiceVersion = iceServiceVersion;
        this.iceServiceCommit = iceServiceCommit;
        this.engageLicenseKey = engageLicenseKey;
        this.engageActivationCode = engageActivationCode;
        this.engageEntitlementKey = engageEntitlementKey;
        this.upcomingLicenseExpirations = new ArrayList<>();
        
        if (null != upcomingLicenseExpirations && ! upcomingLicenseExpirations.isEmpty()) {
        		this.upcomingLicenseExpirations.addAll(upcomingLicenseExpirations);
        }
		// Stored unparsed; a non-numeric or null value is only resolved to 1 when getInternalAPI
		// is called.
		this.internalAPI = internalAPI;
        this.orgServerAddresses = new ArrayList<>();
        if (null != orgServerAddresses && ! orgServerAddresses.isEmpty()) {
        		this.orgServerAddresses.addAll(orgServerAddresses);
        }
        this.orgServerConnMechanism = orgServerConnMechanism;
        // Null unless the builder was given a value; nothing else sets it.
        this.ipPhoneBridgeResponse = ipPhoneBridgeResponse;
        this.featureSet = featureSet;
        this.isPerson = isPerson;
        this.lastLogonTime = lastLogonTime;
        this.minApiVersion = minApiVersion;
        this.certStoreHash = certStoreHash;
    }
    

   
    /**
     * <p>
     * Constructor that parses needed parameters from the passed in server event
     * data
     * </p>
     */
    
    @SuppressWarnings("unchecked")
    public SessionInfo(String username, String sessionToken, ClientEvent event) {
    	    	
        // The attribute map is checked before the token and username, so an event with no
        // attributes throws RuntimeException even if the other arguments are null too. Note the
        // argument order here is username then token, the reverse of builder(sessionToken,
        // username).
        if ( (null == event.getAttributes()) || ( event.getAttributes().isEmpty() ) ) {
            throw new RuntimeException("Session Object cannot be null or empty.");
        }
        
        // Preconditions.checkNotNull throws NullPointerException carrying the given message.
        Preconditions.checkNotNull(sessionToken, "Token cannot be null.");
        Preconditions.checkNotNull(username, "Username cannot be null.");
        this.sessionToken = sessionToken;
        this.username = username;
        // Each cast assumes the attribute holds exactly that type; a value of another type throws
        // ClassCastException. When getAttribute returns null, the field keeps null here, unlike
        // the "" the builder path stores.
        this.personId =  (String)event.getAttribute(SessionInfo.KEY_PERSON_ID);
        this.organizationId = (String)event.getAttribute(SessionInfo.KEY_ORG_ID);
        this.presenceId = (String)event.getAttribute(SessionInfo.KEY_PRESENCE_ID);
        this.deviceId = (String)event.getAttribute(SessionInfo.KEY_DEVICE_ID);
        this.internalAPI = (String)event.getAttribute(SessionInfo.KEY_INTERNAL_API);
        this.orgServerConnMechanism = (String)event.getAttribute(SessionInfo.KEY_ORG_SERVER_CONN_MECHANISM);
        // The event carries no value for this field, so event-built instances always hold null.
        this.ipPhoneBridgeResponse = null;
        // A null result is kept as null; getMinApiVersion then returns null, so callers must check
        // before unboxing.
        this.minApiVersion = (Long)event.getAttribute(SessionInfo.KEY_MIN_API);
        
        // Each server address arrives as a map and is passed to the InetAddress bean constructor.
        // The list order is kept, and a missing or empty list leaves orgServerAddresses empty.
        List<Map<String, Object>> serverAddressList = (List<Map<String, Object>>) event
                .getAttribute(SessionInfo.KEY_ORG_SERVER_ADDRESSES);
        this.orgServerAddresses = new ArrayList<>();
        if (null != serverAddressList && !serverAddressList.isEmpty()) {
            for (Map<String, Object> map : serverAddressList) {
                this.orgServerAddresses.add(new InetAddress(map));
            }
        }
        
        // A null places list leaves platformClients empty, and an empty one simply runs the loop
        // zero times. Each map becomes one PlatformClientDescriptor, in list order.
        List<Map<String, Object>> placeList = (List) event.getAttribute(SessionInfo.KEY_PLACES);
        this.platformClients = new ArrayList<>();
        
        if ( null != placeList ) {
            for (Map<String, Object> map : placeList) {
                this.platformClients.add(new PlatformClientDescriptor(map));
            }
        }
        
        // Same pattern as the server addresses: each raw map becomes a LicenseFeatureDescriptor,
        // and a null or empty list gives an empty field.
        List<Map<String, Object>> upcomingLicenseExpirationRaw = (List<Map<String, Object>>) event
            .getAttribute(SessionInfo.KEY_UPCOMING_LICENSE_EXPIRATIONS);
        this.upcomingLicenseExpirations = new ArrayList<>();
        
        if (null != upcomingLicenseExpirationRaw && !upcomingLicenseExpirationRaw.isEmpty()) {
            for (Map<String, Object> map : upcomingLicenseExpirationRaw) {
                this.upcomingLicenseExpirations.add(new LicenseFeatureDescriptor(map));
            }
        }
        
        this.iceServiceVersion = (String)event.getAttribute(SessionInfo.KEY_SERVICE_VERSION);
        this.iceServiceCommit = (String)event.getAttribute(SessionInfo.KEY_SERVICE_COMMIT);
        this.engageLicenseKey = (String)event.getAttribute(SessionInfo.KEY_ENGAGE_LICENSE_KEY);
        this.engageActivationCode = (String)event.getAttribute(SessionInfo.KEY_ENGAGE_ACTIVATION_CODE);
        this.engageEntitlementKey = (String)event.getAttribute(SessionInfo.KEY_ENGAGE_ENTITLEMENT_KEY);
        this.featureSet = (String)event.getAttribute(SessionInfo.KEY_FEATURE_SET_KEY);

        // The places attribute is fetched again here to decide isPerson, and only its first entry
        // is consulted; later entries never change the result.
        List<Map<String, Object>> place = (List)event.getAttribute(SessionInfo.KEY_PLACES);

        if(place != null && !place.isEmpty())
        {
            // For example, with places [{entityType:"group"}, {entityType:"person"}] isPerson
            // becomes false, because only the "group" entry is read.
            Map<String, Object> placeone = place.get(0);
            if(placeone != null && !placeone.isEmpty() && placeone.containsKey(SessionInfo.KEY_ENTITY_TYPE))
            {
                // equalsIgnoreCase makes "Person" and "PERSON" count as a person. Any other text,
                // or a null entityType value, gives false.
                this.isPerson = "person".equalsIgnoreCase((String)placeone.get(SessionInfo.KEY_ENTITY_TYPE));
            }
            else
            {
                // A first entry that is null, empty or lacks entityType counts as a person.
                this.isPerson = true;
            }
        }
        else
        {
            // An event with no places, or an empty list, also counts as a person, matching the
            // Builder's default.
            this.isPerson = true;
        }
         //Retrieve LogonTime from Session Info
        this.lastLogonTime = (Long)event.getAttribute(SessionInfo.KEY_LAST_LOGON_TIME);    
        // Cast like the other string attributes; null stays null.
        this.certStoreHash = (String)event.getAttribute(SessionInfo.KEY_CERT_STORE_HASH);
    }

    /**
     * Takes sessionToken first and username second, and checks both for null at once through the
     * Builder constructor.
     */
    public static Builder builder(String sessionToken, String username) {
        return new Builder(sessionToken, username);
    }

    /**
     * Collects values through fluent with-methods, each returning the same builder, then build()
     * passes them all by position to the private constructor. Fields left unset reach it as null,
     * except isPerson, which defaults to true. build() does not reset anything, so calling it
     * again yields an equal instance.
     */
    public static class Builder {
        private final String sessionToken;
        private final String username;
        private boolean isPerson = true;

        // *MAY BE NULL values.
        private String personId;
        private String organizationId;
        private String presenceId;
        private String deviceId;
        private List<PlatformClientDescriptor> platformClients;
        private String iceServiceVersion;
        private String iceServiceCommit;
        private String engageLicenseKey;
        private String engageActivationCode;
        private String engageEntitlementKey;
        private List<LicenseFeatureDescriptor> upcomingLicenseExpirations;
        private String internalAPI;
        private List<InetAddress> orgServerAddresses;
        private String orgServerConnMechanism;
        private String ipPhoneBridgeResponse;
        private String featureSet;
        private Long lastLogonTime;
        private Long minApiVersion;
        private String certStoreHash;

        /**
         * The null checks run here rather than in build(), so a builder can never hold a null
         * token or username.
         */
        public Builder(String sessionToken, String username) {
            Preconditions.checkNotNull(sessionToken, "Token cannot be null.");
            Preconditions.checkNotNull(username, "Username cannot be null.");
            this.sessionToken = sessionToken;
            this.username = username;
        }

        /**
         * The argument order must match the private constructor's parameter list exactly. Many
         * neighbouring parameters are Strings, so swapping two of them would still compile but
         * would store values in the wrong fields.
         */
        public SessionInfo build() {
            return new SessionInfo(
           		 sessionToken,
                 username,
                 personId,
                 organizationId,
                 presenceId,
                 deviceId,
                 platformClients,
                 iceServiceVersion,
                 iceServiceCommit,
                 engageLicenseKey,
                 engageActivationCode,
                 engageEntitlementKey,
                 upcomingLicenseExpirations,
                 internalAPI,
                 orgServerAddresses,
                 orgServerConnMechanism,
                 ipPhoneBridgeResponse,
                 featureSet,
                 isPerson,
                 lastLogonTime,
                 minApiVersion,
                 certStoreHash);
        }

        public Builder withCertStoreHash(String certStoreHash) {
            this.certStoreHash = certStoreHash;
            return this;
        }

        public Builder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder withEngageActivationCode(String engageActivationCode) {
            this.engageActivationCode = engageActivationCode;
            return this;
        }

        public Builder withEngageLicenseKey(String engageLicenseKey) {
            this.engageLicenseKey = engageLicenseKey;
            return this;
        }

        public Builder withIceServiceCommit(String iceServiceCommit) {
            this.iceServiceCommit = iceServiceCommit;
            return this;
        }

        public Builder withIceServiceVersion(String iceServiceVersion) {
            this.iceServiceVersion = iceServiceVersion;
            return this;
        }

        public Builder withInternalAPI(String internalAPI) {
            this.internalAPI = internalAPI;
            return this;
        }        
        
        public Builder withIpPhoneBridgeResponse(String ipPhoneBridgeResponse) {
            this.ipPhoneBridgeResponse = ipPhoneBridgeResponse;
            return this;
        }       
        
        /**
         * Needed only to mark a non-person session, since the default is already true.
         */
        public Builder withIsPerson(boolean isPerson) {
            this.isPerson = isPerson;
            return this;
        }

        public Builder withLastLogonTime(Long lastLogonTime) {
            this.lastLogonTime = lastLogonTime;
            return this;
        }

        public Builder withMinApiVersion(Long minApiVersion) {
            this.minApiVersion = minApiVersion;
            return this;
        }

        /**
         * Stores the caller's list itself; the copy is made only inside build(). Any change to
         * that list before build() is therefore seen by the built instance.
         */
        public Builder withOrgServerAddresses(List<InetAddress> orgServerAddresses) {
            this.orgServerAddresses = orgServerAddresses;
            return this;
        }
        
        public Builder withOrgServerConnMechanism(String orgServerConnMechanism) {
            this.orgServerConnMechanism = orgServerConnMechanism;
            return this;
        }

        public Builder withOrganizationId(String organizationId) {
            this.organizationId = organizationId;
            return this;
        }

        public Builder withPersonId(String personId) {
            this.personId = personId;
            return this;
        }

        /**
         * Copies at once into a new list, so, unlike withOrgServerAddresses, later changes to the
         * caller's list are not seen. Null or empty input leaves an empty list rather than null,
         * and build() then copies it once more.
         */
        public Builder withPlatformClients(List<PlatformClientDescriptor> platformClients) {
            this.platformClients = new ArrayList<>();
            if(platformClients!= null && !platformClients.isEmpty()) {

                this.platformClients.addAll(platformClients);
            }
            return this;
        }

        public Builder withPresenceId(String presenceId) {
            this.presenceId = presenceId;
            return this;
        }
        
		/**
		 * Same copy-on-set behaviour as withPlatformClients: the caller's list is copied
		 * immediately, and null input becomes an empty list.
		 */
		public Builder withUpcomingLicenseExpirations(
			List<LicenseFeatureDescriptor> upcomingLicenseExpirations) {
			this.upcomingLicenseExpirations = new ArrayList<>();
			if(upcomingLicenseExpirations!= null && !upcomingLicenseExpirations.isEmpty()) {
				this.upcomingLicenseExpirations.addAll(upcomingLicenseExpirations);
			}
			return this;
		}
    }
    
    /**
     * Parses the stored string on every call. For example, "7" gives 7, while "abc" or null gives
     * 1, because Integer.parseInt throws NumberFormatException for both and the catch substitutes
     * 1.
     */
    public int getInternalAPI() {
        int internalAPIInt;
        try{
          internalAPIInt = Integer.parseInt(internalAPI);
        }
        catch(NumberFormatException e){
          internalAPIInt = 1;
        }
        return internalAPIInt;
      }

    /**
     * A non-empty list is returned as a read-only view, so callers cannot add to it; an empty one
     * returns Collections.emptyList(). Both compare by elements under List.equals, so which branch
     * ran does not affect equals.
     */
    public List<PlatformClientDescriptor> getPlatformClients() {
    	if(null != platformClients && ! platformClients.isEmpty()) {
    		return Collections.unmodifiableList(this.platformClients);
    	}
    	else {
    		return Collections.emptyList();
    	}
    }

	/**
	 * Same shape as getPlatformClients: a read-only view when there are entries,
	 * Collections.emptyList() otherwise.
	 */
	public List<LicenseFeatureDescriptor> getUpcomingLicenseExpirations() {
    	if(null != upcomingLicenseExpirations && ! upcomingLicenseExpirations.isEmpty()) {
    		return Collections.unmodifiableList(this.upcomingLicenseExpirations);
    	}
    	else {
    		return Collections.emptyList();
    	}
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns "" for a builder-built instance where no id was set, but may return null for an
     * event-built one. The same holds for the organization, presence and device ids below.
     */
    public String getPersonId() {
        return personId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getPresenceId() {
        return presenceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOrgServerConnMechanism() {
        return orgServerConnMechanism;
    }

    public String getIpPhoneBridgeResponse() {
        return ipPhoneBridgeResponse;
    }

    /**
     * May be null when the event or builder supplied no value.
     */
    public Long getMinApiVersion() {
        return minApiVersion;
    }

    public List<InetAddress> getOrgServerAddresses() {
        return orgServerAddresses;
    }

    public String getIceServiceVersion() {
        return iceServiceVersion;
    }

    public String getIceServiceCommit() {
        return iceServiceCommit;
    }

    public String getEngageLicenseKey() {
        return engageLicenseKey;
    }

    public String getEngageActivationCode() {
        return engageActivationCode;
    }

    public String getEngageEntitlementKey() {
        return engageEntitlementKey;
    }

    public String getFeatureSet() {
        return featureSet;
    }

    /**
     * Decided once at construction; see the places logic in the event constructor.
     */
    public boolean isPerson() {
        return isPerson;
    }

    public Long getLastLogonTime() {
        return lastLogonTime;
    }

    public String getCertStoreHash() {
        return certStoreHash;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it to require its own
     * type keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SessionInfo;
    }

    /**
     * A null-safe equality test: two nulls match, and one null against a value does not. For
     * example, same(null, "x") is false and same(null, null) is true.
     */
    private static boolean same(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Compares every field through its getter, starting with the cheap primitive isPerson. Because
     * ids are normalised only on the builder path, an event-built instance with a null personId
     * does not equal a builder-built one with "".
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SessionInfo)) {
            return false;
        }
        SessionInfo other = (SessionInfo) o;
        // Asks the other object, not this one, whether it accepts the comparison, so a stricter
        // subclass can refuse.
        if (!other.canEqual(this)) {
            return false;
        }
        if (isPerson() != other.isPerson()) {
            return false;
        }
        if (!same(getLastLogonTime(), other.getLastLogonTime())) {
            return false;
        }
        if (!same(getMinApiVersion(), other.getMinApiVersion())) {
            return false;
        }
        if (!same(getSessionToken(), other.getSessionToken())) {
            return false;
        }
        if (!same(getUsername(), other.getUsername())) {
            return false;
        }
        if (!same(getPersonId(), other.getPersonId())) {
            return false;
        }
        if (!same(getOrganizationId(), other.getOrganizationId())) {
            return false;
        }
        if (!same(getPresenceId(), other.getPresenceId())) {
            return false;
        }
        if (!same(getDeviceId(), other.getDeviceId())) {
            return false;
        }
        if (!same(getIceServiceVersion(), other.getIceServiceVersion())) {
            return false;
        }
        if (!same(getIceServiceCommit(), other.getIceServiceCommit())) {
            return false;
        }
        if (!same(getEngageLicenseKey(), other.getEngageLicenseKey())) {
            return false;
        }
        if (!same(getEngageActivationCode(), other.getEngageActivationCode())) {
            return false;
        }
        if (!same(getEngageEntitlementKey(), other.getEngageEntitlementKey())) {
            return false;
        }
        // Both sides come through the getters, so each is either a read-only view or the empty
        // list, and List.equals compares them element by element in order.
        if (!same(getPlatformClients(), other.getPlatformClients())) {
            return false;
        }
        if (!same(getUpcomingLicenseExpirations(), other.getUpcomingLicenseExpirations())) {
            return false;
        }
        // Compares the parsed ints, so raw values "abc", null and "1" all count as equal here,
        // since each parses or falls back to 1.
        if (getInternalAPI() != other.getInternalAPI()) {
            return false;
        }
        if (!same(getOrgServerAddresses(), other.getOrgServerAddresses())) {
            return false;
        }
        if (!same(getOrgServerConnMechanism(), other.getOrgServerConnMechanism())) {
            return false;
        }
        if (!same(getIpPhoneBridgeResponse(), other.getIpPhoneBridgeResponse())) {
            return false;
        }
        if (!same(getFeatureSet(), other.getFeatureSet())) {
            return false;
        }
        return same(getCertStoreHash(), other.getCertStoreHash());
    }

    /**
     * Null maps to the fixed value 43, so a missing field still changes the hash.
     */
    private static int hashOf(Object value) {
        return value == null ? 43 : value.hashCode();
    }

    @Override
    public int hashCode() {
        // Folds each field in the same order as equals, multiplying by 59 each step. For example,
        // isPerson true gives 1*59+79 = 138, then a null lastLogonTime gives 138*59+43 = 8185, and
        // so on; int overflow simply wraps around.
        final int prime = 59;
        int result = 1;
        // Uses 79 for true and 97 for false, so the flag always contributes a non-zero value.
        result = result * prime + (isPerson() ? 79 : 97);
        result = result * prime + hashOf(getLastLogonTime());
        result = result * prime + hashOf(getMinApiVersion());
        result = result * prime + hashOf(getSessionToken());
        result = result * prime + hashOf(getUsername());
        result = result * prime + hashOf(getPersonId());
        result = result * prime + hashOf(getOrganizationId());
        result = result * prime + hashOf(getPresenceId());
        result = result * prime + hashOf(getDeviceId());
        result = result * prime + hashOf(getIceServiceVersion());
        result = result * prime + hashOf(getIceServiceCommit());
        result = result * prime + hashOf(getEngageLicenseKey());
        result = result * prime + hashOf(getEngageActivationCode());
        result = result * prime + hashOf(getEngageEntitlementKey());
        result = result * prime + hashOf(getPlatformClients());
        result = result * prime + hashOf(getUpcomingLicenseExpirations());
        // Adds the parsed int, not the raw string's hash, to stay consistent with the
        // getInternalAPI comparison in equals.
        result = result * prime + getInternalAPI();
        result = result * prime + hashOf(getOrgServerAddresses());
        result = result * prime + hashOf(getOrgServerConnMechanism());
        result = result * prime + hashOf(getIpPhoneBridgeResponse());
        result = result * prime + hashOf(getFeatureSet());
        result = result * prime + hashOf(getCertStoreHash());
        return result;
    }

    /**
     * Builds the text from the getters, so internalAPI shows the parsed number rather than the raw
     * string, and the lists print through their own toString.
     */
    @Override
    public String toString() {
        return "SessionInfo(sessionToken=" + getSessionToken()
                + ", username=" + getUsername()
                + ", personId=" + getPersonId()
                + ", organizationId=" + getOrganizationId()
                + ", presenceId=" + getPresenceId()
                + ", deviceId=" + getDeviceId()
                + ", iceServiceVersion=" + getIceServiceVersion()
                + ", iceServiceCommit=" + getIceServiceCommit()
                + ", engageLicenseKey=" + getEngageLicenseKey()
                + ", engageActivationCode=" + getEngageActivationCode()
                + ", engageEntitlementKey=" + getEngageEntitlementKey()
                + ", platformClients=" + getPlatformClients()
                + ", upcomingLicenseExpirations=" + getUpcomingLicenseExpirations()
                + ", internalAPI=" + getInternalAPI()
                + ", orgServerAddresses=" + getOrgServerAddresses()
                + ", orgServerConnMechanism=" + getOrgServerConnMechanism()
                + ", ipPhoneBridgeResponse=" + getIpPhoneBridgeResponse()
                + ", featureSet=" + getFeatureSet()
                + ", isPerson=" + isPerson()
                + ", lastLogonTime=" + getLastLogonTime()
                + ", minApiVersion=" + getMinApiVersion()
                + ", certStoreHash=" + getCertStoreHash() + ")";
    }

}
