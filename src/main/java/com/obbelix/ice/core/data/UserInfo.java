package com.obbelix.ice.core.data;

/**
 * The user named in a licence activation request.
 */
public class UserInfo {

    private String email;
    private String fullName;

    public UserInfo(String email, String fullName) {
        this.email = email;
        this.fullName = fullName;
    }
}
