/*
 * Gathers Android helpers around one Context: capitalizing text, opening a share chooser, posting
 * the device's push token to the app server with Volley, showing a tap-to-open notification, and a
 * key/value store in the "ixrator_perfs" SharedPreferences. In that store both key and value are
 * AES/CBC-encrypted with a key from makeSecKey, and because getKey and getIV derive key and IV
 * only from that string, the same input always yields the same ciphertext. getPref and removePref
 * rely on that to find an entry by re-encrypting the plain key. The Context from the constructor
 * backs every system, preference and network call.
 */
package com.ixrator.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class IxratorHelper {
    Context mContext;

    SharedPreferences shPref;
    SharedPreferences.Editor editor;

    //--------------------------------
    //  constructor
    //--------------------------------
    IxratorHelper(Context context){
        // Every method that reaches the system, preferences or network goes through this Context,
        // so it must outlive the helper's use.
        this.mContext = context;
    }

    //--------------------------------
    //  upper-cases the first character
    //--------------------------------
    public String capitalize(String str) {
        // Null and empty both come back as "" rather than null.
        if (str == null || str.isEmpty()) return "";
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) return str;
        // For example "hello" becomes "Hello"; a first character with no upper-case form, as in
        // "1abc", is returned unchanged.
        return Character.toUpperCase(first) + str.substring(1);
    }

    //------------------------------------------
    //  method to share message or url to other
    //------------------------------------------
    public void shareIt(String subject, String text){
        Intent sentIntent = new Intent();
        sentIntent.setAction(Intent.ACTION_SEND);
        sentIntent.putExtra(Intent.EXTRA_TEXT, text);
        sentIntent.setType("text/plain");
        sentIntent.putExtra(Intent.EXTRA_TITLE, subject);
        sentIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null title lets the system use its default chooser heading; the subject travels in
        // both EXTRA_TITLE and EXTRA_SUBJECT so receivers reading either one see it.
        Intent shareIntent = Intent.createChooser(sentIntent, null);

        this.mContext.startActivity(shareIntent);
    }

    //------------------------------------------
    //  Method to send new user token to server
    //------------------------------------------
    public void sendTokenToServer(String fcm_token, String fcm_old_token, String fcm_uid) {
        // A fresh queue is made per call and stopped in both callbacks below, so its worker
        // threads end once this single request finishes.
        RequestQueue queue = Volley.newRequestQueue(this.mContext);
        String ixratorUrl = MainActivity.server() + "/api/saveFcmToken";

        // Yields 5 digits followed by 10 upper-case letters, 15 characters in all.
        String secKey = makeSecKey("YOUR_SEC_KEY_SEED", 15, 5);
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("fcm_uid", fcm_uid);
            requestData.put("fcm_token", fcm_token);
            requestData.put("fcm_old_token", fcm_old_token);
            requestData.put("secKey", secKey);

            Log.d("IxratorLog", "IxratorHelper::sendTokenToServer requestData fcm_uid = " + fcm_uid);
            Log.d("IxratorLog", "IxratorHelper::sendTokenToServer requestData token = " + fcm_token);
            Log.d("IxratorLog", "IxratorHelper::sendTokenToServer requestData fcm_old_token = " + fcm_old_token);
            Log.d("IxratorLog", "IxratorHelper::sendTokenToServer requestData secKey set");
        } catch (JSONException e) {
            // On a JSONException the request is still sent below with whatever fields were put
            // before the failure.
            Log.e("IxratorLog", "IxratorHelper::sendTokenToServer message =" + e.getMessage());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.POST,
                ixratorUrl,
                requestData,
                response -> {
                    // Stopping inside the callback is safe because this queue carries only this
                    // one request.
                    queue.stop();
                    try {
                        boolean success = response.getBoolean("success");
                        String message = response.getString("message");
                        // JSONObject.isNull is true for a missing key as well as an explicit null,
                        // so either case logs "no".
                        String error = response.isNull("error") ? "no" : response.getString("error");
                        // A missing "message" or "data" throws JSONException, which skips the
                        // success and failure logs and lands in the catch below.
                        String data = response.getString("data");

                        Log.d("IxratorLog", "IxratorHelper::sendTokenToServer Response message = " + message);
                        Log.d("IxratorLog", "IxratorHelper::sendTokenToServer Response error = " + error);
                        Log.d("IxratorLog", "IxratorHelper::sendTokenToServer Response Data = " + data);

                        if(success){
                            Log.d("IxratorLog", "IxratorHelper::sendTokenToServer Token sent successfully.");
                        }else{
                            Log.w("Ixrator", "IxratorHelper::sendTokenToServer Server responded with failure.");
                        }
                    } catch (JSONException e) {
                        Log.e("IxratorLog", "IxratorHelper::sendTokenToServer Response JSON parsing error: " + e.getMessage());
                    }
                },
                error -> {
                    queue.stop();
                    Log.e("IxratorLog", "IxratorHelper::sendTokenToServer Response Error: " + error.toString());
                }
        );

        // The request runs asynchronously; the method returns before any response arrives.
        queue.add(jsonObjReq);
    }

    //--------------------------------
    //  Method to send notification
    //--------------------------------
    public void sendNotification(String title, String body) {
        NotificationManager manager = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8.0; calling this on every notification is fine, as
        // re-creating an existing channel id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "ixrator_channel",
                    "Ixrator Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            manager.createNotificationChannel(channel);
        Log.d("IxratorLog", "ixrator_channel is created.(IxratorHelper::sendNotification)");
        }

        Intent intent = new Intent(this.mContext, MainActivity.class);
        // Tapping the notification clears the app's existing task and starts MainActivity as a
        // fresh root carrying the two extras below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from_notification", true);
        intent.putExtra("notification_type", "promo");

        // With request code 0 and FLAG_UPDATE_CURRENT every notification shares one PendingIntent
        // whose extras are replaced by the latest; FLAG_IMMUTABLE states the mutability that newer
        // Android versions require.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this.mContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "ixrator_channel")
                .setSmallIcon(R.raw.logo_base)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // The fixed id 1 means each new notification replaces the previous one instead of
        // stacking.
        manager.notify(1, builder.build());
        Log.d("IxratorLog","Notify sent.(title = "+ title + " , message = "+ body + ")");
    }

    //--------------------------------
    //  Methods to work with SharedPreferences
    //--------------------------------
    //  savePref()
    public void savePref(String key, String value) {
        SharedPreferences prefs = this.mContext.getSharedPreferences("ixrator_perfs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // savePref, getPref and removePref must all derive this same key, otherwise the
        // re-encrypted lookup key no longer matches what was stored.
        String secKey = makeSecKey("ZP",12,5);
        String encryptedKey;
        String encryptedValue;

        try {
            // The key is encrypted too, so the stored entry name is the Base64 ciphertext, not the
            // plain key.
            encryptedKey = encrypt(key, secKey);
            encryptedValue = encrypt(value, secKey);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        editor.putString(encryptedKey, encryptedValue);
        // apply updates the in-memory map at once and writes to disk in the background, so an
        // immediate getPref already sees the new value.
        editor.apply();
    }
    //  getPref()
    public String getPref(String key) {
        SharedPreferences prefs = this.mContext.getSharedPreferences("ixrator_perfs", Context.MODE_PRIVATE);

        String secKey = makeSecKey("ZP",12,5);
        String encryptedKey;
        try {
            encryptedKey = encrypt(key, secKey);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        try {
            // An entry never saved, or removed, yields "" and reads as "" without decrypting.
            String encryptedValue = prefs.getString(encryptedKey, "");
            // A stored value that does not decrypt under this key makes decrypt throw, surfacing
            // here as a RuntimeException.
            return encryptedValue.isEmpty() ? "" : decrypt(encryptedValue, secKey);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    //  removePref()
    public void removePref(String key) {
        SharedPreferences prefs = this.mContext.getSharedPreferences("ixrator_perfs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String secKey = makeSecKey("ZP",12,5);
        try {
            // Deterministic encryption reproduces the exact stored entry name, so the plain key is
            // enough to find and remove it.
            String encryptedKey = encrypt(key, secKey);
            editor.remove(encryptedKey);
            editor.apply();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    //  clearPref()
    public void clearPref() {
        SharedPreferences prefs = this.mContext.getSharedPreferences("ixrator_perfs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Drops every entry in "ixrator_perfs", including ones not written through savePref.
        editor.clear();
        editor.apply();
    }

    //--------------------------------
    //  methods for encrypting/decrypting
    //--------------------------------
    public String encrypt(String str, String key) throws Exception {
        // The key is a 32-byte SHA-256 digest, which selects AES-256.
        byte[] keyBytes = getKey(key);
        byte[] ivBytes = getIV(key);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);

        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        // PKCS5 padding rounds up to whole 16-byte blocks: a 5-byte string gives 16 bytes (24
        // Base64 characters), and a 16-byte string gives 32 bytes because a full padding block is
        // added.
        byte[] encrypted = cipher.doFinal(str.getBytes("UTF-8"));
        // NO_WRAP keeps the output on one line with no newline, so it works as a preference key
        // and matches the decode flag in decrypt.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String encryptedStr, String key) throws Exception {
        byte[] keyBytes = getKey(key);
        // Key and IV must come from the same string used in encrypt; otherwise doFinal typically
        // fails on padding or returns garbage.
        byte[] ivBytes = getIV(key);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);

        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        byte[] decoded = Base64.decode(encryptedStr, Base64.NO_WRAP);
        byte[] decrypted = cipher.doFinal(decoded);
        return new String(decrypted, "UTF-8");
    }

    /**
     * Returns numDigits digits followed by totalLength minus numDigits upper-case letters, all
     * taken in order from the input's hex SHA-256; makeSecKey("ZP",12,5) gives 5 digits then 7
     * letters.
     */
    public String makeSecKey(String input, int totalLength, int numDigits) {
        int numChars = totalLength - numDigits;
        String hash = sha256(input);

        List<Character> digitChars = new ArrayList<>();
        List<Character> letterChars = new ArrayList<>();

        // A hex digest holds only 0-9 and a-f, so the letters collected are A-F after
        // upper-casing.
        for (char c : hash.toCharArray()) {
            if (Character.isDigit(c)) {
                digitChars.add(c);
            } else if (Character.isLetter(c)) {
                letterChars.add(Character.toUpperCase(c));
            }
        }

        // در صورت کمبود رقم یا حرف، بازچرخانی می‌کنیم
        while (digitChars.size() < numDigits) {
            // Each pass doubles the list, so order repeats: 3 letters needing 7 grow 3 to 6 to 12,
            // and the first 7 are taken.
            digitChars.addAll(digitChars);
        }
        while (letterChars.size() < numChars) {
            letterChars.addAll(letterChars);
        }

        StringBuilder finalBuilder = new StringBuilder();
        // Digits always come first, then letters; if numDigits exceeds totalLength, numChars is
        // negative and the letter loop adds nothing.
        for (int i = 0; i < numDigits; i++) {
            finalBuilder.append(digitChars.get(i));
        }
        for (int i = 0; i < numChars; i++) {
            finalBuilder.append(letterChars.get(i));
        }

        return finalBuilder.toString();
    }

    private String sha256(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = digest.digest(input.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();

            for (byte b : hashBytes) {
                // Each byte, negative ones included, becomes two lowercase hex characters, so the
                // result is always 64 characters.
                hexString.append(String.format("%02x", b));
            }

            return hexString.toString();
        } catch (Exception e) {
            // SHA-256 and UTF-8 are guaranteed on every Java platform, so this wrap only turns the
            // checked exceptions into an unchecked one.
            throw new RuntimeException(e);
        }
    }

    public byte[] getKey(String key) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        return sha.digest(key.getBytes("UTF-8"));
    }

    public byte[] getIV(String key) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        // The "IV_" prefix makes the IV bytes differ from the key bytes, while the same key still
        // always gives the same IV.
        byte[] hash = sha.digest(("IV_" + key).getBytes("UTF-8"));
        return Arrays.copyOf(hash, 16); // فقط 16 بایت اول برای IV
    }



}
