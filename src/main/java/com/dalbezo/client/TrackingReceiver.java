/*
 * Handles a broadcast that carries the expected action and extras by gathering publisher, device
 * and app identifiers plus key-value pairs into an HttpParamBuilder, then passing them to a
 * TrackingTask on a new thread. The pairs come from a value kept in private SharedPreferences, or
 * from an intent extra that is decoded and stored there on first use. A stored boolean stops
 * processing before the intent is examined. Nothing runs unless the shared NativeAPI.flowCounter
 * is zero. The attempts counter is exposed to the package through three static accessors.
 */
package com.dalbezo.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dalbezo.client.helper.NativeHelper;
import com.dalbezo.client.http.HttpParamBuilder;

import java.net.URLDecoder;
import java.util.StringTokenizer;

public class TrackingReceiver extends BroadcastReceiver {

    /**
     * All keys and names come from the decoded table; paramsKey names both the stored preference
     * and the intent extra copied into it.
     */
    private final String paramsKey = strings[8];
    private final String enabledKey = strings[0];
    private final String actionName = strings[14];
    private final String prefsName = strings[2];
    private final int maxAttempts = 5;

    /**
     * Per-instance counter, read and changed in the shown code only through the static accessors
     * below.
     */
    private int attempts = 0;

    private static final String[] strings;

    /**
     * These accessors let package code read, overwrite or pre-increment the counter; setAttempts
     * returns the value it stored.
     */
    static int getAttempts(TrackingReceiver receiver) {
        return receiver.attempts;
    }

    static int setAttempts(TrackingReceiver receiver, int attempts) {
        receiver.attempts = attempts;
        return attempts;
    }

    static int incrementAttempts(TrackingReceiver receiver) {
        return ++receiver.attempts;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Any nonzero shared counter makes the receiver return without doing anything.
        int flowCounter = NativeAPI.flowCounter;
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Once the enabled flag is stored as true, the receiver logs and returns before looking at
        // the intent.
        boolean matches = sharedPreferences.getBoolean(enabledKey, false);

        if (flowCounter == 0) {
            if (matches) {
                Log.d(prefsName, strings[3]);
                return;
            }
            // Otherwise the same variable holds whether the intent's action equals the expected
            // one.
            matches = actionName.equals(intent.getAction());
        }
        if (flowCounter != 0) {
            return;
        }

        // Three failure cases each log one error and stop: wrong action, null intent, or no
        // extras.
        if (!matches) {
            Log.e(prefsName, strings[1] + intent.getAction());
        } else if (intent == null) {
            Log.e(prefsName, strings[9]);
        } else {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                Log.e(prefsName, strings[12]);
            } else {
                try {
                    // The stored value wins; the extra is read and decoded only when nothing
                    // non-empty is stored, so the first decoded value serves every later
                    // broadcast.
                    String data = sharedPreferences.getString(paramsKey, "");

                    if (TextUtils.isEmpty(data)) {
                        String referrer = intent.getStringExtra(paramsKey);
                        // The charset name comes from the table; a missing extra makes the decode
                        // throw, which the outer catch handles.
                        data = URLDecoder.decode(referrer, strings[11]);
                        // commit writes synchronously, so the value is saved before the task
                        // starts.
                        sharedPreferences.edit().putString(paramsKey, data).commit();
                    }

                    StringTokenizer stringTokenizer = new StringTokenizer(data, "");

                    // The six identifying fields are added before any pairs parsed from the stored
                    // data.
                    HttpParamBuilder paramBuilder = new HttpParamBuilder();
                    paramBuilder.put(strings[6], NativeAPI.getPublisherId(context));
                    paramBuilder.put(strings[5], NativeHelper.getAndroidID(context));
                    paramBuilder.put(strings[7], NativeHelper.getDeviceID(context));
                    paramBuilder.put(strings[4], context.getPackageName());
                    paramBuilder.put(strings[13], NativeHelper.getVersionCode(context));
                    paramBuilder.put(strings[10], NativeHelper.getApplicationSource(context));
                    while (stringTokenizer.hasMoreTokens())
                        try {
                            // A token that splits into fewer than two parts throws on params[1];
                            // the inner catch skips just that token and continues with the rest.
                            String[] params = stringTokenizer.nextToken().split("");
                            paramBuilder.put(params[0], params[1]);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    (new Thread(new TrackingTask(this, context, paramBuilder, sharedPreferences, intent))).start();
                }
                catch (Exception e) {
                    // Any failure before the thread starts is printed, and the broadcast is
                    // otherwise dropped.
                    e.printStackTrace();
                }
            }
        }
    }


    // Decodes the string table from two encoded parts: segments are XOR-ed
    // with a 7-byte key, each following segment is prefixed by its length.
    static
    {
        // Fifteen slots, filled in order, first from one encoded part and then from a second.
        String[] array = new String[15];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        // The first segment of each part has a fixed length, 15 here and 11 for the second part;
        // later lengths are read from the preceding character.
        int segmentLength = 15;
        int start = 0;
        boolean secondPart = false;
        while (true) {
            char[] ch = encoded.substring(start, start + segmentLength).toCharArray();
            int position = 0;
            do {
                int key;
                switch (position % 7) {
                    case 0:
                        key = 185;
                        break;
                    case 1:
                        key = 173;
                        break;
                    case 2:
                        key = 16;
                        break;
                    case 3:
                        key = 211;
                        break;
                    case 4:
                        key = 255;
                        break;
                    case 5:
                        key = 87;
                        break;
                    default:
                        key = 190;
                        break;
                }
                ch[position] = (char) (key ^ ch[position]);
                position++;
            } while (position < ch.length);
            array[count++] = new String(ch).intern();

            int next = start + segmentLength;
            if (next < length) {
                segmentLength = encoded.charAt(next);
                start = next + 1;
            } else if (!secondPart) {
                secondPart = true;
                encoded = "";
                length = encoded.length();
                segmentLength = 11;
                start = 0;
            } else {
                break;
            }
        }
        strings = array;
    }
}
