/*
 * Jackson data holder for one text-message session, bound to JSON properties whose names carry a
 * "base:" or "txtmsg:" prefix. Deserialization fills the private fields through the property
 * annotations, and callers then read or replace them through plain getters and setters. No field
 * is validated or defaulted.
 */
package com.galdetix.android.icet.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown JSON properties are skipped rather than failing deserialization. Any listed property
 * missing from the input simply leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TextMessageSession {

    @JsonProperty(value = "base:address")
    private String baseAddress;

    @JsonProperty(value = "base:caps")
    private List<String> baseCaps;

    /**
     * Kept as a boxed Long so that an absent timestamp stays null instead of becoming 0.
     */
    @JsonProperty(value = "base:created")
    private Long baseCreated;

    @JsonProperty(value = "base:id")
    private String baseId;

    @JsonProperty(value = "base:modified")
    private Long baseModified;

    @JsonProperty(value = "base:type")
    private String baseType;

    /**
     * Getters hand back this list reference itself, so changes a caller makes to the returned list
     * show up in this object.
     */
    @JsonProperty(value = "txtmsg:associatedEntities")
    private List<String> txtmsgAssociatedEntities;

    @JsonProperty("txtmsg:creator")
    private String txtmsgCreator;

    @JsonProperty("txtmsg:name")
    private String txtmsgName;

    @JsonProperty("txtmsg:organizationId")
    private String txtmsgOrganizationId;

    public String getBaseAddress() {
        return baseAddress;
    }

    public List<String> getBaseCaps() {
        return baseCaps;
    }

    public Long getBaseCreated() {
        return baseCreated;
    }

    public String getBaseId() {
        return baseId;
    }

    public Long getBaseModified() {
        return baseModified;
    }

    public String getBaseType() {
        return baseType;
    }

    public List<String> getTxtmsgAssociatedEntities() {
        return txtmsgAssociatedEntities;
    }

    public String getTxtmsgCreator() {
        return txtmsgCreator;
    }

    public String getTxtmsgName() {
        return txtmsgName;
    }

    public String getTxtmsgOrganizationId() {
        return txtmsgOrganizationId;
    }

    public void setBaseAddress(String baseAddress) {
        this.baseAddress = baseAddress;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list are seen here.
     */
    public void setBaseCaps(List<String> baseCaps) {
        this.baseCaps = baseCaps;
    }

    public void setBaseCreated(Long baseCreated) {
        this.baseCreated = baseCreated;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public void setBaseModified(Long baseModified) {
        this.baseModified = baseModified;
    }

    public void setBaseType(String baseType) {
        this.baseType = baseType;
    }

    public void setTxtmsgAssociatedEntities(List<String> txtmsgAssociatedEntities) {
        this.txtmsgAssociatedEntities = txtmsgAssociatedEntities;
    }

    public void setTxtmsgCreator(String txtmsgCreator) {
        this.txtmsgCreator = txtmsgCreator;
    }

    public void setTxtmsgName(String txtmsgName) {
        this.txtmsgName = txtmsgName;
    }

    public void setTxtmsgOrganizationId(String txtmsgOrganizationId) {
        this.txtmsgOrganizationId = txtmsgOrganizationId;
    }
}
