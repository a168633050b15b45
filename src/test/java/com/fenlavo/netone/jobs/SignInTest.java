package com.fenlavo.netone.jobs;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.fragments.MainTabControllerFragment;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class SignInTest extends NOTestCase {

    @Test
    public void userWithOneSiteLandsOnTheDashboard() {
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(MainTabControllerFragment.class);
        System.out.println("SCREEN " + screenText());
    }
}
