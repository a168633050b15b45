/*
 * Holds an auth token, email and user hash together. All three are set once through the
 * constructor and read through public fields.
 */
package com.fenlavo.netone.models;

/**
 * Object helper for holding some authentication data
 */
public class UserKeyChainModel {

    public String authToken;
    public String email;
    public String userHash;

    public UserKeyChainModel(String authToken, String email, String userHash) {
        this.authToken = authToken;
        this.email = email;
        this.userHash = userHash;
    }

}
