/*
 * Seals account credentials into a private SharedPreferences entry, opens them again, and derives
 * a device hash from the Android ID. save turns the credentials into JSON, encrypts it with
 * AES-GCM under a key held in the Android Keystore, and stores the IV followed by the ciphertext
 * as Base64. load reverses each step and deletes the entry when any step fails. key creates the
 * Keystore key on first use and reuses it after that. subscriptionHwidForUrl hands out the SHA-256
 * hash from subscriptionHwid only for a finished setup whose stored subscription URL matches the
 * one asked about.
 */
package io.nekohasekai.sfa.account;

import android.provider.Settings;
import android.util.Base64;

public final class AccountSecureStore {

    public static final AccountSecureStore INSTANCE = new AccountSecureStore();

    private static final java.lang.String PREFS = "kuzbass_account_secure";
    private static final java.lang.String VALUE_KEY = "sealed_account";
    /**
     * Alias of the Keystore key; a different alias means a new key, so an entry sealed under the
     * old alias fails to decrypt and load then deletes it.
     */
    private static final java.lang.String KEY_ALIAS = "kuzbass.account.v1";

    private AccountSecureStore() {
    }

    /**
     * Returns the AES key stored under KEY_ALIAS and generates it in the Keystore when none exists
     * yet; save and load both call this on every operation, so whichever runs first creates the
     * key.
     */
    private static javax.crypto.SecretKey key() throws java.io.IOException, java.security.InvalidAlgorithmParameterException, java.security.KeyStoreException, java.security.NoSuchAlgorithmException, java.security.NoSuchProviderException, java.security.UnrecoverableKeyException, java.security.cert.CertificateException {
        java.security.KeyStore store = java.security.KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore must be loaded with null before its entries can be read.
        store.load(null);
        java.security.Key key = store.getKey(KEY_ALIAS, null);
        // A missing entry, or one that is not a secret key, falls through to generating a new key
        // under the same alias.
        javax.crypto.SecretKey secretKey = (key instanceof javax.crypto.SecretKey) ? ((javax.crypto.SecretKey) key) : null;
        if (secretKey != null) {
            return secretKey;
        }
        javax.crypto.KeyGenerator generator = javax.crypto.KeyGenerator.getInstance(
                android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
        );
        android.security.keystore.KeyGenParameterSpec spec = new android.security.keystore.KeyGenParameterSpec
                .Builder(
                KEY_ALIAS,
                android.security.keystore.KeyProperties.PURPOSE_ENCRYPT | android.security.keystore.KeyProperties.PURPOSE_DECRYPT
        )
                .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(true)
                .build();
        generator.init(spec);
        return generator.generateKey();
    }

