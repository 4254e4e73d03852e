/*
 * Builds an RSA public key from the base64 X.509 key, then checks the base64 signature against the
 * exact UTF-8 bytes of the signed data. Any exception along the way turns into false rather than
 * an error, including malformed base64, an invalid key or a null argument.
 */
package app.vpn.ui.billing;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase was signed by the store with the app's key.
 */
public final class SignatureVerifier {

    /**
     * Verifies the RSA (SHA1withRSA) signature of the purchase JSON with the X.509 public key given in
     * base64.
     *
     * @return false on any bad input or a signature that does not match
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The bytes must match what was signed byte for byte: one changed character or a
            // different encoding makes verify return false.
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
