/*
 * Checks on the JVM, with Robolectric, two things. SignatureVerifier must accept purchase JSON
 * only with its own signature and the matching RSA public key. A binder proxy must write its two
 * calls as ICustomTabsService transactions to a local Binder that records them.
 */
package com.app.onlyvpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.support.customtabs.ICustomTabsCallback;
import android.util.Base64;

import app.vpn.ui.billing.SignatureVerifier;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void onlyAPurchaseSignedWithTheGivenKeyVerifies() throws Exception {
        // The key pair is new on each run, so only this public key can verify the signature; it is
        // sent as base64 of its X.509 encoding.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String json = "{\"purchaseState\":1,\"purchaseToken\":\"t\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);

        assertTrue(SignatureVerifier.verifyPurchase(key, json, signature));
        // Changing the token from t to u alters the signed bytes, so the same signature must now
        // fail.
        assertFalse(SignatureVerifier.verifyPurchase(key, json.replace("\"t\"", "\"u\""), signature));
        // A string that is not an encoded key, and below it a null signature, must each give false
        // rather than throw.
        assertFalse(SignatureVerifier.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", json, signature));
        assertFalse(SignatureVerifier.verifyPurchase(key, json, null));
    }

    @Test
    public void theCustomTabsProxySendsBothCallsThroughTheBinder() throws Exception {
        List<Integer> codes = new ArrayList<>();
        // For each transaction it records the code, then the long argument for code 2, or 1 or 0
        // for whether any other code carried a binder.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // This throws unless the proxy wrote this interface descriptor first.
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                codes.add(code);
                if (code == 2) {
                    codes.add((int) data.readLong());
                } else {
                    codes.add(data.readStrongBinder() == null ? 0 : 1);
                }
                // The reply holds no exception and then int 1; both assertTrue calls expect the
                // proxy to report that 1 as true.
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            }
        };
        f.a.a.b proxy = new f.a.a.b.a.a_2(service);
        assertTrue(proxy.N5(7));
        // A Stub is a Binder, so the service reads a non-null binder and records 1.
        assertTrue(proxy.V1(new ICustomTabsCallback.Stub() {
            public void onNavigationEvent(int event, Bundle extras) { }
            public void extraCallback(String name, Bundle args) { }
            public Bundle extraCallbackWithResult(String name, Bundle args) { return null; }
            public void onMessageChannelReady(Bundle extras) { }
            public void onPostMessage(String message, Bundle extras) { }
            public void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) { }
        }));
        // The expected order is code 2 with 7 from N5, then code 3 with 1 from V1.
        assertArrayEquals(new Object[] {2, 7, 3, 1}, codes.toArray());
    }
}