    private static android.content.SharedPreferences prefs(android.content.Context context) {
        return context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE);
    }

    /**
     * Returns the Android ID after passing it through dz4.M0 and lowercasing it with the root
     * locale, or null when the setting is absent or the result fails the format check.
     */
    public static java.lang.String androidId(android.content.Context context) {
        java.lang.String raw = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        java.lang.String id = raw != null ? unnamed.dz4.M0(raw).toString().toLowerCase(java.util.Locale.ROOT) : null;

        // Accepts only 16 to 64 hex digits: a raw ID of ABCDEF0123456789 becomes abcdef0123456789
        // and passes, while abc or an ID with other characters is logged and rejected.
        if (id != null && java.util.regex.Pattern.compile("^[0-9a-f]{16,64}$").matcher(id).matches()) {
            return id;
        }

        unnamed.Logs.error("Не удалось получить Android ID этого устройства");
        return null;
    }

    public static AccountCredentials load(android.content.Context context) {
        // No stored entry means no account, so this returns null without touching the key.
        java.lang.String sealed = prefs(context).getString(VALUE_KEY, null);
        if (sealed == null) {
            return null;
        }
        try {
            // Stored value is the 12-byte GCM IV followed by the ciphertext.
            byte[] combined = Base64.decode(sealed, Base64.NO_WRAP);
            byte[] iv = unnamed.io_2.X(combined, 0, 12);
            byte[] encrypted = unnamed.io_2.X(combined, 12, combined.length);

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            // The 128-bit tag length must match the one used when encrypting; a wrong key, altered
            // bytes or a too-short value makes doFinal throw, which lands in the catch below.
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key(), new javax.crypto.spec.GCMParameterSpec(128, iv));

            byte[] raw = cipher.doFinal(encrypted);
            org.json.JSONObject json = new org.json.JSONObject(new java.lang.String(raw, unnamed.ec0.a));

            java.lang.String email = json.optString("email");
            // Each string field read back is replaced with null when dz4.r0 holds for it; save
            // writes null fields as empty strings.
            if (unnamed.dz4.r0(email)) {
                email = null;
            }

            java.lang.String token = json.optString("sessionToken");
            if (unnamed.dz4.r0(token)) {
                token = null;
            }

            java.lang.String subscriptionUrl = json.optString("subscriptionUrl");
            if (unnamed.dz4.r0(subscriptionUrl)) {
                subscriptionUrl = null;
            }

            // Records without an emailVerified key get true exactly when an email was kept above,
            // and false otherwise.
            boolean emailVerified = json.has("emailVerified")
                    ? json.optBoolean("emailVerified")
                    : email != null && !unnamed.dz4.r0(email);

            java.lang.String paidUntil = json.optString("paidUntil");
            if (unnamed.dz4.r0(paidUntil)) {
                paidUntil = null;
            }

            return new AccountCredentials(
                    token,
                    subscriptionUrl,
                    email,
                    emailVerified,
                    paidUntil,
                    json.optBoolean("paid"),
                    json.optBoolean("setupComplete")
            );
        } catch (java.lang.Exception ignored) {
            // Any failure, whether in Base64, the key, the GCM tag or the JSON, deletes the entry,
            // so later loads return null at once and the stored credentials are gone.
            prefs(context).edit().remove(VALUE_KEY).apply();
            return null;
        }
    }

    /**
     * Encrypts the credentials and overwrites the stored entry; null strings are stored as empty
     * text, and any exception is rethrown unchecked instead of being swallowed.
     */
    public static void save(android.content.Context context, AccountCredentials value) {
        try {
            org.json.JSONObject json = new org.json.JSONObject()
                    .put("sessionToken", value.getSessionToken() != null ? value.getSessionToken() : "")
                    .put("subscriptionUrl", value.getSubscriptionUrl() != null ? value.getSubscriptionUrl() : "")
                    .put("email", value.getEmail() != null ? value.getEmail() : "")
                    .put("emailVerified", value.getEmailVerified())
                    .put("paidUntil", value.getPaidUntil() != null ? value.getPaidUntil() : "")
                    .put("paid", value.getPaid())
                    .put("setupComplete", value.getSetupComplete());

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed here: the key requires randomized encryption, so the cipher makes a
            // fresh IV for each call and getIV reads it back.
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key());
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(json.toString().getBytes(unnamed.ec0.a));
            // copyOf keeps the IV at the front and zero-fills the rest, which arraycopy then
            // overwrites with the ciphertext, giving the IV-then-ciphertext layout that load
            // splits apart.
            byte[] combined = java.util.Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);

            prefs(context)
                    .edit()
                    .putString(VALUE_KEY, Base64.encodeToString(combined, Base64.NO_WRAP))
                    .commit();
        } catch (java.lang.Exception e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(e);
        }
    }

    /**
     * Hashes the prefixed Android ID with SHA-256 and returns the digest as 64 lowercase hex
     * characters.
     */
    public static java.lang.String subscriptionHwid(android.content.Context context) throws java.io.IOException, java.security.NoSuchAlgorithmException {
        java.lang.String source = unnamed.StringUtils.concat("yastreb-vpn:", androidId(context));
        java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");

        byte[] bytes = digest.digest(source.getBytes(unnamed.ec0.a));
        java.lang.StringBuilder builder = new java.lang.StringBuilder();
        for (byte aByte : bytes) {
            // Formatting a Byte with %02x prints its unsigned two-digit form: byte -1 becomes ff
            // and byte 10 becomes 0a.
            builder.append(java.lang.String.format("%02x", (java.lang.Object) (byte) (aByte)));
        }
        return builder.toString();
    }

    public static java.lang.String subscriptionHwidForUrl(android.content.Context context, java.lang.String subscriptionUrl) throws java.io.IOException, java.security.NoSuchAlgorithmException {
        // load may delete an unreadable entry as a side effect, and this method then returns null
        // as well.
        AccountCredentials credentials = load(context);
        if (credentials == null || !credentials.getSetupComplete()) {
            return null;
        }

        // The hash is returned only for the subscription URL saved with the account, as compared
        // by qh2.e.
        if (!unnamed.qh2.e(credentials.getSubscriptionUrl(), subscriptionUrl)) {
            return null;
        }

        return subscriptionHwid(context);
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> java.lang.RuntimeException sneakyThrow(java.lang.Throwable thrown) throws T {
        // Because of generic erasure the cast checks nothing and the original throwable propagates
        // unchanged; callers infer T as an unchecked type, so they need no throws clause.
        throw (T) thrown;
    }
}
