/*
 * Declares the service contract: Login maps a LoginRequest to a LoginResponse, and CreateAccount
 * takes and returns a CreateAccountResponse.
 */
package com.fenlavo.netone.comms;

import com.fenlavo.netone.models.request.LoginRequest;
import com.fenlavo.netone.models.response.CreateAccountResponse;
import com.fenlavo.netone.models.response.LoginResponse;

public interface INOService {

    LoginResponse Login(LoginRequest loginRequest);

    CreateAccountResponse CreateAccount(CreateAccountResponse account);
}
