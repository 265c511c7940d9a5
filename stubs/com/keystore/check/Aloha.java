/*
 * Stand-in for the key check library that LoginPopUpDialog calls (com.keystore.check, not served by
 * any registry): whether the keys in the device's key store can still be used. The device's key
 * store is the fingerprint stand-in's StandInKeyStore; each key must still load and start a cipher.
 */
package com.keystore.check;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;

import fingerprint.crypto.StandInKeyStore;

public class Aloha {

    private final Context context;

    public Aloha(Context context) {
        this.context = context;
    }

    public boolean checkIfKeysAreActive() {
        try {
            for (Key key : StandInKeyStore.keys(context)) {
                Cipher.getInstance(key.getAlgorithm()).init(Cipher.ENCRYPT_MODE, key);
            }
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
